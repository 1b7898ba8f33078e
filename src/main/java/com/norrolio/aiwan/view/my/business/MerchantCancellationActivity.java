/*
 * Lets a merchant give up merchant status. Tapping the confirm button sends a downgrade request
 * with the current user's id and a level chosen from the "type" intent extra. When the request
 * completes, the screen updates the cached user's is_servant value, posts an event string on the
 * bus and closes. On error the failure is shown through UIUtil and the screen stays open.
 */
package com.norrolio.aiwan.view.my.business;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.support.RotateTextView;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.aiwan.util.UIUtil;
import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarActivity;
import com.google.gson.JsonObject;

import rx.Subscriber;

/**
 *
 *
 *@description 商家注销
 */
public class MerchantCancellationActivity extends ToolBarActivity {

    @Bind(R.id.btn_merchant_cancell_ok)
    Button btn_ok;
    @Bind(R.id.rtv_merchant_cancell)
    RotateTextView rtv;
    String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_cancellation);
        ButterKnife.bind(this);
        // type is read once here and decides two things: the level that is requested and, later,
        // how the cached user is updated. It is null if the extra is absent.
        type=getIntent().getStringExtra("type");
    }

    @OnClick({R.id.btn_merchant_cancell_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_merchant_cancell_ok:
                String uid = AppHolder.getInstance().user.getId() + "";
                // Worked mapping: type "11" sends level "1", and type "12" sends level "11". Any
                // other type, null included, sends an empty level.
                String lvl="";
                if("11".equals(type)){
                     lvl="1";
                }else if("12".equals(type)){
                     lvl="11";
                }
                APIFactory.getInstance().degradation(lvl,uid).subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                        // The same check runs again here. If type is neither "11" nor "12", the
                        // request completes without updating the user, posting an event or
                        // finishing.
                        if("11".equals(type)){
                            AppHolder.getInstance().user.setIs_servant(1);
                            Arad.bus.post("PeopleBussineActivity");
                            finish();
                        }else if("12".equals(type)){
                            AppHolder.getInstance().user.setIs_servant(11);
                            Arad.bus.post("EnterpriseBussineActivity");
                            finish();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        UIUtil.errorTips(MerchantCancellationActivity.this, e);
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {

                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets the rtv and btn_ok fields back to null.
        ButterKnife.unbind(this);
    }

    @Override
    public String setupToolBarTitle() {
        return "商户注销";
    }
}
