/*
 * Binds a new phone number to the signed-in user in two steps. The get-code button checks the
 * typed number and asks the server for a verification code. It keeps the returned code and the
 * number it was sent to, then starts a 60-second countdown that blocks resending. The confirm
 * button needs the agreement switch on and both fields filled; updatePhone then compares the typed
 * code and number with the kept pair before calling updateTel. On server response code "1", the
 * number goes to preferences and the cached user, RESULT_OK is set and the screen closes.
 */
package com.norrolio.aiwan.view.my.security_center;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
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

public class BoundPhoneActivity extends ToolBarActivity {
    @Bind(R.id.et_bound_phone_new)
    EditText etNewPhone;
    @Bind(R.id.et_bound_phone_code)
    EditText etCode;
    @Bind(R.id.csb_bound_phone_agreement)
    CheckSwitchButton csbBoundPhoneAgreement;
    @Bind(R.id.txt_bound_phone_agreement)
    TextView tvBounPhoneAgreement;
    @Bind(R.id.btn_bound_phone_code)
    TextView btnGetCode;

    private String newPhone;
    private String code;
    /**
     * Response code from the last updateTel call, set in onNext and read in onCompleted.
     */
    private String res;
    /**
     * Code the server returned for the last request, which the typed code must equal.
     */
    private String verification_code;
    /**
     * Number the last code was sent to, so a code only counts for this exact number.
     */
    private String codePhone;
    private TimeCount timeCount;
    private String myPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bound_phone);
        ButterKnife.bind(this);

        initData();
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super so that no later tick or finish callback touches the button after
        // the screen is torn down.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    public String setupToolBarTitle() {
        return "绑定手机";
    }

    private void initData() {
        // Set to checked before the listener is attached, so this initial state does not rewrite
        // the label.
        csbBoundPhoneAgreement.setChecked(true);
        csbBoundPhoneAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tvBounPhoneAgreement.setText("同意绑定协议");
                } else {
                    tvBounPhoneAgreement.setText("不同意绑定协议");
                }
            }
        });
        myPwd = AppHolder.getInstance().user.getPwd();
        // Runs 60 000 ms in total with a tick every 1 000 ms, and is started only once a code
        // request completes.
        timeCount = new TimeCount(1000 * 60, 1000);

    }

    @OnClick({R.id.btn_bound_phone_code, R.id.btn_bound_phone_code_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bound_phone_code:
                newPhone = etNewPhone.getText().toString().trim();
                // Checks run in order: empty, same as the account's current number, then format.
                // Only a number that passes all three reaches registerCode.
                if (TextUtils.isEmpty(newPhone)) {
                    Toast.makeText(BoundPhoneActivity.this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
                } else if (newPhone.equals(AppHolder.getInstance().user.getTel())) {
                    Toast.makeText(BoundPhoneActivity.this, "您的号码已绑定,请输入您的新号码", Toast.LENGTH_SHORT).show();
                } else if (StringUtils.isPhoneFormat(newPhone)) {
                    registerCode();
                } else {
                    Toast.makeText(BoundPhoneActivity.this, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_bound_phone_code_ok:
                if (csbBoundPhoneAgreement.isChecked()) {
                    // etStringIsNull also refreshes newPhone from the field, so updatePhone sees
                    // the number as it is currently typed.
                    if (!etStringIsNull()) {
                        updatePhone();//绑定手机
                    }
                } else {
                    Toast.makeText(BoundPhoneActivity.this, "只有同意服务协议才能绑定手机号码", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Returns true after showing a toast when the trimmed phone or code is empty, and stores both
     * trimmed values in newPhone and code as a side effect.
     */
    public boolean etStringIsNull() {
        boolean res = false;
        newPhone = etNewPhone.getText().toString().trim();
        code = etCode.getText().toString().trim();

        if (TextUtils.isEmpty(newPhone) || TextUtils.isEmpty(code)) {
            Toast.makeText(BoundPhoneActivity.this, "手机号码或短信验证码不能为空", Toast.LENGTH_SHORT).show();
            res = true;
        }

        return res;
    }

    /*-------------------------------------------------------------
     * method :registerCode
     * @param :
     * @return :
     * @description :验证码
     * ---------------------------------------------------------------*/
    private void registerCode() {
        if (StringUtils.isPhoneFormat(newPhone)) {
            // Captured at request time, so codePhone records the number this code was sent to even
            // if newPhone changes before the response arrives.
            final String phone = newPhone;
            APIFactory.getInstance().registerCode("tel", newPhone, null).subscribe(new Subscriber<JsonObject>() {
                @Override
                public void onCompleted() {
                    // The countdown starts only on success, so onError leaves the button clickable
                    // for another try.
                    timeCount.start();
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    UIUtil.errorTips(BoundPhoneActivity.this, e);
                }

                @Override
                public void onNext(JsonObject jsonObject) {
                    verification_code = jsonObject.get("yzm").getAsString();
                    codePhone = phone;
                    MessageUtils.showShortToast(BoundPhoneActivity.this, "验证码已经发送");
                }
            });
        } else {
            MessageUtils.showShortToast(this, "手机号码格式不正确");
        }
    }

    /*-------------------------------------------------------------
     * method :updatePhone
     * @param :
     * @return :
     * @description :绑定手机
     * ---------------------------------------------------------------*/
    private void updatePhone() {
        String code = etCode.getText().toString();
        // Fails unless a code was received, the typed code matches it exactly, and the number has
        // not changed since the code was sent. For example, a code sent to one number and then
        // entered with another number typed shows the error toast.
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(verification_code) || !code.equals(verification_code)
                || newPhone == null || !newPhone.equals(codePhone)) {
            MessageUtils.showShortToast(this, "验证码不正确");
        } else {

            String uid = AppHolder.getInstance().user.getId() + "";
            APIFactory.getInstance().updateTel("pwd", newPhone, uid).subscribe(new Subscriber<JsonObject>() {
                @Override
                public void onCompleted() {
                    // onNext runs before onCompleted, so res holds this call's response code here,
                    // and anything other than "1", including a missing value, counts as failure.
                    if (!TextUtils.isEmpty(res) && res.equals("1")) {
                        // Also persists the new number under the "name" key.
                        Arad.preferences.putString("name", newPhone);//保存用户信息
                        Arad.preferences.flush();

                        AppHolder.getInstance().user.setTel(newPhone);
                        setResult(RESULT_OK);

                        MessageUtils.showShortToast(BoundPhoneActivity.this, "手机号绑定成功");
                        finish();
                    } else {
                        MessageUtils.showShortToast(BoundPhoneActivity.this, "手机号绑定失败，请重试");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    UIUtil.errorTips(BoundPhoneActivity.this, e);
                }

                @Override
                public void onNext(JsonObject jsonObject) {
                    res = jsonObject.get("code").getAsString();

                }
            });
        }
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            btnGetCode.setText("重新证码");
            btnGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            btnGetCode.setClickable(false);
            // Shows whole seconds left, truncated, so 45 999 ms displays as 45s.
            btnGetCode.setText(millisUntilFinished / 1000 + "s后重新发送");
        }
    }
}
