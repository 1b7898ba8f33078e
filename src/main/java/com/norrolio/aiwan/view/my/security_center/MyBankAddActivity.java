/*
 * Collects a cardholder name and a card number and sends them with the current user id to the
 * add-bank call. On success the screen closes with RESULT_OK, so MyBankActivity reloads its list.
 */
package com.norrolio.aiwan.view.my.security_center;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.arad.base.ToolBarActivity;
import com.google.gson.JsonObject;

import rx.Subscriber;

public class MyBankAddActivity extends ToolBarActivity {
    @Bind(R.id.edit_bank_people)
    EditText editBankPeople;
    @Bind(R.id.edit_bank_no)
    EditText editBankNo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank_add);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_bank_add)
    public void onClick() {
        String uid = AppHolder.getInstance().user.getId()+"";
        // Both values are read as typed and passed on unchanged, empty text included.
        String name = editBankPeople.getText().toString();
        String bankNo = editBankNo.getText().toString();
        showProgress(true);
        APIFactory.getInstance().addBank(uid, name, bankNo).subscribe(new Subscriber<JsonObject>() {
            // Completion alone counts as success; onNext ignores the response body, so any request
            // that completes shows the success toast.
            @Override
            public void onCompleted() {
                showProgress(false);
                Toast.makeText(MyBankAddActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                // RESULT_OK has to be set before finish for the caller's onActivityResult to
                // receive it.
                setResult(RESULT_OK);
                finish();
            }
            @Override
            public void onError(Throwable e) {
                // On error the screen stays open with the input kept, so the user can try again.
                showProgress(false);
                Toast.makeText(MyBankAddActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onNext(JsonObject jsonObject) {

            }
        });
    }

    @Override
    public String setupToolBarTitle() {
        return "添加银行卡";
    }
}
