/*
 * Drives a phone check by SMS code, either to recover a password or, when started with extra from
 * = "third_login", to attach a verified phone to a third-party login. Tapping the get-code text
 * validates the entered phone, starts a 60-second countdown that locks the text, and asks the API
 * for a code. The reply's "yzm" value and the phone it was sent to are kept in registerCode and
 * verifiedPhone. Tapping next compares the typed code with registerCode. It then either posts
 * verifiedPhone to the update-phone API or passes it on to MyLoginFindPwdChangeActivity.
 */
package com.norrolio.aiwan.view.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.aiwan.util.UIUtil;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.arad.utils.StringUtils;
import com.google.gson.JsonObject;

import rx.Subscriber;

public class MyLoginFindPwdActivity extends ToolBarActivity {

    @Bind(R.id.et_my_login_find_pwd_phone)
    EditText etMyLoginFindPwdPhone;
    @Bind(R.id.txt_my_login_find_pwd_get_verfication_code)
    TextView tvMyLoginFindPwdGetCerCode;
    @Bind(R.id.btn_login_find_pwd_next)
    Button btnLoginFindPwdNext;
    @Bind(R.id.et_my_login_find_pwd_verification_code)
    EditText mEtMyLoginFindPwdVerificationCode;

    /**
     * Created in onCreate after binding, because its callbacks write to
     * tvMyLoginFindPwdGetCerCode.
     */
    private TimeCount timeCount;

    /**
     * phone holds the last value checked. registerCode and verifiedPhone are set together, and
     * only when a code request succeeds, so later edits to the phone box do not change which
     * number counts as verified.
     */
    String phone;
    String registerCode;
    String verifiedPhone;

    String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_login_find_pwd);
        ButterKnife.bind(this);

        // "third_login" relabels the next button to submit and the title to phone verification;
        // any other value, including a missing extra (null), keeps the password-recovery title.
        from = getIntent().getStringExtra("from");
        if ("third_login".equals(from)) {
            btnLoginFindPwdNext.setText("提交");
            getmTitle().setText("验证手机号");
        } else
            getmTitle().setText("找回密码");
        // 60000 ms in total with 1000 ms ticks, so the label shows the whole seconds left,
        // counting down from about 60.
        timeCount = new TimeCount(60000, 1000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from writing to views of a destroyed activity.
        timeCount.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.txt_my_login_find_pwd_get_verfication_code, R.id.btn_login_find_pwd_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_my_login_find_pwd_get_verfication_code:
                registerCode();
                break;
            case R.id.btn_login_find_pwd_next:
                // registerCode is null until a code request succeeds, so pressing next earlier
                // always shows the wrong-code toast. The comparison is exact, so surrounding
                // spaces make it fail.
                if (registerCode != null && registerCode.equals(mEtMyLoginFindPwdVerificationCode.getText().toString())) {
                    // In third-login mode the code only confirms the phone: updatePhone sends it
                    // and closes this screen on completion, without opening the change-password
                    // screen.
                    if ("third_login".equals(from)) {
                        updatePhone();
                        return;
                    }
                    // verifiedPhone, not the current text of the phone box, is passed on, so the
                    // next screen gets the number the code was sent to; finish removes this screen
                    // from the back stack.
                    Intent intent = new Intent(MyLoginFindPwdActivity.this, MyLoginFindPwdChangeActivity.class);
                    intent.putExtra("phone", verifiedPhone);
                    startActivity(intent);
                    finish();
                } else
                    MessageUtils.showShortToast(this, "验证码不正确");
                break;
        }
    }

    private void updatePhone() {
        // Uses the phone that received the code, rechecks its format, and sends it with the
        // current user's id.
        phone = verifiedPhone;
        if (StringUtils.isPhoneFormat(phone)) {
            // The reply body is ignored and the screen closes in onCompleted; an error only shows
            // a tip and leaves the screen open for retry.
            APIFactory.getInstance().loginInThirdUpdatePhone(phone, AppHolder.getInstance().user.getId() + "")
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                            MyLoginFindPwdActivity.this.finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            UIUtil.errorTips(MyLoginFindPwdActivity.this, e);
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                        }
                    });
        } else
            MessageUtils.showShortToast(this, "手机号码格式不正确");
    }

    private void registerCode() {
        phone = etMyLoginFindPwdPhone.getText().toString();
        // An invalid phone shows a toast and neither starts the timer nor calls the API.
        if (StringUtils.isPhoneFormat(phone)) {
            // The timer starts before the request so the label locks at once, which also blocks
            // repeat taps while the request is in flight.
            timeCount.start();
            // Captures the phone at request time, because a later tap can reassign phone before
            // this reply arrives.
            final String requestPhone = phone;
            // 获取验证码
            APIFactory.getInstance()
                    .registerCode("tel", phone, "1001")
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // cancel stops the countdown, and the explicit onFinish call restores
                            // the resend label and clickability, which cancel alone does not do.
                            timeCount.cancel();
                            timeCount.onFinish();
                            UIUtil.errorTips(MyLoginFindPwdActivity.this, e);
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // Pairs the code from the reply's "yzm" member with the phone it was
                            // requested for; a second successful request overwrites both.
                            registerCode = jsonObject.get("yzm").getAsString();
                            verifiedPhone = requestPhone;
                            MessageUtils.showShortToast(MyLoginFindPwdActivity.this, "验证码已经发送");
                        }
                    });
        } else
            MessageUtils.showShortToast(this, "手机号码格式不正确");
    }

    @Override
    public String setupToolBarTitle() {
        // Matches the title set in onCreate; if from is still null here, the recovery title is
        // returned.
        if ("third_login".equals(from))
            return "验证手机号";
        return "找回密码";
    }

    /**
     * Keeps the get-code label locked while counting: each tick shows the seconds left, and
     * finishing unlocks it again.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors, e.g. 59500 ms left shows as 59s.
            tvMyLoginFindPwdGetCerCode.setText(millisUntilFinished / 1000 + "s后重新发送");
            tvMyLoginFindPwdGetCerCode.setClickable(false);
        }

        @Override
        public void onFinish() {
            tvMyLoginFindPwdGetCerCode.setText("重新发送");
            tvMyLoginFindPwdGetCerCode.setClickable(true);
        }
    }
}
