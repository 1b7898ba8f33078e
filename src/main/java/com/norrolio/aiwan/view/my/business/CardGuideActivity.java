/*
 * Shows a static layout of guidance for photographing a document under its own toolbar title. It
 * reads no extras and binds no views.
 */
package com.norrolio.aiwan.view.my.business;

import android.os.Bundle;

import com.norrolio.aiwan.R;
import com.norrolio.arad.base.ToolBarActivity;

/**
 * 证件拍摄指引
 */
public class CardGuideActivity extends ToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_guide);
    }

    @Override
    public String setupToolBarTitle() {
        return "拍摄指引";
    }
}
