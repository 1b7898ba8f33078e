/*
 * Shows the signed-in user's avatar, nickname and a QR code encoding awId. It also adds a toolbar
 * share button that opens ShareDetailPopipWindow. awId is set only in onCreate and is read later
 * by the share callback, so the shared text carries the same id the QR code encodes. The QR bitmap
 * is built synchronously on the main thread from a ZXing bit matrix.
 */
package com.norrolio.aiwan.view.my;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.bean.User;
import com.norrolio.aiwan.support.popupWindow.ShareDetailPopipWindow;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.aiwan.util.Constants;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * 二维码分享：用艾玩号生成二维码，分享菜单在右上角
 */
public class QRShareActivity extends ToolBarActivity {

    @Bind(R.id.img_qr_share_head)
    ImageView imgQrShareHead;
    @Bind(R.id.txt_qr_share_name)
    TextView txtQrShareName;
    @Bind(R.id.img_qr_share)
    ImageView imgQrShare;

    private String awId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_share);
        ButterKnife.bind(this);

        User user = AppHolder.getInstance().user;
        // awId falls back to the numeric user id when aw_id is empty; for example, an empty aw_id
        // with id 42 gives "42".
        awId = StringUtils.isNull(user.getAw_id()) ? "" + user.getId() : user.getAw_id();
        txtQrShareName.setText(user.getNickname());
        // The avatar path is appended to Constants.IMAGE_URL without checks, and the placeholder
        // shows while it loads.
        Glide.with(this).load(Constants.IMAGE_URL + user.getImg_url())
                .placeholder(R.drawable.my_head_portrait).into(imgQrShareHead);
        // 480 is both width and height in pixels, so the bitmap is square. If encoding fails,
        // createQRCode returns null and the view shows no image.
        imgQrShare.setImageBitmap(createQRCode(awId, 480));
    }

    @Override
    public String setupToolBarTitle() {
        return "二维码分享";
    }

    @Override
    public boolean setupToolBarRightButton(final View rightButton) {
        ((TextView) rightButton).setText("分享");
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDetailPopipWindow popipWindow = new ShareDetailPopipWindow(QRShareActivity.this);
                popipWindow.setOnClickListener(new ShareDetailPopipWindow.NearPopupWindowOnClickListener() {
                    @Override
                    public void onSelected(int type) {
                        // type is 1-based: 1 selects SinaWeibo, 2 Wechat, 3 WechatMoments, 4 QQ
                        // and 5 QZone. A value outside 1 to 5 throws
                        // ArrayIndexOutOfBoundsException.
                        String[] platforms = {SinaWeibo.NAME, Wechat.NAME, WechatMoments.NAME, QQ.NAME, QZone.NAME};
                        ShareSDK.initSDK(QRShareActivity.this);
                        Platform.ShareParams sp = new Platform.ShareParams();
                        sp.setText("我在艾玩，艾玩号：" + awId + "，快来加我吧");
                        ShareSDK.getPlatform(platforms[type - 1]).share(sp);
                    }
                });
                popipWindow.showPopupWindow(rightButton);
            }
        });
        return true;
    }

    private Bitmap createQRCode(String content, int size) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
            // The pixels are stored row by row at index y * size + x. For size 480 the array has
            // 230400 entries, and pixel x=2, y=1 lands at index 482.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            // RGB_565 is enough because only black and white are drawn, and it uses two bytes per
            // pixel instead of four.
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
