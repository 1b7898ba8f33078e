/*
 * Shows a paged list of groups for the current city, which can be filtered by county through a
 * popup, and fills it from an Rx request. Every load goes through loadingData, which cancels the
 * previous subscription and records whether to replace or append. On completion it hands the last
 * received page to refreshView. Each trigger sets currentPage, needClear, countyId and cityName
 * before calling loadingData: tab clicks, popup selection, the update event and scrolling to the
 * end. The scroll listener reads isLoading, hasError and hasMoreResults through the load-more
 * interface.
 */
package com.norrolio.aiwan.view.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.adapter.GroupAdapter;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.mode.bean.BasePaging;
import com.norrolio.aiwan.mode.bean.EventItem;
import com.norrolio.aiwan.mode.bean.GroupItem;
import com.norrolio.aiwan.support.popupWindow.SelectorGroupAreaPopupWindow;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.aiwan.util.UIUtil;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.support.loadmore.ILoadMoreAdapter;
import com.norrolio.arad.support.recyclerview.adapter.EndlessRecyclerOnScrollListener;
import com.norrolio.arad.support.recyclerview.divider.HorizontalDividerItemDecoration;
import com.norrolio.arad.widget.compoundselector.SelectorOnePopUpWindow;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class GroupActivity extends ToolBarActivity implements ILoadMoreAdapter {

    @Bind(R.id.arad_content)
    RecyclerView groupRecycleView;

    @Bind(R.id.txt_group_area)
    TextView txtGroupArea;
    @Bind(R.id.fl_group)
    FrameLayout flGroup;
    @Bind(R.id.txt_group_same_city)
    TextView txtGroupSameCity;

    /**
     * Both filter tabs are passed together to UIUtil.initTextView before one tab gets
     * UIUtil.setTextViewStyle, the pattern repeated whenever the active tab changes.
     */
    private List<TextView> textViewList;

    private List<GroupItem> groupItemList;
    /**
     * Last page delivered by onNext; refreshView and hasMoreResults both read it.
     */
    private BasePaging<GroupItem> responseData;
    GroupAdapter groupAdapter;

    SelectorGroupAreaPopupWindow areaPopupWindow;

    /**
     * Page index starting at 1 and sent as a string; incremented before each load-more request and
     * reset to 1 whenever the filter changes.
     */
    private int currentPage = 1;
    private final String pageSize = "40";

    private String cityName;
    private String countyId;
    /**
     * True when the next response replaces the list, false when it is appended; loadingData
     * captures its value at request time.
     */
    private boolean needClear = true;

    private boolean isLoading;
    private boolean hasError;

    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        ButterKnife.bind(this);

        textViewList = new ArrayList<>();
        textViewList.add(txtGroupSameCity);
        textViewList.add(txtGroupArea);
        UIUtil.initTextView(textViewList, this);
        UIUtil.setTextViewStyle(txtGroupSameCity, this);

        EventBus.getDefault().register(this);

        areaPopupWindow = new SelectorGroupAreaPopupWindow(this,  AppHolder.getInstance().cityName);
        areaPopupWindow.start();
        areaPopupWindow.setOnSelectedListener(new SelectorOnePopUpWindow.OnSelectedListener() {

            @Override
            public void onSelected(int position) {
                // A county pick sends an empty city name with the chosen county id, and restarts
                // at page 1 replacing the list.
                cityName = "";
                countyId = areaPopupWindow.getSelectedId(position);
                needClear = true;
                currentPage = 1;
                loadingData(cityName, countyId, "" + currentPage, pageSize);
                areaPopupWindow.dismissPopupwindow();
            }

            @Override
            public void dismiss() {
                hideDim();
            }
        });
        // The frame's foreground drawable serves as the dim layer: alpha 0 hides it, showDim
        // raises it to 160 while the area popup is open, and the popup's dismiss callback sets it
        // back to 0.
        flGroup.setForeground(getResources().getDrawable(R.drawable.acs_popup_window_dim));
        flGroup.getForeground().setAlpha(0);

        groupItemList = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        groupRecycleView.setLayoutManager(linearLayoutManager);
        groupRecycleView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                                                   .colorResId(R.color.bg).size(2).build());

        groupRecycleView.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager, this) {
            @Override
            public void onLoadMore() {
                //load more here.
                currentPage++;
                needClear = false;
                // With no county chosen, paging continues on the app-wide city name; after a
                // county pick it sends the empty cityName field with the county id. For example,
                // reaching the end while page 2 is shown requests page 3 and appends it.
                loadingData(countyId == null ? AppHolder.getInstance().cityName : cityName, countyId, "" + currentPage, pageSize);
            }
        });

        groupAdapter = new GroupAdapter(this, groupItemList, this);
        groupRecycleView.setAdapter(groupAdapter);
        // Initial load: whole city, empty county id, page 1, replacing the still empty list.
        loadingData(AppHolder.getInstance().cityName, "", ""+currentPage, pageSize);
    }

    /**
     * Called through EventBus, registered in onCreate. An UpdateGroupList event drops the county
     * filter and reloads page 1 for the whole city; other event types are ignored.
     */
    public void onEvent(EventItem.EventType eventType) {
        if (eventType.equals(EventItem.EventType.UpdateGroupList)){
            countyId = null;
            needClear = true;
            currentPage = 1;
            loadingData(AppHolder.getInstance().cityName, "", ""+currentPage, pageSize);
        }
    }

    @OnClick({R.id.txt_group_same_city, R.id.txt_group_area})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.txt_group_same_city:
                // The same-city tab closes the area popup and resets to the first city-wide page.
                areaPopupWindow.dismissPopupwindow();
                countyId = null;
                needClear = true;
                currentPage = 1;
                UIUtil.initTextView(textViewList, this);
                UIUtil.setTextViewStyle(txtGroupSameCity, this);
                loadingData(AppHolder.getInstance().cityName, "", "" + currentPage, pageSize);
                break;

            case R.id.txt_group_area:
                UIUtil.initTextView(textViewList, this);
                UIUtil.setTextViewStyle(txtGroupArea, this);
                // This tab only opens the popup anchored to itself; the reload happens later, when
                // a county is selected.
                areaPopupWindow.showPopupwindow(txtGroupArea);
                showDim();

                break;
        }
    }

    private void showDim() {
        if (flGroup != null) {
            flGroup.getForeground().setAlpha(160);
        }
    }

    private void hideDim() {
        if (flGroup != null) {
            flGroup.getForeground().setAlpha(0);
        }
    }

    private void loadingData(String cityName, String countyId, String currentPage, String pageSize){

        isLoading = true;
        // Snapshot of needClear so this request's callbacks keep its mode even if another trigger
        // changes the field before the response arrives.
        final boolean clear = needClear;
        if (needClear){
            contentLoading();
        }

        // Cancelling the in-flight request means only the newest response reaches refreshView, so
        // a page from an old filter cannot be appended.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = APIFactory.getInstance().loadGroupData(cityName, countyId, currentPage, pageSize)
                .subscribe(new Subscriber<BasePaging<GroupItem>>() {
                    @Override
                    public void onCompleted() {
                        isLoading = false;
                        hasError = false;
                        // onNext stored the page; completion applies it and clears the loading
                        // state.
                        refreshView(responseData, clear);

                        if (clear){
                            contentLoadingComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        isLoading = false;
                        hasError = true;
                        // A failed load-more rolls the counter back: a failed request for page 3
                        // leaves currentPage at 2, so the next scroll asks for page 3 again.
                        if (!clear) {
                            GroupActivity.this.currentPage--;
                        }
                        contentLoadingError();
                    }

                    @Override
                    public void onNext(BasePaging<GroupItem> response) {
                        responseData = response;
                    }
                });
    }

    /**
     * In clear mode the list contents are replaced, otherwise the new page is appended. The
     * adapter was given this same list instance, so notifying it is enough.
     */
    private void refreshView(BasePaging<GroupItem> responseData, boolean clear) {

        if (clear) {
            groupItemList.clear();
            groupItemList.addAll(responseData.getList());
        } else {
            groupItemList.addAll(responseData.getList());
        }

        groupAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean hasMoreResults() {
        // Compares the last response's page number with its total: page 2 of 5 allows another
        // load, page 5 of 5 stops load-more.
        return responseData.getPageNumber() < responseData.getTotalPage();
    }

    @Override
    public boolean hasError() {
        return hasError;
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public String setupToolBarTitle() {
        return "活动列表";
    }

    @Override
    protected void onDestroy() {
        // Unregistering and cancelling the pending request keep events and network callbacks from
        // reaching a destroyed screen.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
