/*
 * Paged, filterable list of services. Three popup selectors (category, sort order, area) and an
 * "all" label set the filter fields serviceClassId, orderId and area, and each change resets to
 * page 1 and runs a first load that replaces the list. Scrolling near the end calls
 * loadServiceList for the next page, and its results are appended. Both loaders store the response
 * in responData in onNext and render it in onCompleted. The isLoading and hasError flags, plus
 * responData's paging, answer the load-more adapter's queries, and requestSeq discards page loads
 * started before the latest first load.
 */
package com.norrolio.aiwan.view.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.adapter.ServiceListAdapter;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.mode.bean.BasePaging;
import com.norrolio.aiwan.mode.bean.ServiceItem;
import com.norrolio.aiwan.support.popupWindow.SelectorGroupAreaPopupWindow;
import com.norrolio.aiwan.support.popupWindow.SelectorSortPopupWindow;
import com.norrolio.aiwan.support.popupWindow.SelectorTypePopupWindow;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.aiwan.util.UIUtil;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.support.loadmore.ILoadMoreAdapter;
import com.norrolio.arad.support.recyclerview.adapter.EndlessRecyclerOnScrollListener;
import com.norrolio.arad.widget.compoundselector.SelectorOnePopUpWindow;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class ServiceListActivity extends ToolBarActivity implements ILoadMoreAdapter {
    @Bind(R.id.acs_selector_type)
    TextView acsSelectorType;
    @Bind(R.id.acs_selector_sort)
    TextView acsSelectorSort;
    @Bind(R.id.acs_selector_area)
    TextView acsSelectorArea;
    @Bind(R.id.acs_selector_allType)
    TextView acsSelctorAllType;

    @Bind(R.id.acs_layout)
    LinearLayout acsLayout;

    @Bind(R.id.rcView_product_list)
    RecyclerView rcViewProductList;
    @Bind(R.id.arad_content)
    FrameLayout flProductList;
    /**
     * Both flags are set by the loaders and read back through hasError() and isLoading().
     */
    private boolean hasError;
    private boolean isLoading;
    /**
     * Counter bumped by every first load; a page load records the value when it starts and ignores
     * its callbacks if the counter has moved on.
     */
    private int requestSeq;

    SelectorGroupAreaPopupWindow areaPopupWindow;
    /**
     * Last response received; it is written in onNext and read in onCompleted and hasMoreResults.
     */
    BasePaging<ServiceItem> responData;
    SelectorSortPopupWindow selectorSortPopupWindow;
    SelectorTypePopupWindow selectorTypePopupwindow;
    ServiceListAdapter adapter;

    /**
     * The four selector titles, in the order type, all, sort, area, so they can be restyled
     * together.
     */
    private List<TextView> txtTitleList;
    private String category;
    String area, type, serviceClassId, orderId;
    /**
     * Current page number and page size, sent to the API as strings, e.g. "1" and "30".
     */
    int pageCurrent = 1, pageSize = 30;
    List<ServiceItem> listData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        ButterKnife.bind(this);
        // Filled after ButterKnife.bind so the list holds the bound views rather than nulls.
        txtTitleList = new ArrayList<>();
        txtTitleList.add(acsSelectorType);
        txtTitleList.add(acsSelctorAllType);
        txtTitleList.add(acsSelectorSort);
        txtTitleList.add(acsSelectorArea);
        // The "type" extra later serves as serviceClassId when the all label is tapped, while
        // "classId" is the starting filter.
        type = getIntent().getStringExtra("type");
        category = getIntent().getStringExtra("category");
        /*完善页面信息*/
        listData = new ArrayList<>();
        area = AppHolder.getInstance().cityName;
        serviceClassId = getIntent().getStringExtra("classId");
        orderId = "1";
        selectorTypePopupwindow = new SelectorTypePopupWindow(this, type);
        selectorSortPopupWindow = new SelectorSortPopupWindow(this);
        areaPopupWindow = new SelectorGroupAreaPopupWindow(this, AppHolder.getInstance().cityName);
        /*初始化*/
        selectorTypePopupwindow.start();
        selectorSortPopupWindow.start();
        areaPopupWindow.start();
        /*设置初始位置*/
        acsSelectorType.setText(category);
        // The initial category text goes on the type title, then the same UIUtil pair used in
        // onClick is applied with the type title as the chosen one.
        UIUtil.initTextView(txtTitleList, this);
        UIUtil.setTextViewStyle(acsSelectorType, ServiceListActivity.this);
        /*设置点击事件*/
        selectorTypePopupwindow.setOnSelectedListener(new SelectorOnePopUpWindow.OnSelectedListener() {
            @Override
            public void onSelected(int position) {
                // The position indexes the popup's category list; the item's id becomes the filter
                // and its name the title.
                serviceClassId = selectorTypePopupwindow.getCategoryList().get(position).getId();
                acsSelectorType.setText(selectorTypePopupwindow.getCategoryList().get(position).getName());
                // The page is reset to 1 before reloading, so the first load and later scroll
                // loads start from the top.
                pageCurrent = 1;
                loadServiceListFirst(serviceClassId, orderId, area, pageCurrent + "", pageSize + "");
                selectorTypePopupwindow.dismissPopupwindow();
            }

            @Override
            public void dismiss() {
                hideDim();
            }
        });
        selectorSortPopupWindow.setOnSelectedListener(new SelectorOnePopUpWindow.OnSelectedListener() {
            @Override
            public void onSelected(int position) {
                // Each entry of getLeftData is a map whose "id" and "name" values are cast to
                // String.
                orderId = (String) selectorSortPopupWindow.getLeftData().get(position).get("id");
                acsSelectorSort.setText((String) selectorSortPopupWindow.getLeftData().get(position).get("name"));
                pageCurrent = 1;
                loadServiceListFirst(serviceClassId, orderId, area, pageCurrent + "", pageSize + "");
                selectorSortPopupWindow.dismissPopupwindow();
            }

            @Override
            public void dismiss() {
                hideDim();
            }
        });
        areaPopupWindow.setOnSelectedListener(new SelectorOnePopUpWindow.OnSelectedListener() {
            @Override
            public void onSelected(int position) {
                area = areaPopupWindow.getSelectedId(position);
                // An id of "-1" sends the city name as area instead, the same value area starts
                // with in onCreate.
                if (area.equals("-1")) {
                    area = AppHolder.getInstance().cityName;
                }
                pageCurrent = 1;
                loadServiceListFirst(serviceClassId, orderId, area, pageCurrent + "", pageSize + "");
                areaPopupWindow.dismissPopupwindow();
                acsSelectorArea.setText(areaPopupWindow.getSelectedName(position));
            }

            @Override
            public void dismiss() {
                hideDim();
            }
        });
        /*设置弹窗遮罩*/
        flProductList.setForeground(getResources().getDrawable(R.drawable.acs_popup_window_dim));
        flProductList.getForeground().setAlpha(0);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcViewProductList.setLayoutManager(linearLayoutManager);
        rcViewProductList.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager, this) {
            @Override
            public void onLoadMore() {
                // pageCurrent is bumped before the request, and onError in loadServiceList steps
                // it back, e.g. a failed page 3 returns it to 2 so the next scroll asks for page 3
                // again.
                pageCurrent++;
                loadServiceList(serviceClassId, orderId, area, pageCurrent + "", pageSize + "");
            }
        });
        // listData is passed here, and refreshView later changes it in place before notifying the
        // adapter.
        adapter = new ServiceListAdapter(ServiceListActivity.this, listData, this, category);
        rcViewProductList.setAdapter(adapter);
        // The initial load uses page 1, order "1", the city name as area and the intent's classId.
        loadServiceListFirst(serviceClassId, orderId, area, pageCurrent + "", pageSize + "");
    }

    /**
     * Three of the labels open their popup, dim the list and restyle the titles with the tapped
     * one as the chosen one; the all label instead reloads directly, with no popup or dim.
     */
    @OnClick({R.id.acs_selector_type, R.id.acs_selector_sort, R.id.acs_selector_area, R.id.acs_selector_allType})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.acs_selector_type: {
                selectorTypePopupwindow.showPopupwindow(acsSelectorType);
                UIUtil.initTextView(txtTitleList, this);
                UIUtil.setTextViewStyle(acsSelectorType, ServiceListActivity.this);
                showDim();
                break;
            }
            case R.id.acs_selector_sort: {
                selectorSortPopupWindow.showPopupwindow(acsSelectorSort);
                UIUtil.initTextView(txtTitleList, this);
                UIUtil.setTextViewStyle(acsSelectorSort, ServiceListActivity.this);
                showDim();
                break;
            }
            case R.id.acs_selector_area: {
                areaPopupWindow.showPopupwindow(acsSelectorArea);
                UIUtil.initTextView(txtTitleList, this);
                UIUtil.setTextViewStyle(acsSelectorArea, ServiceListActivity.this);
                showDim();
                break;
            }
            case R.id.acs_selector_allType: {
                // Reloads with the type extra as serviceClassId, so further pages keep it.
                acsSelectorType.setText("全部");
                pageCurrent = 1;
                serviceClassId = type;
                loadServiceListFirst(serviceClassId, orderId, area, pageCurrent + "", pageSize + "");
                UIUtil.initTextView(txtTitleList, this);
                UIUtil.setTextViewStyle(acsSelctorAllType, ServiceListActivity.this);
                break;
            }
        }
    }

    /**
     * Alpha 160 out of 255 shows the dim overlay; each popup's dismiss callback calls hideDim to
     * set it back to 0.
     */
    private void showDim() {
        if (flProductList != null) {
            flProductList.getForeground().setAlpha(160);
        }
    }

    private void hideDim() {
        if (flProductList != null) {
            flProductList.getForeground().setAlpha(0);

        }
    }

    /**
     * Loads a later page and appends it. This method leaves requestSeq unchanged, so a first load
     * started in the meantime makes this request's callbacks return early.
     */
    private void loadServiceList(String serviceId, String order, String area, String pageCurrent, String pageSize) {
        String longitude = AppHolder.getInstance().longitude;
        String latitude = AppHolder.getInstance().latitude;
        isLoading = true;
        // Captures the counter at the start; checking it in each callback keeps an outdated page
        // from being appended to a newer list or rolling back the new page number.
        final int seq = requestSeq;
        APIFactory.getInstance().findServicesByType(
                serviceId,
                order,
                area,
                longitude,
                latitude,
                pageCurrent,
                pageSize).subscribe(
                new Subscriber<BasePaging<ServiceItem>>() {
                    @Override
                    public void onCompleted() {
                        if (seq != requestSeq) return;
                        isLoading = false;
                        hasError = false;
                        // Rx delivers onNext before onCompleted, so responData already holds this
                        // page here; passing false appends it.
                        refreshView(responData.getList(), false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (seq != requestSeq) return;
                        isLoading = false;
                        hasError = true;
                        // Qualified with the class name because the String parameter pageCurrent
                        // shadows the field.
                        ServiceListActivity.this.pageCurrent--;
                    }

                    @Override
                    public void onNext(BasePaging<ServiceItem> serviceItemBasePaging) {
                        if (seq != requestSeq) return;
                        responData = serviceItemBasePaging;
                    }
                }
        );
    }

    /**
     * Starts a fresh load that replaces the list; incrementing requestSeq marks every page load
     * still in flight as outdated.
     */
    private void loadServiceListFirst(String serviceId, String order, String area, String pageCurrent, String pageSize) {
        String longitude = AppHolder.getInstance().longitude;
        String latitude = AppHolder.getInstance().latitude;
        // Shows the base activity's loading state, which onCompleted and onError end with
        // contentLoadingComplete or contentLoadingError.
        contentLoading();
        isLoading = true;
        requestSeq++;
        APIFactory.getInstance().findServicesByType(
                serviceId,
                order,
                area,
                longitude,
                latitude,
                pageCurrent,
                pageSize).subscribe(
                new Subscriber<BasePaging<ServiceItem>>() {
                    @Override
                    public void onCompleted() {
                        isLoading = false;
                        hasError = false;
                        contentLoadingComplete();
                        // Passing true clears the previous results, so a filter change never mixes
                        // old and new items.
                        refreshView(responData.getList(), true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        contentLoadingError();
                        isLoading = false;
                        hasError = true;
                    }

                    @Override
                    public void onNext(BasePaging<ServiceItem> serviceItemBasePaging) {
                        Log.e("已发布", serviceItemBasePaging.toString());
                        responData = serviceItemBasePaging;
                    }
                }
        );
    }

    /**
     * isClear true empties listData and then adds the new page; false only appends, e.g. 30 items
     * plus a page of 30 gives 60. Either way the adapter is told the whole data set changed.
     */
    private void refreshView(List<ServiceItem> list, boolean isClear) {
        if (isClear) {
            listData.clear();
            listData.addAll(list);
        } else {
            listData.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Compares the last response's page number with its total page count, e.g. page 2 of 5 gives
     * true and page 5 of 5 gives false.
     */
    @Override
    public boolean hasMoreResults() {
        return responData.getPageNumber() < responData.getTotalPage();
    }

    @Override
    public boolean hasError() {
        return hasError;
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Title string supplied to the toolbar base class.
     */
    @Override
    public String setupToolBarTitle() {
        return "服务列表";
    }
}
