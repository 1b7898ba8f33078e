/*
 * Shows the city list layout under a toolbar titled "城市"; no views are bound and no extras are
 * read.
 */
package com.norrolio.aiwan.view.home;

import android.os.Bundle;

import com.norrolio.aiwan.R;
import com.norrolio.arad.base.ToolBarActivity;

public class SimpleCityListActivity extends ToolBarActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_list_activity);

    }

    @Override
    public String setupToolBarTitle() {
        return "城市";
    }
}
