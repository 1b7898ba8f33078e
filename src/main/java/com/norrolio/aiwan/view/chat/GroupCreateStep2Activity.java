/*
 * Second step of group creation. It reads the bundle passed from step one, checks the entered
 * group name, adds the name to that bundle and starts step three for result with request code 0. A
 * success from step three is passed back as RESULT_OK, so step one closes as well.
 */
package com.norrolio.aiwan.view.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.StringUtils;

public class GroupCreateStep2Activity extends ToolBarActivity {

    @Bind(R.id.txt_group_name)
    EditText txtGroupName;

    @Bind(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_create_step2);
        ButterKnife.bind(this);
        // Holds the address and coordinates from step one. The same bundle object gets the name
        // added and is then forwarded.
        bundle = getIntent().getBundleExtra("value");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes success up the chain before closing.
        if (resultCode == RESULT_OK && requestCode == 0) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "第二步";
    }

    @Override
    public boolean setupToolBarRightButton(View rightButton) {
        ((TextView)rightButton).setText("下一步");
        ((TextView)rightButton).setTextColor(getResources().getColor(R.color.text_select));
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String groupName = txtGroupName.getText().toString();
                // A name is accepted only with 4 to 19 characters: "abcd" passes, while "abc" and
                // a 20-character name show the length warning.
                if (StringUtils.isNull(groupName) || groupName.length() < 4 || groupName.length() >= 20) {
                    Snackbar.make(coordinatorLayout, "长度不符合要求", Snackbar.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(GroupCreateStep2Activity.this, GroupCreateStep3Activity.class);
                    bundle.putString("groupName", groupName);
                    intent.putExtra("value", bundle);
                    startActivityForResult(intent, 0);
                }
            }
        });
        return true;
    }
}
