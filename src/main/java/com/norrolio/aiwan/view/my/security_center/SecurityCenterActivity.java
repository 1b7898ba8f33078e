/*
 * Security center screen that scores the current user's account and sends each menu row to its own
 * screen. initView labels the phone and email rows, computes a score from the user record and a
 * stored preference, and animates it. It then subscribes once to the app bus, where a "setPawdOk"
 * event reruns initView so the score picks up a newly set pay password. The subscription is kept
 * in a field and released in onDestroy.
 */
package com.norrolio.aiwan.view.my.security_center;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.support.TextViewAnimation;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.MessageUtils;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class SecurityCenterActivity extends ToolBarActivity {

    @Bind(R.id.tv_security_center_bound_phone)
    TextView tvBoundPhone;
    @Bind(R.id.tv_security_center_num)
    TextViewAnimation mTvSecurityCenterNum;
    @Bind(R.id.tv_security_center_bound_ems)
    TextView mTvSecurityCenterBoundEms;

    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_center);
        // bind has to follow setContentView so the rows exist when the binder looks them up.
        ButterKnife.bind(this);

        initView();

    }

    @Override
    public String setupToolBarTitle() {
        return "安全中心";
    }

    private void initView() {
        // The score starts at 60 on each call and gains 10 for each check passed: phone, email,
        // pay password and account protection. It therefore ranges from 60 to 100. Example: phone
        // and pay password set, no email and protection off gives 60 + 10 + 10 = 80. Because the
        // variable is local, a rerun never adds onto the last total.
        int currentNum = 60;
        String oldPhone = AppHolder.getInstance().user.getTel();
        if (!TextUtils.isEmpty(oldPhone)) {
            // Labels change only when a value is present, so a later rerun never turns them back.
            tvBoundPhone.setText("手机已绑定");
            currentNum += 10;
        }

        if (!TextUtils.isEmpty(AppHolder.getInstance().user.getEmail())) {
            mTvSecurityCenterBoundEms.setText("邮箱已绑定");
            currentNum += 10;
        }

        if (!TextUtils.isEmpty(AppHolder.getInstance().user.getPlain_pwd())) {
            currentNum += 10;
        }

        // Account protection is read from the "account_protect" preference, not from the user
        // record.
        if (Arad.preferences.getBoolean("account_protect")) {
            currentNum += 10;
        }

        mTvSecurityCenterNum.numberAnimation(currentNum);

        // getPwdRes is called last so the first event can arrive only after the views are filled.
        // Its guard keeps reruns of initView from adding more subscriptions.
        getPwdRes();
    }

    @OnClick({R.id.tv_security_center_pay_pwd, R.id.tv_security_center_bound_phone,
            R.id.tv_security_center_bound_ems,
            R.id.tv_security_center_landing_protection, R.id.tv_security_center_add_bank_card,
            R.id.tv_security_center_change_pwd})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_security_center_pay_pwd:
                Intent intentP = new Intent(this, PayPwdActivity.class);
                startActivity(intentP);
                break;
            case R.id.tv_security_center_change_pwd:
                intent = new Intent(this, ChangePwdActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_security_center_bound_phone:
                // A user with a bound phone goes to the update screen, and one without goes to
                // binding.
                if (!TextUtils.isEmpty(AppHolder.getInstance().user.getTel())) {
                    intent = new Intent(this, UpdatePhoneActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(this, BoundPhoneActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_security_center_bound_ems:
                // If an email is already bound, only a toast is shown and no screen is opened.
                if (!TextUtils.isEmpty(AppHolder.getInstance().user.getEmail())) {
                    MessageUtils.showShortToast(this, "邮箱已绑定");
                } else {
                    intent = new Intent(this, BoundEmsActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_security_center_landing_protection:
                intent = new Intent(this, LoginProtectActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_security_center_add_bank_card:
                Intent intent_bank = new Intent(this, MyBankActivity.class);
                startActivity(intent_bank);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops later bus events from calling initView on a destroyed screen.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    private void getPwdRes() {
        // initView runs again on every event, so subscribe only once
        if (subscription != null && !subscription.isUnsubscribed()) {
            return;
        }
        // The map casts each bus item to String, and the Subscription is stored so the guard and
        // onDestroy can check it.
        subscription = Arad.bus.toObserverable(String.class)
                .map(new Func1<Object, String>() {
                    @Override
                    public String call(Object o) {
                        return (String) o;
                    }
                })
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String eventType) {
                        // Any other string on the bus is ignored.
                        if (eventType.equals("setPawdOk")) {
                            initView();
                        }
                    }
                });
    }
}
