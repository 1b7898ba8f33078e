// Stand-in for the zxing module's MyCaptureActivity (QR scan screen; no camera here): it sets the scan
// screen's layout, whose manual code entry still works; handleResult is never called.
package com.google.zxing;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.norrolio.aiwan.R;

public class MyCaptureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stub_zxing_capture);
    }

    public void handleResult(String text) {
    }
}
