/*
 * Binds a new phone number to the user in a two-step flow. registerCode sends the typed number to
 * the server and keeps the returned code in a field, starting a 60-second resend countdown.
 * gotoNext then requires the agreement switch, compares the typed code with the stored one, and
 * only on a match calls updatePhone. updatePhone posts the stored password, new number and user
 * id, and on a "1" result saves the new number locally and finishes with RESULT_OK. newPhone,
 * registerCode and res are shared between these asynchronous callbacks, so the get-code step must
 * complete before the finish step can succeed.
 */
package com.norrolio.aiwan.view.my.security_center;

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
import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.arad.utils.StringUtils;
import com.google.gson.JsonObject;

import rx.Subscriber;

public class UpdatePhone2Activity extends ToolBarActivity {

    @Bind(R.id.csb_bound_phone_agreement)
    CheckSwitchButton csbBoundPhoneAgreement;
    @Bind(R.id.txt_update_phone_agreement)
    TextView txtUpdatePhoneAgreement;
    @Bind(R.id.et_update_phone2_new)
    EditText etUpdatePhoneNew;
    @Bind(R.id.et_update_phone2_code)
    EditText etUpdatePhoneCode;
    @Bind(R.id.btn_update_phone2_getcode)
    TextView btnUpdatePhoneGetcode;

    /**
     * Drives the resend countdown on the get-code button. It is created once in initView and
     * reused for every send.
     */
    private TimeCount timeCount;

    /**
     * Code returned by the server in the "yzm" field. gotoNext compares the user's input against
     * it.
     */
    private String registerCode;
    /**
     * Value of "code" from the last update response, written in onNext and read in onCompleted.
     */
    private String res;

    /**
     * newPhone is captured when a code is requested and reused by updatePhone. That is the number
     * sent, not whatever the field holds at submit time.
     */
    private String newPhone, code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_phone2);
        // Binding must run before initView, because initView dereferences the bound switch and
        // label.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public String setupToolBarTitle() {
        return "绑定新手机";
    }

    private void initView() {
        // 60000 ms total with 1000 ms ticks gives roughly sixty "Ns" updates before the button is
        // re-enabled.
        timeCount = new TimeCount(60000, 1000);

        // The switch is checked before its listener is attached, so this call does not rewrite the
        // label.
        csbBoundPhoneAgreement.setChecked(true);
        csbBoundPhoneAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    txtUpdatePhoneAgreement.setText("同意绑定协议");
                } else {
                    txtUpdatePhoneAgreement.setText("不同意绑定协议");
                }
            }
        });
    }

    @OnClick({R.id.btn_update_phone2_getcode, R.id.btn_update_phone2_over})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_update_phone2_getcode:
                registerCode();
                break;
            case R.id.btn_update_phone2_over:
                gotoNext();
                break;
        }
    }

    private void gotoNext() {
        if (csbBoundPhoneAgreement.isChecked()) {
            code = etUpdatePhoneCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
            } else {
                // With no code requested yet, the tap only writes a log line and the user sees no
                // message.
                if (TextUtils.isEmpty(registerCode)) {
                    Log.e("UpdatePhone2Activity", "registerCode is null");
                } else {
                    // Exact string match against the trimmed input: with server code "4821", an
                    // input of " 4821 " passes.
                    if (code.equals(registerCode)) {
                        // 绑定手机号
                        updatePhone();
                    } else {
                        Toast.makeText(this, "验证码输入错误", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        } else {
            Toast.makeText(this, "只有同意服务协议才能绑定手机号码", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    private void registerCode() {
        // Unlike the code field, the phone number is not trimmed before the empty and format
        // checks.
        newPhone = etUpdatePhoneNew.getText().toString();
        if (TextUtils.isEmpty(newPhone)) {
            MessageUtils.showShortToast(this, "手机号码不能为空");
        } else {
            if (StringUtils.isPhoneFormat(newPhone)) {
                showProgress(true);

                APIFactory.getInstance().registerCode("tel", newPhone, null)
                        .subscribe(new Subscriber<JsonObject>() {
                            @Override
                            public void onCompleted() {
                                // The countdown starts only after the request completes. On error
                                // the button stays clickable and no timer runs.
                                timeCount.start();
                                showProgress(false);
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                showProgress(false);
                                UIUtil.errorTips(UpdatePhone2Activity.this, e);
                            }

                            @Override
                            public void onNext(JsonObject jsonObject) {
                                // Overwrites any earlier code, so only the most recently sent code
                                // is accepted.
                                UpdatePhone2Activity.this.registerCode = jsonObject.get("yzm").getAsString();

                                MessageUtils.showShortToast(UpdatePhone2Activity.this, "验证码已经发送");
                            }
                        });

            } else {
                MessageUtils.showShortToast(this, "手机号码格式不正确");
            }
        }
    }

    /*
        绑定手机号
     */
    private void updatePhone() {
        // The password comes from local preferences, not from user input on this screen.
        String myPwd = Arad.preferences.getString("password");
        String uid = AppHolder.getInstance().user.getId() + "";

        etUpdatePhoneCode.getText().toString();
        if (TextUtils.isEmpty(uid)) {
            Log.e("UpdatePhone2Activity", "my uid is null");
        } else {

            APIFactory.getInstance().updateTel(myPwd, newPhone, uid)
                    .subscribe(new Subscriber<JsonObject>() {

                        @Override
                        public void onCompleted() {
                            // Success requires onNext to have stored "1". Any other code, or no
                            // response body, shows the failure toast.
                            if (!TextUtils.isEmpty(res) && res.equals("1")) {

                                // 1.修改本地保存的旧手机号
                                Arad.preferences.putString("name", newPhone);
                                // The "name" key is rewritten with the new number and flushed
                                // before the in-memory user is updated.
                                Arad.preferences.flush();
                                AppHolder.getInstance().user.setTel(newPhone);
                                // 2.告诉上级页面改变保存的手机号
                                setResult(RESULT_OK);
                                // Cancelling stops further ticks from touching the button after
                                // the activity is finished.
                                timeCount.cancel();
                                MessageUtils.showShortToast(UpdatePhone2Activity.this, "手机号换绑成功");
                                finish();

                            } else {
                                MessageUtils.showShortToast(UpdatePhone2Activity.this, "手机号换绑失败，请重试");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            UIUtil.errorTips(UpdatePhone2Activity.this, e);
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            res = jsonObject.get("code").getAsString();
                        }
                    });
        }
    }

    // 计时器
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the remaining time: 59400 ms shows "59s…", and 800 ms shows
            // "0s…".
            btnUpdatePhoneGetcode.setText((millisUntilFinished / 1000) + "s后重新发送");
            // Clickability is reset on every tick, keeping the button disabled throughout the
            // countdown.
            btnUpdatePhoneGetcode.setClickable(false);
        }

        @Override
        public void onFinish() {
            btnUpdatePhoneGetcode.setText("重新发送");
            // Re-enables sending once the full 60 seconds have passed.
            btnUpdatePhoneGetcode.setClickable(true);
        }
    }
}
