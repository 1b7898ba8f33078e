/*
 * Screen that shows whether a pay password exists and starts the flow to add or change one.
 * onCreate binds the views and fills the six dots if the current user already has a password. It
 * then listens on the app bus, where a "setPawdOk" event redraws the screen as set. If the screen
 * was opened with the "pay" extra equal to "orderPlace", that event also closes it. The bus
 * subscription is kept in a field and released in onDestroy.
 */
package com.norrolio.aiwan.view.my.security_center;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarActivity;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class PayPwdActivity extends ToolBarActivity {

    @Bind(R.id.txt_add_pwd)
    TextView txtAddPwd;


    /**
     * The six dot views in display order, built in initView and read by showPwdStats.
     */
    private ImageView[] imageViews;
    @Bind(R.id.img_pwd_1)
    ImageView imgPwd1;
    @Bind(R.id.img_pwd_2)
    ImageView imgPwd2;
    @Bind(R.id.img_pwd_3)
    ImageView imgPwd3;
    @Bind(R.id.img_pwd_4)
    ImageView imgPwd4;
    @Bind(R.id.img_pwd_5)
    ImageView imgPwd5;
    @Bind(R.id.img_pwd_6)
    ImageView imgPwd6;
    @Bind(R.id.txt_is_add_pwd)
    TextView txtIsAddPwd;

    /**
     * Value of the "pay" intent extra, or null when absent. It is only compared with "orderPlace".
     */
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_pwd);
        from = getIntent().getStringExtra("pay");

        // Binding must follow setContentView, because the binder looks the views up in the
        // inflated layout and throws if any are missing.
        ButterKnife.bind(this);

        // initView runs before getPwdRes so that imageViews exists before any bus event can reach
        // showPwdStats.
        initView();
        getPwdRes();
    }

    private void initView() {
        imageViews = new ImageView[]{imgPwd1, imgPwd2, imgPwd3, imgPwd4, imgPwd5, imgPwd6};
        if (!TextUtils.isEmpty(AppHolder.getInstance().user.getPlain_pwd()))
            //已添加安全密码
            showPwdStats();
    }

    @OnClick({R.id.txt_add_pwd})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.txt_add_pwd:
                // With no phone on record the user binds one first. Otherwise the phone is
                // verified, and the int extra "from" = 1 is passed to that screen.
                if (TextUtils.isEmpty(AppHolder.getInstance().user.getTel())) {
                    //未绑定手机,跳转到绑定手机界面
                    intent = new Intent(this, BoundPhoneActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(this, VierifyPhoneActivity.class);
                    intent.putExtra("from", 1);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "支付密码";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the bus subscription stops later events from calling showPwdStats or finish
        // after the screen is gone.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * 修改密码的显示状态
     */
    private void showPwdStats() {
        // Every dot gets the filled drawable. Nothing in this class resets them, so the display
        // only moves from unset to set.
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i].setImageResource(R.drawable.circle_black);
        }
        txtAddPwd.setText("修改密码");
        txtIsAddPwd.setText("已添加支付密码");
    }

    private Subscription subscription;

    private void getPwdRes() {
        // The map casts each bus item to String before the string check, and the returned
        // Subscription is kept for onDestroy.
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
                        if (eventType.equals("setPawdOk")) {
                            showPwdStats();
                            // Putting the constant first gives false when no "pay" extra was
                            // passed, so in that case the screen stays open.
                            if ("orderPlace".equals(from)) {
                                finish();
                            }
                        }
                    }
                });
    }
}
