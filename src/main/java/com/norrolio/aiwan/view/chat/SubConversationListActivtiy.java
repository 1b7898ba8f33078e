/*
 * Activity that only inflates its layout and gives the ToolBarActivity base a fixed title string
 * for its toolbar.
 */
package com.norrolio.aiwan.view.chat;

import android.os.Bundle;

import com.norrolio.aiwan.R;
import com.norrolio.arad.base.ToolBarActivity;

/**
 * 子会话列表
 */
public class SubConversationListActivtiy extends ToolBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_conversation_list_activtiy);
    }

    @Override
    public String setupToolBarTitle() {
        return "群组会话";
    }
}
