/*
 * Shows a paged, vertically scrolling list of the current user's released services of one type,
 * passed in as the "TYPE" intent extra. onCreate binds views, reads the type, then builds the list
 * and requests page 1. Scrolling near the end raises the page number and requests the next page
 * from APIFactory, sending page, size, user id and type as strings. Each page's items are appended
 * to one shared list that the adapter renders. The isLoading, hasError and responseData fields,
 * set by the request callbacks, answer the load-more questions for the adapter and the scroll
 * listener.
 */
package com.norrolio.aiwan.view.my.business.service;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.adapter.MyAlreadyReleasedAdapter;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.mode.bean.BasePaging;
import com.norrolio.aiwan.mode.bean.MyAlreadyReleasedItem;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.support.loadmore.ILoadMoreAdapter;
import com.norrolio.arad.support.recyclerview.adapter.EndlessRecyclerOnScrollListener;
import com.norrolio.arad.support.recyclerview.divider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 已发布
 */
public class AlreadyReleasedActivity extends ToolBarActivity implements ILoadMoreAdapter{

    @Bind(R.id.rcView_alread_released)
    RecyclerView rcAlreadReleased;

    private MyAlreadyReleasedAdapter adapter;
    /**
     * Last page received; its page number and total page count decide hasMoreResults.
     */
    private BasePaging<MyAlreadyReleasedItem> responseData;

    /**
     * Backing list shared with the adapter; pages are only appended, so the adapter shows every
     * loaded item in the order the pages arrived.
     */
    private List<MyAlreadyReleasedItem> serviceList;
    private boolean hasError;
    private boolean isLoading;

    /**
     * 1-based page index, raised before each further request and lowered again if that request
     * fails, so the next load asks for the same page.
     */
    private int pageCurrent = 1;
    private int pageSize = 30;

    String  serviceType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_already_released);
        ButterKnife.bind(this);
        //获取service type，传给适配器
        serviceType = getIntent().getStringExtra("TYPE");
        intView();
    }

    private void intView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        rcAlreadReleased.setLayoutManager(linearLayoutManager);

        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .build();
        rcAlreadReleased.addItemDecoration(itemDecoration);

        serviceList = new ArrayList<>();
        adapter = new MyAlreadyReleasedAdapter(this,serviceList,this, serviceType);
        rcAlreadReleased.setAdapter(adapter);

        // The activity is passed to both the adapter and this listener as the source of loading,
        // error and more-results state.
        rcAlreadReleased.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager,this) {

                @Override
                public void onLoadMore() {
                        AlreadyReleasedActivity.this.pageCurrent ++;
                        Log.e("分页加载","加载第"+ AlreadyReleasedActivity.this.pageCurrent+"页");
                        loadServiesList(""+pageCurrent,""+pageSize,""+AppHolder.getInstance().user.getId());

                }
            });

        //加载第一页
        loadServiesList(""+pageCurrent,""+pageSize,""+AppHolder.getInstance().user.getId());

    }


    /**
     * isLoading is set before subscribing and cleared only in onCompleted or onError; onNext,
     * which runs before onCompleted, stores the page and appends its items.
     */
    public void loadServiesList(String pagecurrent, String pagesize, String uid) {
        isLoading = true;
        APIFactory.getInstance().getServiceList(pagecurrent, pagesize, uid, serviceType).subscribe(new Subscriber<BasePaging<MyAlreadyReleasedItem>>() {
            @Override
            public void onCompleted() {
                isLoading = false;
                hasError = false;
            }

            @Override
            public void onError(Throwable e) {
                // Undoes the increment made in onLoadMore, e.g. a failed page 3 leaves pageCurrent
                // at 2, so the next onLoadMore requests page 3 again.
                pageCurrent--;
                isLoading = false;
                hasError = true;
            }

            @Override
            public void onNext(BasePaging<MyAlreadyReleasedItem> serviceItemBasePaging) {
                responseData = serviceItemBasePaging;
                refreshView(serviceItemBasePaging.getList());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void refreshView(List<MyAlreadyReleasedItem> list) {
        serviceList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public String setupToolBarTitle() {
        return "已发布";
    }

    @Override
    public boolean hasMoreResults() {
        // e.g. page 2 of 5 returns true; page 5 of 5 returns false.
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
}
