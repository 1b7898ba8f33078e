/*
 * Sends an SMS code to the logged-in user's stored phone number and checks the code the user types
 * against the code returned by the server. On a match it moves on to a screen chosen by the "from"
 * extra. onCreate reads that extra and shows a masked number. The get-code button calls
 * registerCode, whose response stores the expected code and then starts a 60-second countdown that
 * locks the button. The next button calls gotoNext, which also requires the agreement switch to be
 * on. A code must be requested first, because registerCode stays null until a response arrives.
 */
package com.norrolio.aiwan.view.my.security_center;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.support.CheckSwitchButton;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.aiwan.util.UIUtil;
import com.norrolio.aiwan.view.my.business.MarginExtractActivity;
import com.norrolio.aiwan.view.my.business.MerchantCancellationActivity;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.arad.utils.StringUtils;
import com.google.gson.JsonObject;

import rx.Subscriber;

public class VierifyPhoneActivity extends ToolBarActivity {
    @Bind(R.id.et_update_phone_old)
    TextView etUpdatePhoneOld;
    @Bind(R.id.et_update_phone_code)
    EditText etUpdatePhoneCode;
    @Bind(R.id.btn_update_phone_getcode)
    TextView btnUpdatePhoneGetcode;
    @Bind(R.id.csb_bound_phone_agreement)
    CheckSwitchButton csbBoundPhoneAgreement;
    @Bind(R.id.txt_update_phone_agreement)
    TextView txtUpdatePhoneAgreement;
    private TimeCount timeCount; //验证码计时器
    /**
     * oldPhone comes from the app's user record, registerCode is filled from the server response,
     * and code holds the trimmed input.
     */
    private String oldPhone, newPhone, res, registerCode, code;
    /**
     * Stays -1 when the "from" extra is absent. Only the values 1, 2 and 3 open a follow-up
     * screen.
     */
    private int fromWhere;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_bound_phone);
        ButterKnife.bind(this);
        fromWhere = getIntent().getIntExtra("from", -1);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls that would otherwise write to the
        // button after the screen is gone.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    public String setupToolBarTitle() {
        return "获取手机验证码";
    }

    private void initView() {
        // 60000 ms total with a tick each 1000 ms. With 45300 ms left, for example, the button
        // reads "45s后重新发送".
        timeCount = new TimeCount(60000, 1000);
        // The switch is checked before the listener is attached, so this first change does not
        // rewrite the agreement label.
        csbBoundPhoneAgreement.setChecked(true);
        csbBoundPhoneAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    txtUpdatePhoneAgreement.setText("同意绑定协议");
                else
                    txtUpdatePhoneAgreement.setText("不同意绑定协议");
            }
        });
        oldPhone = AppHolder.getInstance().user.getTel();
        if (TextUtils.isEmpty(oldPhone)) {
            Log.e("UpdatePhone", "oldPhone is null");
        } else {
            // Only the last four characters are kept after seven asterisks. For example, a stored
            // "12345678901" is shown as "*******8901".
            etUpdatePhoneOld.setText("*******" + oldPhone.substring(oldPhone.length() - 4, oldPhone.length()));
        }
    }

    @OnClick({R.id.btn_update_phone_getcode, R.id.btn_update_phone_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_update_phone_getcode://验证码倒计时按钮
                registerCode();
                break;
            case R.id.btn_update_phone_next:
                gotoNext();
                break;
        }

    }

    private void gotoNext() {
        if (csbBoundPhoneAgreement.isChecked()) {
            // Trimming means stray spaces around a correct code still match.
            code = etUpdatePhoneCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
            } else if (code.equals(registerCode)) {
                if (fromWhere == 1) {
                    Intent intent = new Intent(this, AddPayPwdActivity.class);
                    startActivity(intent);
                } else if (fromWhere == 2) {
                    Intent intent_quit = new Intent(this, MarginExtractActivity.class);
                    startActivity(intent_quit);
                    finish();
                } else if (fromWhere == 3) {
                    Intent intent = new Intent(this, MerchantCancellationActivity.class);
                    // The cancellation screen gets the type "12" as a string extra.
                    intent.putExtra("type", "12");
                    startActivity(intent);
                }
                // This finish runs on every match, including a fromWhere outside 1–3, where the
                // screen closes without opening anything else.
                finish();
            } else {
                Toast.makeText(this, "验证码输入错误", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "只有同意服务协议才能绑定手机号码", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 注册时的验证码
     */
    private void registerCode() {

        // The stored number is checked before any request, so a malformed number never reaches the
        // API.
        if (StringUtils.isPhoneFormat(oldPhone)) {
            // The progress indicator is hidden again in both onCompleted and onError.
            showProgress(true);
            APIFactory.getInstance().getMsgCode(oldPhone).subscribe(new Subscriber<JsonObject>() {
                @Override
                public void onCompleted() {
                    // The countdown starts only after the request completes, so a failed request
                    // leaves the button clickable for another try.
                    timeCount.start();
                    showProgress(false);
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    showProgress(false);
                    UIUtil.errorTips(VierifyPhoneActivity.this, e);
                }

                @Override
                public void onNext(JsonObject jsonObject) {
                    // The expected code is read from the response's "yzm" field. RxJava delivers
                    // onNext before onCompleted.
                    registerCode = jsonObject.get("yzm").getAsString();
                    MessageUtils.showShortToast(VierifyPhoneActivity.this, "验证码已经发送");
                }
            });
        } else {
            MessageUtils.showShortToast(this, "手机号码格式不正确");
        }
    }

    /**
     * Drives the get-code button's label and clickability for the length of the countdown.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the partial second from the remaining milliseconds.
            btnUpdatePhoneGetcode.setText(millisUntilFinished / 1000 + "s后重新发送");
            // This is set on every tick and restored only by onFinish.
            btnUpdatePhoneGetcode.setClickable(false);
        }

        @Override
        public void onFinish() {
            btnUpdatePhoneGetcode.setText("重新发送");
            btnUpdatePhoneGetcode.setClickable(true);
        }
    }
}
