/*
 * Shows the outcome of a payment from the "errCode" int extra and, on success, offers to share the
 * bought item. Only errCode 0 counts as success; a missing extra defaults to -1 and shows failure.
 * On success it also posts "PaySuccess" and "UpdateMyOrder" as strings on Arad.bus.
 */
package com.norrolio.aiwan.view.my;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.util.Constants;
import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.StringUtils;

/**
 * 支付结果（支付宝、余额、追加支付）
 */
public class PaySuccessActivity extends ToolBarActivity {

    @Bind(R.id.txt_pay_result)
    TextView mTxtPayResult;
    @Bind(R.id.rl_share)
    RelativeLayout mRlShare;
    @Bind(R.id.txt_pay_success_tell)
    TextView mTxtPayTell;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        ButterKnife.bind(this);

        if (getIntent().getIntExtra("errCode", -1) == 0) {
            mTxtPayResult.setText("购买成功");
            mRlShare.setVisibility(View.VISIBLE);
            mTxtPayTell.setVisibility(View.VISIBLE);
            //关闭服务产品页，刷新我的订单
            Arad.bus.post("PaySuccess");
            Arad.bus.post("UpdateMyOrder");
        } else {
            mTxtPayResult.setText("支付失败......");
            mRlShare.setVisibility(View.GONE);
            mTxtPayTell.setVisibility(View.GONE);
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "支付结果";
    }

    @OnClick({R.id.btn_pay_to_home, R.id.txt_pay_success_share_qq, R.id.txt_pay_success_share_weixin,
            R.id.txt_pay_success_share_weibo})
    public void onClick(View view) {
        // The home button only closes this screen. Every other bound view is a share target.
        if (view.getId() == R.id.btn_pay_to_home) {
            finish();
            return;
        }
        // A relative image path gets Constants.IMAGE_URL prefixed. A value that already starts
        // with http, or an empty one, is used as it is.
        String img = getIntent().getStringExtra("faceImg");
        if (!StringUtils.isNull(img) && !img.startsWith("http"))
            img = Constants.IMAGE_URL + img;
        ShareSDK.initSDK(this);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(getIntent().getStringExtra("title"));
        // Title, content and faceImg come from the launching intent. A missing title or content is
        // concatenated as the text null.
        sp.setText("我在艾玩购买了：" + getIntent().getStringExtra("title") + "\n" + getIntent().getStringExtra("content"));
        sp.setImageUrl(img);
        // Any id that is neither the QQ view nor the weixin view maps to SinaWeibo, which among
        // the bound views can only be the weibo one.
        ShareSDK.getPlatform(view.getId() == R.id.txt_pay_success_share_qq ? QQ.NAME
                : view.getId() == R.id.txt_pay_success_share_weixin ? Wechat.NAME : SinaWeibo.NAME).share(sp);
    }
}
