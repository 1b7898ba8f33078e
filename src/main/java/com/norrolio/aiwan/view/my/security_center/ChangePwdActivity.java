/*
 * Changes the account password after checks made on the device. On the confirm click, changePwd
 * reads the three fields and stops at the first rule that fails. The rules are: no field empty,
 * new length from 6 to 16, old password equal to the one saved in preferences, and new and confirm
 * entries equal. Only then are user id, phone and new password sent to changePwd on the API. A
 * result saves the new password to preferences and closes the screen.
 */
package com.norrolio.aiwan.view.my.security_center;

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
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarActivity;

import rx.Subscriber;

public class ChangePwdActivity extends ToolBarActivity {

    @Bind(R.id.et_change_old_pwd)
    EditText editOldPwd;
    @Bind(R.id.et_change_new_pwd)
    EditText editNewPwd;
    @Bind(R.id.et_change_confirm_pwd)
    EditText editConfirmPwd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        ButterKnife.bind(this);
    }

    @Override
    public String setupToolBarTitle() {
        return "修改密码";
    }


    @OnClick(R.id.btn_change_pwd_confirm)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_change_pwd_confirm:
                changePwd();
                break;
        }
    }

    /*-------------------------------------------------------------
     * method :changePwd
     * @param :
     * @return :
     * @description :修改密码
     * ---------------------------------------------------------------*/
    private void changePwd() {
        String oldPwd = editOldPwd.getText().toString();
        final String newPwd = editNewPwd.getText().toString();
        String confirmPwd = editConfirmPwd.getText().toString();
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmPwd)) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_LONG).show();
        } else {
            // The bounds are inclusive, so 6 and 16 characters pass while 5 or 17 show the toast.
            if(newPwd.length()<6 || newPwd.length()>16){
                Toast.makeText(ChangePwdActivity.this,"请输入6-16密码",Toast.LENGTH_SHORT).show();
            }else {
                // The old password is checked against the copy stored under "password", not sent
                // to the server, and an empty stored value always fails this check.
                String myOldPwd = Arad.preferences.getString("password");
                String uid = AppHolder.getInstance().user.getId() + "";
                String tel = AppHolder.getInstance().user.getTel();
                if (TextUtils.isEmpty(myOldPwd) || !myOldPwd.equals(oldPwd)) {
                    Toast.makeText(this, "旧密码输入错误，请重新输入", Toast.LENGTH_LONG).show();
                } else {
                    // Compared only after the old password passes, so a wrong old password is
                    // reported even when the new entries also differ.
                    if (newPwd.equals(confirmPwd)) {
                        APIFactory.getInstance()
                                .changePwd(uid, tel, newPwd)
                                .subscribe(new Subscriber<User>() {
                                    @Override
                                    public void onCompleted() {
                                        // onDestroy unbinds the views, so a completion that
                                        // arrives after the screen is gone finds null fields and
                                        // returns here instead of throwing.
                                        if (editOldPwd == null) return;
                                        editOldPwd.setText("");
                                        editNewPwd.setText("");
                                        editConfirmPwd.setText("");
                                        finish();

                                    }

                                    @Override
                                    public void onNext(User user) {
                                        // Runs before onCompleted and saves the new password, so
                                        // the next change is compared against it.
                                        Arad.preferences.putString("password", newPwd);
                                        Arad.preferences.flush();
                                        Toast.makeText(ChangePwdActivity.this, "更新密码成功!", Toast.LENGTH_LONG).show();
                                        finish();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // No preference is written on failure, so the stored old
                                        // password stays in effect.
                                        Toast.makeText(ChangePwdActivity.this, "更新密码失败", Toast.LENGTH_LONG).show();
                                    }
                                });
                    } else {
                        Toast.makeText(this, "您两次输入的新密码不同，请重新输入", Toast.LENGTH_LONG).show();
                    }
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound fields, which pending callbacks check before touching them.
        ButterKnife.unbind(this);
    }
}
