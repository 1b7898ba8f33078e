/*
 * Shows a bundled HTML page chosen by the "type" extra: 1 loads the privacy statement and 2 loads
 * the terms of service. The heading goes into the layout's own title view, and the toolbar title
 * is left empty.
 */
package com.norrolio.aiwan.view.my.setting;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.norrolio.aiwan.R;
import com.norrolio.arad.base.ToolBarActivity;

public class AboutInfoActivit extends ToolBarActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_info);
        // The default is 0. Any value other than 1 or 2 leaves the web view unloaded and the
        // layout's title text unchanged.
        int type = getIntent().getIntExtra("type", 0);
        TextView txtTitle = (TextView) findViewById(R.id.txt_title);
        WebView webView = (WebView) findViewById(R.id.web);
        if (type == 1) {
            webView.loadUrl("file:///android_asset/about_yinsi.html");
            txtTitle.setText("隐私声明");
        } else if (type == 2) {
            webView.loadUrl("file:///android_asset/about_server.html");
            txtTitle.setText("服务条款");
        }

    }

    @Override
    public String setupToolBarTitle() {
        return "";
    }
}
