/*
 * Customer-service menu. Each row routes through one onClick that switches on the view id.
 * Complaint and feedback rows open a SettingDialog with a title and a short key. The six
 * question-category rows open WebActivity on a server page chosen by a cls number. The hotline row
 * dials a fixed number. The online row has no action. Views are found through ButterKnife.bind in
 * onCreate.
 */
package com.norrolio.aiwan.view.my.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.util.Constants;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.UIUtils;

public class ServiceActivity extends ToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.txt_service_online, R.id.txt_service_complaint, R.id.txt_service_feedback,
            R.id.txt_service_FAQ, R.id.txt_service_pay, R.id.txt_service_yue,
            R.id.txt_service_privilege, R.id.txt_service_activity, R.id.txt_service_other, R.id.txt_service_hotline})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_service_online:
                break;
            case R.id.txt_service_complaint:
                // Each dialog is shown under its own fragment tag, "tsDialog" or "yjDialog", so
                // the two can be told apart in the fragment manager.
                SettingDialog dialog = SettingDialog.newInstance("投诉", "ts");
                dialog.show(getSupportFragmentManager(), "tsDialog");
                break;
            case R.id.txt_service_feedback:
                SettingDialog dialog_fb = SettingDialog.newInstance("意见反馈", "yj");
                dialog_fb.show(getSupportFragmentManager(), "yjDialog");
                break;
            case R.id.txt_service_FAQ:
                // The six category rows differ only in the cls value (1–6) appended to the server
                // base URL and in the page title.
                gotoWebActivity(Constants.URL + "/show?cls=1", "常见问题");
                break;
            case R.id.txt_service_pay:
                gotoWebActivity(Constants.URL + "/show?cls=2", "支付问题");
                break;
            case R.id.txt_service_yue:
                gotoWebActivity(Constants.URL + "/show?cls=3", "余额问题");
                break;
            case R.id.txt_service_privilege:
                gotoWebActivity(Constants.URL + "/show?cls=4", "特权问题");
                break;
            case R.id.txt_service_activity:
                gotoWebActivity(Constants.URL + "/show?cls=5", "活动问题");
                break;
            case R.id.txt_service_other:
                gotoWebActivity(Constants.URL + "/show?cls=6", "其他问题");
                break;
            case R.id.txt_service_hotline:
                // UIUtils.dial receives the activity and the hotline number as a string.
                UIUtils.dial(this, "0105550100");
                break;
        }
    }

    /**
     * The target page and its heading are passed as the "url" and "title" string extras.
     */
    private void gotoWebActivity(String url, String title) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    public String setupToolBarTitle() {
        return "客服中心";
    }
}
