/*
 * Lets the user pick a notification category and opens NotificationCenterActivity, passing the
 * chosen category as the "type" string extra.
 */
package com.norrolio.aiwan.view.my.NotificationCenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.aiwan.R;
import com.norrolio.arad.base.ToolBarActivity;

/**
 * 通知中心：好友通知、系统通知、订单状态
 */
public class NotificationTypeActivity extends ToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_type);
        // Binding runs after setContentView because the lookups need the inflated views.
        ButterKnife.bind(this);
    }

    @Override
    public String setupToolBarTitle() {
        return "通知中心";
    }

    @OnClick({R.id.txt_notification_friend, R.id.txt_notification_system, R.id.txt_notification_order})
    public void onClick(View view) {
        // "addFriend" is the default, so the friend view and any other id end up with it. The
        // switch overrides it only for the system and order views.
        String type = "addFriend";
        switch (view.getId()) {
            case R.id.txt_notification_system:
                type = "admin_push_with_alias";
                break;
            case R.id.txt_notification_order:
                type = "order";
                break;
        }
        Intent intent = new Intent(this, NotificationCenterActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }
}
