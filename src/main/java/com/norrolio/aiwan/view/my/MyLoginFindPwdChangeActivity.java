/*
 * Final step of password recovery. It reads the phone passed in as the "phone" extra and checks
 * that the two typed passwords are non-empty and equal. It then sends the new password to the
 * change-password API with that phone. A returned user saves the new password to preferences and
 * shows success; completion closes the screen, while an error only shows a failure toast.
 */
package com.norrolio.aiwan.view.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.mode.bean.User;
import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarActivity;

import rx.Subscriber;

public class MyLoginFindPwdChangeActivity extends ToolBarActivity {

    @Bind(R.id.et_my_login_find_pwd_change_new_pwd)
    EditText etNewPwd;
    @Bind(R.id.et_my_login_find_pwd_change_confirm_pwd)
    EditText etConfirmPwd;

    String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_login_find_pwd_change);
        ButterKnife.bind(this);

        // phone is null if the screen opens without the extra, and it is passed to the API
        // unchanged.
        phone = getIntent().getStringExtra("phone");
    }

    @OnClick(R.id.btn_my_login_find_pwd_change_ok)
    public void onClick(View view) {
        // Both entries are trimmed, so whitespace-only input counts as empty and " abc " matches
        // "abc".
        final String newPwd = etNewPwd.getText().toString().trim();
        String confirmPwd = etConfirmPwd.getText().toString().trim();

        if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmPwd))
        {
            Toast.makeText(this,"密码不能为空",Toast.LENGTH_SHORT).show();
            return;
        }

        if (!newPwd.equals(confirmPwd)) {
            Toast.makeText(this, "两次输入密码不同，请重新输入", Toast.LENGTH_SHORT).show();
            return;
        }
        // The first argument is passed as null; only phone and newPwd carry the account and the
        // new password.
        APIFactory.getInstance()
                .changePwd(null,phone,newPwd)
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MyLoginFindPwdChangeActivity.this, "找回密码失败", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(User user) {
                        // Stored under "password" and flushed at once, so the saved password
                        // matches the server before onCompleted finishes the screen.
                        Arad.preferences.putString("password", newPwd);
                        Arad.preferences.flush();
                        Toast.makeText(MyLoginFindPwdChangeActivity.this, "设置密码成功!", Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    public String setupToolBarTitle() {
        return "设置密码";
    }
}
