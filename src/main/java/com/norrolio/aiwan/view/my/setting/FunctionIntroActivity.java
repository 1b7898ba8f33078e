/*
 * Shows the bundled feature-introduction HTML page from the app's assets in a web view under a
 * fixed toolbar title.
 */
package com.norrolio.aiwan.view.my.setting;

import android.os.Bundle;
import android.webkit.WebView;

import com.norrolio.aiwan.R;
import com.norrolio.arad.base.ToolBarActivity;

public class FunctionIntroActivity extends ToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function_intro);
        WebView webView = (WebView) findViewById(R.id.web_funciton_intro);
        webView.loadUrl("file:///android_asset/FunctionIntro.html");
    }

    @Override
    public String setupToolBarTitle() {
        return "功能介绍";
    }
}
