/*
 * Shows a QR image by prefixing the "url" extra with Constants.IMAGE_URL and letting Glide load
 * the result into imgQr.
 */
package com.norrolio.aiwan.view.my;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.util.Constants;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.StringUtils;
import com.bumptech.glide.Glide;

public class MyQRActivity extends ToolBarActivity {

    @Bind(R.id.img_qr)
    ImageView imgQr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qr);
        ButterKnife.bind(this);

        String url = getIntent().getStringExtra("url");
        // When StringUtils.isNull reports the extra as absent, nothing is loaded and the image
        // view stays empty rather than requesting the bare base address.
        if (!StringUtils.isNull(url))
        {
            Glide.with(this).load(Constants.IMAGE_URL + url).into(imgQr);
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "我的二维码";
    }
}
