/*
 * Shows the text of a single notification, passed as the "notification" intent extra, in a
 * scrollable TextView under a fixed toolbar title.
 */
package com.norrolio.aiwan.view.my.NotificationCenter;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.norrolio.aiwan.R;
import com.norrolio.arad.base.ToolBarActivity;

public class SystemNotificationActivity extends ToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_notification);
        String notification=getIntent().getStringExtra("notification");
        TextView txtMseeage=(TextView)findViewById(R.id.txt_system_notification);
        // ScrollingMovementMethod lets long text scroll inside the TextView itself.
        txtMseeage.setMovementMethod(ScrollingMovementMethod.getInstance());
        if(notification!=null){
            // A missing extra leaves the layout's own text; otherwise three leading spaces act as
            // an indent.
            txtMseeage.setText("   "+notification);
        }

    }

    @Override
    public String setupToolBarTitle() {
        return "系统通知";
    }


}
