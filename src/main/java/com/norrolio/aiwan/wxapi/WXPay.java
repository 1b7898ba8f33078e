/*
 * Starts a WeChat in-app payment for one order. It asks the backend, through APIFactory.wxPaySign,
 * for signed prepay parameters and copies each returned field into a PayReq. It then registers the
 * app id and hands the request to the WeChat client. The IWXAPI handle is built once in the
 * constructor and reused by every pay call. The payment outcome is not returned here; it arrives
 * later through an IWXAPIEventHandler such as WXPayEntryActivity.
 */
package com.norrolio.aiwan.wxapi;

import android.content.Context;

import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.mode.bean.WxPayEntry;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import rx.Subscriber;

public class WXPay {
    Context mContext;

    public WXPay(Context mContext) {
        this.mContext = mContext;
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID",
                false);
    }

    public void pay(String oId, String price, String product_name) {

        APIFactory.getInstance().wxPaySign(oId, price, product_name)
                .subscribe(new Subscriber<WxPayEntry>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed signing request is only printed, so no PayReq is built and no
                        // request is sent.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(final WxPayEntry wxPayEntry) {
                        PayReq req = new PayReq();
                        req.appId = wxPayEntry.getAppid();
                        req.partnerId = wxPayEntry.getPartnerid();
                        req.prepayId = wxPayEntry.getPrepayid();
                        req.nonceStr = wxPayEntry.getNoncestr();
                        req.timeStamp = wxPayEntry.getTimestamp();
                        req.packageValue = wxPayEntry.getPackageX();
                        req.sign = wxPayEntry.getSign();
                        req.extData = "app data";
                        // sendReq runs only when registerApp reports success.
                        if (api.registerApp("YOUR_WECHAT_APP_ID")) {
                            api.sendReq(req);
                        }
                    }
                });
    }

    /**
     * Assigned in the constructor, so it is set before any pay call's onNext can use it.
     */
    private IWXAPI api;


}
