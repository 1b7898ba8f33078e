/*
 * Asks for the payment password and returns it to the caller. On start it blocks the system soft
 * keyboard for the password grid, then fetches the user's balance. Once that request completes, it
 * builds a DefineKeyboardUtil from the grid, the on-screen keyboard view and myHandler, and shows
 * that keyboard. The entered password reaches myHandler as message 1 and is compared with the
 * logged-in user's stored password: a match finishes with RESULT_OK and the password under
 * "result", and a mismatch clears the grid and shows a toast. mDefineKeyboardUtil is static, so it
 * is shared across instances until onDestroy resets it.
 */
package com.norrolio.aiwan.view.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolio.aiwan.DefineKeyboardUtil;
import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.support.StockKeyboardView;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.aiwan.util.UIUtil;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.arad.utils.StringUtils;
import com.google.gson.JsonObject;
import com.jungly.gridpasswordview.GridPasswordView;

import java.lang.reflect.Method;
import java.text.DecimalFormat;

import rx.Subscriber;

/**
 * 艾玩支付
 */
public class AiWanPayActivity extends Activity {

    private GridPasswordView mGridPasswordView;
    private TextView txtMoney;
    private ImageView imgPayCancel;
    /**
     * Stays null until the balance request completes, which is why the cancel button checks it
     * first; being static, it outlives the instance unless onDestroy clears it.
     */
    public static DefineKeyboardUtil mDefineKeyboardUtil;
    /**
     * Last password delivered through myHandler; it is compared and then returned in the result
     * intent.
     */
    private String mPwd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_wan_pay);

        mGridPasswordView = (GridPasswordView) findViewById(R.id.gpv_pay_pwd);
        txtMoney = (TextView) findViewById(R.id.txt_pay_money);
        imgPayCancel = (ImageView) findViewById(R.id.img_aiwan_pay_cancel);

        // Runs before the custom keyboard exists, so the system keyboard does not appear when the
        // grid takes focus.
        hideInputType();
        imgPayCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDefineKeyboardUtil != null && mDefineKeyboardUtil.isShowKeyboard()) {
                    mDefineKeyboardUtil.hideKeyboard();
                }
                // Finishes without setResult, so the caller gets the default canceled result.
                finish();
            }
        });

        loadData();
    }

    @Override
    protected void onDestroy() {
        // Drops pending messages so a password queued after destruction is not handled; the static
        // helper is then nulled so it stops holding this activity's views.
        myHandler.removeCallbacksAndMessages(null);
        mDefineKeyboardUtil = null;
        super.onDestroy();
    }

    private void hideInputType() {
        // 禁用系统软键盘
        int SDK_INT = Build.VERSION.SDK_INT;
        mGridPasswordView.clearFocus();
        // On SDK 10 and below the grid is only made unclickable. Newer levels hide the keyboard
        // for the whole window and then turn off show-on-focus for the grid through reflection.
        if (SDK_INT <= 10) {
            mGridPasswordView.setClickable(false);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                // The method is looked up on EditText and invoked on the grid. Any exception,
                // including a missing method or a target that is not an EditText, falls to the
                // catch branch, which hides the keyboard once through InputMethodManager.
                Method setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus",
                        new Class[]{boolean.class});
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(mGridPasswordView, false);
            } catch (Exception e) {
                e.printStackTrace();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mGridPasswordView.getWindowToken(), 0);
            }
        }
    }


    /**
     * Only what == 1 is handled; it carries the entered password in the message bundle.
     */
    public Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                mPwd = msg.getData().getString("myLove");
                // 校验支付密码的正确性
                if (mPwd.equals(AppHolder.getInstance().user.getPlain_pwd())) {
                    Intent intent = new Intent();
                    //把返回数据存入Intent
                    intent.putExtra("result", mPwd);
                    //设置返回数据
                    AiWanPayActivity.this.setResult(RESULT_OK, intent);
                    if (mDefineKeyboardUtil.isShowKeyboard()) {
                        mDefineKeyboardUtil.hideKeyboard();
                    }
                    //关闭Activity
                    AiWanPayActivity.this.finish();
                } else {
                    // On a mismatch the activity stays open with the grid emptied for another
                    // attempt.
                    mDefineKeyboardUtil.clearEditTextContent();
                    MessageUtils.showShortToast(AiWanPayActivity.this, "密码错误,请重新输入");
                }

            }
        }
    };

    /**
     * The keypad is shown only after the balance request completes. On error onCompleted does not
     * run, so the helper stays null and only the toast appears.
     */
    private void loadData() {
        String uid = "" + AppHolder.getInstance().user.getId();
        APIFactory.getInstance()
                .loadMyBalance(uid)
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                        // Keeps the keypad from being built on an activity that is already
                        // closing.
                        if (isFinishing()) return;
                        mDefineKeyboardUtil = new DefineKeyboardUtil(AiWanPayActivity.this, mGridPasswordView,
                                (StockKeyboardView) AiWanPayActivity.this.findViewById(R.id.keyboard_view), myHandler);

                        mDefineKeyboardUtil.showKeyboard();
                    }

                    @Override
                    public void onError(Throwable e) {
                        MessageUtils.showShortToast(AiWanPayActivity.this, "连接网络错误");
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        /*显示钱*/
                        String balance = jsonObject.get("balance").getAsString();
                        // The balance is parsed as a double and formatted with the pattern "0.00",
                        // so "12.5" shows as 12.50 and "3" as 3.00. A value that fails to parse is
                        // reported through UIUtil.errorTips and leaves the text as it was, and a
                        // value StringUtils.isNull accepts shows 0.00.
                        if (!StringUtils.isNull(balance)) {
                            try {
                                double account = Double.valueOf(balance);
                                DecimalFormat df = new DecimalFormat();
                                String style = "0.00";
                                df.applyPattern(style);

                                txtMoney.setText(df.format(account));
                            } catch (Exception e) {
                                UIUtil.errorTips(AiWanPayActivity.this, e);
                            }
                        } else {
                            txtMoney.setText("0.00");
                        }
                    }
                });
    }
}
