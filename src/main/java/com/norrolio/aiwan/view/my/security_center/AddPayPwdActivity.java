/*
 * Collects a six-digit payment password on a custom on-screen keyboard and passes it to
 * ConfirmPwdActivity. onCreate subscribes to the app event bus, binds the views, gathers the six
 * digit slots into imageViews and hands them, the keyboard view and myHandler to
 * DefineKeyboardUtil. A what-1 message on myHandler carries the entry under "myLove" and opens the
 * confirm screen. A "setPawdOk" bus event closes this screen, and onDestroy unsubscribes, hides
 * the keyboard and unbinds.
 */
package com.norrolio.aiwan.view.my.security_center;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.DefineKeyboardUtil;
import com.norrolio.aiwan.R;
import com.norrolio.aiwan.support.StockKeyboardView;
import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarActivity;

import java.lang.reflect.Method;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 设置支付密码
 */
public class AddPayPwdActivity extends ToolBarActivity {

    @Bind(R.id.keyboard_view)
    StockKeyboardView keyboardView;//自定义键盘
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

    private String firstPwd;
    private Subscription subscription;
    private int inputType;
    /**
     * The six digit slots in display order, built in onCreate after binding so that none of them
     * is null.
     */
    private ImageView[] imageViews;
    private DefineKeyboardUtil mDefineKeyboardUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_pay_pwd);

        // Can run before binding because the subscription touches no views.
        getPwdRes();
        ButterKnife.bind(this);
        imageViews = new ImageView[]{imgPwd1, imgPwd2, imgPwd3, imgPwd4, imgPwd5,
                imgPwd6};

        hideInputType();

        // Finished entries come back through myHandler, which already exists as an instance field
        // when this call runs.
        mDefineKeyboardUtil = new DefineKeyboardUtil(
                AddPayPwdActivity.this, imageViews, (StockKeyboardView) findViewById(R.id.keyboard_view),myHandler);
        mDefineKeyboardUtil.showKeyboard();
    }

    @Override
    public void onBackPressed() {
        if (mDefineKeyboardUtil.isShowKeyboard()) {
            mDefineKeyboardUtil.hideKeyboard();
        }

        finish();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets every slot to the empty-line image whenever the screen comes back to the front,
        // so digits from an earlier entry no longer show.
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i].setImageResource(R.drawable.line_black);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops bus events from calling finish on a destroyed activity.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (mDefineKeyboardUtil.isShowKeyboard()) {
            mDefineKeyboardUtil.hideKeyboard();
        }
        ButterKnife.unbind(this);
    }

    @Override
    public String setupToolBarTitle() {
        return "输入密码";
    }

    public Handler myHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    // If the key is missing this yields null, and that null is still passed to the
                    // next screen as the extra.
                    firstPwd = msg.getData().getString("myLove");
                    Intent intent=new Intent(AddPayPwdActivity.this,ConfirmPwdActivity.class);
                    intent.putExtra("myLove",firstPwd);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }

    };

    private void hideInputType() {
        int currentVersion = Build.VERSION.SDK_INT;
        // Only above API level 10, the window keeps the system soft keyboard hidden while this
        // screen is shown.
        if (currentVersion > 10) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                // Looks up the public EditText method by reflection; where it does not exist, the
                // exception is printed and the method carries on.
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            }
        }
    }

    /*-------------------------------------------------------------
     * method :getPwdRes
     * @param :
     * @return :
     * @description :获取设置密码结果
     * ---------------------------------------------------------------*/
    private void getPwdRes(){
        // The cast in map assumes every item on this stream is a String, and any other type throws
        // ClassCastException inside the chain.
        subscription= Arad.bus.toObserverable(String.class).map(new Func1<Object, String>() {
            @Override
            public String call(Object o) {
                return (String) o;
            }
        }).subscribe(new Action1<String>() {
            @Override
            public void call(String eventType) {
                // Only the exact string "setPawdOk" closes the screen, and other events are
                // ignored.
                if(eventType.equals("setPawdOk")){
                    finish();
                }
            }
        });
    }
}
