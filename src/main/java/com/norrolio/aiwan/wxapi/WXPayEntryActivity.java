/*
 * Shows the result of a WeChat payment and finishes the server-side work the payment was for. The
 * SDK parses the launching or reused intent in handleIntent and calls onResp. On a successful pay
 * response, onResp reads the pending payment kind, amount and order id that other code left in the
 * AppHolder singleton. It then calls the matching backend endpoint (balance top-up, margin
 * deposit, order status update or extra order payment) and clears those fields. Failures from
 * those calls are reported with short toasts.
 */
package com.norrolio.aiwan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.mode.bean.EventItem;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.arad.support.log.KLog;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.arad.utils.StringUtils;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import rx.Subscriber;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;

    @Bind(R.id.btn_pay_to_home)
    Button mBtnPayToHome;

    @Bind(R.id.txt_pay_result)
    TextView mTxtPaySuccess;

    @Bind(R.id.txt_pay_success_share_qq)
    TextView mTxtPostSuccessShareQq;

    @Bind(R.id.txt_pay_success_share_weixin)
    TextView mTxtPostSuccessShareWeixin;

    @Bind(R.id.txt_pay_success_share_weibo)
    TextView mTxtPostSuccessShareWeibo;

    @Bind(R.id.rl_share)
    RelativeLayout mRlShare;

    @Bind(R.id.txt_pay_success_tell)
    TextView mTxtPayTell;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        // Binding must happen after setContentView and before the views are used; the listener
        // below and onResp would otherwise see null views.
        ButterKnife.bind(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // handleIntent dispatches to onReq/onResp on this activity, so onResp can run while
        // onCreate is still going, which is why the views are bound first.
        api.handleIntent(getIntent(), this);
        mBtnPayToHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXPayEntryActivity.this.finish();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent so later getIntent calls see the new one;
        // handleIntent then delivers the new response to onResp when this activity instance is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);

        KLog.d(intent);
    }

    /**
     * Left empty: this activity only acts on responses.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {

        KLog.d(resp);

        // 5: pay response type
        if (resp.getType() == 5) {
            // errCode zero is treated as success; any other code shows the failure text and hides
            // the share and tell views.
            if (resp.errCode == 0) {

                mTxtPaySuccess.setText("购买成功");

                mRlShare.setVisibility(View.VISIBLE);
                mTxtPayTell.setVisibility(View.VISIBLE);

                // With no pending payment kind only the screen changes and no backend call is
                // made; a kind not listed in the switch leaves the AppHolder fields untouched.
                if (!StringUtils.isNull(AppHolder.getInstance().wxpayType)) {

                    switch (AppHolder.getInstance().wxpayType) {
                        case "yue"://生钱充值
                            recharge(AppHolder.getInstance().wxpayMoney);
                            // The kind and amount are cleared as soon as the request is started,
                            // not when it succeeds, so a second onResp finds no kind and does not
                            // top up again.
                            AppHolder.getInstance().wxpayType = null;
                            AppHolder.getInstance().wxpayMoney = 0;
                            break;
                        case "margin"://保证金充值
                            // The user id becomes a string by concatenation, e.g. id 42 gives
                            // "42".
                            String strId = "" + AppHolder.getInstance().user.getId();
                            rechargeBao(AppHolder.getInstance().wxpayMoney, strId);
                            AppHolder.getInstance().wxpayType = null;
                            AppHolder.getInstance().wxpayMoney = 0;
                            break;
                        case "order"://支付订单
                            // With an empty order id nothing is sent and the pending fields are
                            // kept.
                            if (!StringUtils.isNull(AppHolder.getInstance().wxpayOid)) {
                                // Here the pending fields are cleared only in onCompleted; onError
                                // keeps them and only shows a toast.
                                APIFactory.getInstance().updateOrder(AppHolder.getInstance().wxpayOid, "120").subscribe(new Subscriber<JsonObject>() {
                                    @Override
                                    public void onCompleted() {
                                        AppHolder.getInstance().wxpayOid = null;
                                        AppHolder.getInstance().wxpayType = null;
                                        AppHolder.getInstance().wxpayMoney = 0;
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        MessageUtils.showShortToast(WXPayEntryActivity.this, "订单状态更新失败，请联系客服");
                                    }

                                    @Override
                                    public void onNext(JsonObject jsonObject) {

                                    }
                                });
                            }
                            break;
                        case "addOrder"://追加支付
                            // The amount becomes text by concatenation, so 50.0 is sent as "50.0";
                            // the from argument 2 is sent as "2".
                            tellServicePay(AppHolder.getInstance().wxpayOid, AppHolder.getInstance().wxpayMoney + "", AppHolder.getInstance().wxpayBeizhu, 2);
                            AppHolder.getInstance().wxpayType = null;
                            AppHolder.getInstance().wxpayMoney = 0;
                            break;

                    }

                }

            } else {
                mTxtPaySuccess.setText("支付失败......");

                mRlShare.setVisibility(View.GONE);
                mTxtPayTell.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 接口：充值/reCharge
     * 参数：user_id money
     *
     * @param money
     */
    private void recharge(double money) {
        // Id and amount are sent as strings, e.g. money 100 becomes "100.0".
        String user_id = "" + AppHolder.getInstance().user.getId();
        String money_str = "" + money;
        APIFactory.getInstance().reCharge(user_id, money_str).subscribe(new Subscriber<JsonObject>() {
            @Override
            public void onCompleted() {

                // The DrawCash event is posted to EventBus subscribers on completion; the reply
                // body is ignored, so any call that completes triggers it.
                EventBus.getDefault().post(new EventItem(EventItem.EventType.DrawCash));
            }

            @Override
            public void onError(Throwable e) {
                MessageUtils.showShortToast(WXPayEntryActivity.this, "余额充值失败，请联系客服");
            }

            @Override
            public void onNext(JsonObject jsonObject) {

            }
        });
    }

    /**
     * 保证金充值
     *
     * @param cost
     */
    private void rechargeBao(double cost, String uid) {
        APIFactory.getInstance().chongZhiBaoZhangJin(cost, uid).subscribe(new Subscriber<JsonObject>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                MessageUtils.showShortToast(WXPayEntryActivity.this, "网络故障，请重试");
            }

            @Override
            public void onNext(JsonObject jsonObject) {

                // Success is decided by the reply's "code" field: only the string "1" counts, and
                // any other value shows the failure toast.
                String result = jsonObject.get("code").getAsString();
                if ("1".equals(result)) {
                    MessageUtils.showShortToast(WXPayEntryActivity.this, "保证金充值成功");
                } else {
                    MessageUtils.showShortToast(WXPayEntryActivity.this, "保证金充值失败");
                }
            }
        });

    }

    /**
     * 追加支付接口
     */
    public void tellServicePay(String orderId, String total_price, String content, int from) {
        // The success toast is shown on completion regardless of the reply body, which onNext
        // ignores.
        APIFactory.getInstance().addMoreOrder(orderId, total_price, content, "" + from).subscribe(new Subscriber<JsonObject>() {
            @Override
            public void onCompleted() {
                MessageUtils.showShortToast(WXPayEntryActivity.this, "订单追加支付成功");
            }

            @Override
            public void onError(Throwable e) {
                MessageUtils.showShortToast(WXPayEntryActivity.this, "订单追加支付失败");
            }

            @Override
            public void onNext(JsonObject jsonObject) {
            }
        });
    }
}
