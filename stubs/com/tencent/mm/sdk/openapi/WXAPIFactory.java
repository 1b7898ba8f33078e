// Stand-in for the WeChat SDK's WXAPIFactory (WeChat Pay not available here): its IWXAPI never pays. A
// PayReq opens the app's wxapi.WXPayEntryActivity, whose handleIntent then gets a failed PayResp.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
    private static final String EXTRA_UNPAID = "stub_wxpay_unpaid";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /**
     * 只保存 context：调用方在 Activity 的字段初始化里创建
     */
    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof PayReq)) {
                    return false;
                }
                context.startActivity(new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .putExtra(EXTRA_UNPAID, true));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (!intent.getBooleanExtra(EXTRA_UNPAID, false)) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = -1; // ERR_COMM：未支付
                handler.onResp(resp);
                return true;
            }
        };
    }
}
