/*
 * Second step of setting a payment password. The first entry arrives in the launching Intent, and
 * the user types it again on a custom on-screen keyboard that fills six indicator images.
 * DefineKeyboardUtil is given mHandler, and a message with what = 1 carries the typed text; the
 * handler compares the two entries and either shows an error or calls postData. On a success code,
 * postData stores a salted digest in preferences, puts the plain entry on the shared user object,
 * posts an event on the bus and finishes the activity.
 */
package com.norrolio.aiwan.view.my.security_center;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.DefineKeyboardUtil;
import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.support.StockKeyboardView;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.Base64Coder;
import com.google.gson.JsonObject;

import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import rx.Subscriber;

public class ConfirmPwdActivity extends ToolBarActivity {
    @Bind(R.id.keyboard_view_confirm)
    StockKeyboardView keyboardView;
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
    @Bind(R.id.txt_confirm_error)
    TextView txtConfirmError;
    /**
     * Second entry, filled by mHandler and read again in postData's completion callback, so it
     * must stay unchanged until the request ends.
     */
    private String confirmPwd;
    private ImageView[] imageViews;
    private DefineKeyboardUtil mDefineKeyboardUtil;
    /**
     * Entry from the previous screen, read from the Intent extra in onCreate; it is null if the
     * extra is absent.
     */
    private String firstPwd;
    /**
     * Server code saved by onNext and checked in onCompleted; it holds the value from the last
     * response the stream emitted.
     */
    private String resCode;
    /**
     * Created while the activity is being constructed, normally on the main thread, so
     * handleMessage can touch views directly.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Reads the entry from the message Bundle under the same key that onCreate uses
                // for the Intent extra.
                confirmPwd = msg.getData().getString("myLove");
                // The empty-password message appears only when both entries are empty; when only
                // confirmPwd is empty, the mismatch branch below runs instead.
                if (TextUtils.isEmpty(firstPwd) && TextUtils.isEmpty(confirmPwd)) {
                    txtConfirmError.setText("密码不能为空");
                    txtConfirmError.setVisibility(View.VISIBLE);
                } else if (firstPwd.equals(confirmPwd)) {
                    // The user id comes from the logged-in user held by AppHolder and is sent
                    // along with the password.
                    int user_id = AppHolder.getInstance().user.getId();
                    txtConfirmError.setVisibility(View.INVISIBLE);
                    postData(confirmPwd, user_id);
                } else {
                    // Clearing the helper's entry lets the user type the confirmation again
                    // without leaving the screen.
                    mDefineKeyboardUtil.clearEditTextContent();
                    txtConfirmError.setText("支付密码不匹配，请再输入一次");
                    txtConfirmError.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_pwd);
        firstPwd = getIntent().getStringExtra("myLove");
        // Binding must come before the array below is built, otherwise the array would hold null
        // fields.
        ButterKnife.bind(this);
        // Runs before the custom keyboard is shown so the window starts with the system soft
        // keyboard hidden.
        hideInputType();
        imageViews = new ImageView[]{imgPwd1, imgPwd2, imgPwd3, imgPwd4, imgPwd5, imgPwd6};
        // The helper receives the keyboard through a fresh findViewById on the same id as the
        // bound keyboardView field.
        mDefineKeyboardUtil = new DefineKeyboardUtil(this, imageViews, (StockKeyboardView) findViewById(R.id.keyboard_view_confirm), mHandler);
        mDefineKeyboardUtil.showKeyboard();
    }
    @Override
    public void onBackPressed() {
        // Closes the custom keyboard first, then finishes the activity in either case instead of
        // running the default back handling.
        if(mDefineKeyboardUtil.isShowKeyboard()) {
            mDefineKeyboardUtil.hideKeyboard();
        }
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mDefineKeyboardUtil.isShowKeyboard()) {
            mDefineKeyboardUtil.hideKeyboard();
        }
        ButterKnife.unbind(this);
    }
    @Override
    public String setupToolBarTitle() {
        return "验证支付密码";
    }
    private void hideInputType() {
        // Applied only above API level 10; on older versions nothing in this method runs.
        if (Build.VERSION.SDK_INT > 10) {
            this.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setSoftInputShownOnFocus;
                // getMethod throws where setShowSoftInputOnFocus is absent; the catch block prints
                // the stack trace and carries on.
                setSoftInputShownOnFocus = cls.getMethod(
                        "setShowSoftInputOnFocus", boolean.class);
                setSoftInputShownOnFocus.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            }
        }
    }
    private void postData(final String pay_pwd, final int user_id) {
        // The progress indicator is cleared again in both onCompleted and onError.
        showProgress(true);
        APIFactory.getInstance().addPayPwd(pay_pwd, user_id)
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                        // A code of "1" means success; any other code keeps the user on this
                        // screen with the entry cleared.
                        if (resCode.equals("1")) {
                            Toast.makeText(ConfirmPwdActivity.this, "密码设置成功", Toast.LENGTH_SHORT).show();
                            // Only the salted digest goes to preferences, and flush follows the
                            // put.
                            Arad.preferences.putString("paypwd", getSaltPwd(confirmPwd));
                            Arad.preferences.flush();
                            // The plain entry is placed on the shared user object held by
                            // AppHolder.
                            AppHolder.getInstance().user.setPlain_pwd(confirmPwd);
                            // Posts the "setPawdOk" string event on the app bus before the
                            // activity finishes.
                            Arad.bus.post("setPawdOk");
                            finish();
                        } else {
                            mDefineKeyboardUtil.clearEditTextContent();
                            Toast.makeText(ConfirmPwdActivity.this, "密码设置失败", Toast.LENGTH_SHORT).show();
                        }
                        showProgress(false);
                    }
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showProgress(false);
                        // A network error also clears the entry, so the user has to retype the
                        // confirmation.
                        mDefineKeyboardUtil.clearEditTextContent();
                        Log.e("错误", "访问网络错误:" + e.toString());
                    }
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // The code is read as a string, so a numeric 1 in the JSON gives "1" and
                        // still matches in onCompleted.
                        resCode = jsonObject.get("code").getAsString();
                    }
                });
    }

    /** 加随机盐的 PBKDF2 摘要，存为 "盐:摘要"，不能还原出密码 */
    private String getSaltPwd(String pwd) {
        // A new 16-byte salt on every call means the same password gives a different stored string
        // each time.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        try {
            // 10000 iterations of HMAC-SHA1 derive a 256-bit key, so getEncoded returns 32 bytes.
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(pwd.toCharArray(), salt, 10000, 256)).getEncoded();
            return Base64Coder.encode(salt) + ":" + Base64Coder.encode(hash);
        } catch (GeneralSecurityException e) {
            // Any GeneralSecurityException, such as an unavailable algorithm, is wrapped in an
            // unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
