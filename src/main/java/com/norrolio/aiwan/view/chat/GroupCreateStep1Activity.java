/*
 * First step of creating a group. The user types a place name, each non-empty edit starts a POI
 * search in a fixed city, and the results arrive asynchronously to refill the autocomplete
 * dropdown. Picking a suggestion puts the place's name into the input and keeps its address,
 * latitude and longitude as tags on the address label. The toolbar's right button packs those tags
 * and the typed text into a bundle and starts step two for result with request code 0, and this
 * screen closes when that chain reports success. The search object is created in onCreate and
 * released in onDestroy.
 */
package com.norrolio.aiwan.view.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.norrolio.aiwan.R;
import com.norrolio.arad.base.ToolBarActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupCreateStep1Activity extends ToolBarActivity implements OnGetPoiSearchResultListener{

    @Bind(R.id.edit_group_address)
    AutoCompleteTextView editGroupAddress;
    @Bind(R.id.txt_group_address)
    TextView txtGroupAddress;

    SimpleAdapter simpleAdapter;
    PoiSearch mPoiSearch;
    /**
     * Kept index-aligned with the dropdown rows so that a clicked position maps back to its POI.
     * It is null until a result arrives and whenever the last result had no POI list.
     */
    List<PoiInfo> poiInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_group_create_step1);
        ButterKnife.bind(this);

        // 初始化poi检索对象
        mPoiSearch = PoiSearch.newInstance();
        // poi检索结果监听者
        mPoiSearch.setOnGetPoiSearchResultListener(this);

        // Every non-empty change fires a new search. Results come back through onGetPoiResult, not
        // here.
        editGroupAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count) {
                if (s.length() > 0) {
                    poiSearch("济南", s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Lets the dropdown appear after a single character, which matches the search that already
        // starts on the first character.
        editGroupAddress.setThreshold(1);

        editGroupAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Before any result arrives poiInfos is null, so a click does nothing.
                if (poiInfos != null) {
                    PoiInfo info = poiInfos.get(position);
                    editGroupAddress.setText(info.name);
                    txtGroupAddress.setText("地址：" + info.address);
                    // The tags carry the chosen place to the next-step click handler. Latitude and
                    // longitude are stored as numbers and are turned into strings only when they
                    // are sent.
                    txtGroupAddress.setTag(R.id.tag_first, info.address);
                    txtGroupAddress.setTag(R.id.tag_second, info.location.latitude);
                    txtGroupAddress.setTag(R.id.tag_three, info.location.longitude);
                }
            }
        });
    }

    /**
     * Always asks for the first page (pageNum 0) of matches for the keyword in the given city.
     */
    private void poiSearch(String city, String key) {
        mPoiSearch.searchInCity((new PoiCitySearchOption()).city(city).keyword(key).pageNum(0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mPoiSearch !=null){
            // 释放检索对象
            mPoiSearch.destroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one used to start step two, so a successful result from it ends
        // this step as well.
        if (resultCode == RESULT_OK && requestCode == 0) {
            finish();
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "第一步";
    }

    @Override
    public boolean setupToolBarRightButton(View rightButton) {

        ((TextView)rightButton).setText("下一步");
        ((TextView)rightButton).setTextColor(getResources().getColor(R.color.text_select));
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GroupCreateStep1Activity.this, GroupCreateStep2Activity.class);
                Bundle bundle = new Bundle();
                Object address = txtGroupAddress.getTag(R.id.tag_first);
                // Uses the stored address, or an empty string when nothing was picked, joined
                // directly with the typed text.
                bundle.putString("address", (address == null ? "" : address) + editGroupAddress.getText().toString());
                bundle.putString("latitude", String.valueOf(txtGroupAddress.getTag(R.id.tag_second)));
                bundle.putString("longitude", String.valueOf(txtGroupAddress.getTag(R.id.tag_three)));
                intent.putExtra("value", bundle);
                startActivityForResult(intent, 0);
            }
        });
        return true;
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        List<Map<String, String>> suggest = new ArrayList<Map<String, String>>();
        List<PoiInfo> allPoi = poiResult.getAllPoi();
        // The fresh list replaces the selection data of the previous search.
        poiInfos = allPoi == null ? null : new ArrayList<PoiInfo>();
        if (allPoi != null) {
            for (PoiInfo info : allPoi) {
                // Entries without a name are skipped in both lists, which keeps row positions
                // equal to poiInfos indexes. For example, results A, (no name), C give row 0 = A
                // and row 1 = C.
                if (info.name == null)
                    continue;
                Map<String, String> item = new HashMap<>();
                item.put("name", info.name);
                item.put("detail", info.address);
                suggest.add(item);
                poiInfos.add(info);
            }
        }
        simpleAdapter = new SimpleAdapter(this, suggest, R.layout.item_address_selector,
                new String[] {"name", "detail" },
                new int[] { R.id.txt_address_name, R.id.txt_address_detail});
        editGroupAddress.setAdapter(simpleAdapter);
        simpleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }
}
