/*
 * Asks the server to withdraw the signed-in user's deposit once, when the screen is first created,
 * and reports the outcome with the status and tips texts. A successful request shows both views; a
 * failed one shows only the tips, with an error message. onSaveInstanceState stores both
 * visibilities and the tips text. A recreated screen then shows the same outcome without sending
 * the request again.
 */
package com.norrolio.aiwan.view.my.business;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.arad.base.ToolBarActivity;
import com.google.gson.JsonObject;

import rx.Subscriber;

public class MarginExtractActivity extends ToolBarActivity {

    @Bind(R.id.info_status)
    TextView mInfoStatus;
    @Bind(R.id.info_tips)
    TextView mInfoTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_margin_extract);
        ButterKnife.bind(this);

        // Sent only on first creation; a recreated activity restores the shown outcome instead.
        if (savedInstanceState != null) {
            // If a key was not saved, the view's current visibility is used as the fallback.
            mInfoStatus.setVisibility(savedInstanceState.getInt("status_visibility", mInfoStatus.getVisibility()));
            mInfoTips.setVisibility(savedInstanceState.getInt("tips_visibility", mInfoTips.getVisibility()));
            CharSequence tips = savedInstanceState.getCharSequence("tips_text");
            if (tips != null) {
                mInfoTips.setText(tips);
            }
            return;
        }
        String uid = "" + AppHolder.getInstance().user.getId();

        //提取保证金
        APIFactory
                .getInstance()
                .extractMargin(uid)
                .subscribe(new Subscriber<JsonObject>() {
            @Override
            public void onCompleted() {
                // Success shows both views with their layout text; the response body passed to
                // onNext is not read.
                mInfoStatus.setVisibility(View.VISIBLE);
                mInfoTips.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable e) {
                // mInfoStatus is left as it was, so only the error text appears.
                mInfoTips.setVisibility(View.VISIBLE);
                mInfoTips.setText("提取保证金出现问题，请联系平台管理人员");
            }

            @Override
            public void onNext(JsonObject jsonObject) {

            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The restore branch in onCreate reads back these three keys.
        outState.putInt("status_visibility", mInfoStatus.getVisibility());
        outState.putInt("tips_visibility", mInfoTips.getVisibility());
        outState.putCharSequence("tips_text", mInfoTips.getText());
    }

    @Override
    public String setupToolBarTitle() {
        return "提取保证金";
    }
}
