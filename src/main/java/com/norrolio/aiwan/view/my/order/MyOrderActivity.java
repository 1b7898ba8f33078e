/*
 * Shows the current user's orders under four status tabs that all share one RecyclerView. intView
 * builds the tabs, selects the one named by the intent's tabId extra and loads it. After that,
 * each tab change or an "UpdateMyOrder" string on the app event bus maps the current tabId to a
 * status code through UIUtil.orderStatusCode and calls loadOrderList. Each response replaces
 * orderList, and refreshView installs a fresh adapter over it. tabId links the tab host, the bus
 * handler and the tab stamped on each item.
 */
package com.norrolio.aiwan.view.my.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.adapter.MyOrderAdapter;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.mode.bean.BasePaging;
import com.norrolio.aiwan.mode.bean.MyOrderItem;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.aiwan.util.UIUtil;
import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.support.loadmore.ILoadMoreAdapter;
import com.norrolio.arad.support.recyclerview.divider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

public class MyOrderActivity extends ToolBarActivity {

    @Bind(R.id.arad_content)
    RecyclerView rcViewMyOrder;
    @Bind(R.id.tabhost)
    TabHost tabHost;
    /**
     * Indicator labels in tab order all, dfk-all, dxf, dpj; setTextViewStytle relies on that order
     * when it picks an index from 0 to 3.
     */
    private List<TextView> textViewList;

    //list列表集合
    List<MyOrderItem> orderList;
    Subscription subscription;
    /**
     * Holds only the latest order request, so a new load can cancel the one still running.
     */
    private Subscription orderSubscription;
    /**
     * Tag of the selected tab, read by the bus handler and captured by each request.
     */
    private String tabId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);

        // textViewList must exist before intView, which fills it and triggers the first load.
        orderList = new ArrayList<>();
        textViewList = new ArrayList<>();

        intView();
        rcViewMyOrder.addItemDecoration(
                new HorizontalDividerItemDecoration
                        .Builder(this)
                        .colorResId(R.color.bg)
                        .size(15)
                        .build());
        // Every String posted on the bus arrives here, but only "UpdateMyOrder" reloads, and it
        // reloads whichever tab tabId names.
        subscription = Arad.bus.toObserverable(String.class).subscribe(new Action1<String>() {
            @Override
            public void call(String code) {
                if ("UpdateMyOrder".equals(code)) {
                    String status = UIUtil.orderStatusCode(tabId);
                    loadOrderList(status);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // subscription is always assigned in onCreate, so only the unsubscribed state is checked.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (orderSubscription != null && !orderSubscription.isUnsubscribed()) {
            orderSubscription.unsubscribe();
        }
    }

    public void intView() {
        // setup must run before addTab on a TabHost found by id.
        tabHost.setup();

        //全部
        View all = View.inflate(this, R.layout.my_order_tabhost_indicator_all, null);
        TextView allText = (TextView) all.findViewById(R.id.txt_my_order_menu_all);
        textViewList.add(allText);
        //待付款
        View dfk = View.inflate(this, R.layout.my_order_tabhost_indicator_dfk, null);
        TextView dfkText = (TextView) dfk.findViewById(R.id.txt_my_order_menu_dfk);
        textViewList.add(dfkText);
        //待消费
        View dxf = View.inflate(this, R.layout.my_order_tabhost_indicator_dxf, null);
        TextView dxfText = (TextView) dxf.findViewById(R.id.txt_my_order_menu_dxf);
        textViewList.add(dxfText);
        //待评价
        View dpj = View.inflate(this, R.layout.my_order_tabhost_indicator_dpj, null);
        TextView dpjText = (TextView) dpj.findViewById(R.id.txt_my_order_menu_dpj);
        textViewList.add(dpjText);

        // All four tabs use arad_content as their content, so switching tabs only changes which
        // orders are loaded into the one RecyclerView.
        tabHost.addTab(tabHost.newTabSpec("all").setIndicator(all).setContent(R.id.arad_content));
        tabHost.addTab(tabHost.newTabSpec("dfk-all").setIndicator(dfk).setContent(R.id.arad_content));
        tabHost.addTab(tabHost.newTabSpec("dxf").setIndicator(dxf).setContent(R.id.arad_content));
        tabHost.addTab(tabHost.newTabSpec("dpj").setIndicator(dpj).setContent(R.id.arad_content));
        //显现那一个TAB标签
        tabHost.setCurrentTab(1);
        tabId = getIntent().getStringExtra("tabId");
        tabHost.setCurrentTabByTag(tabId);
        // setTextViewStytle runs after UIUtil.initTextView, so its highlight colour is the last
        // one applied to the selected label.
        UIUtil.initTextView(textViewList,this);
        setTextViewStytle(tabId);
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Updating the field lets later bus-triggered reloads use the tab now shown.
                MyOrderActivity.this.tabId = tabId;
                String status = UIUtil.orderStatusCode(tabId);
                UIUtil.initTextView(textViewList,MyOrderActivity.this);
                setTextViewStytle(tabId);
                loadOrderList(status);
            }
        });
        String status = UIUtil.orderStatusCode(tabId);
        loadOrderList(status);
    }

    /**
     * 按订单状态加载订单列表
     *
     * @param status 订单状态码
     */
    private void loadOrderList(String status) {
        String uid = AppHolder.getInstance().user.getId() + "";
        contentLoading();
        // Cancels an earlier request still in flight, so a slow response for a previous tab cannot
        // overwrite orderList after a later tab's request.
        if (orderSubscription != null && !orderSubscription.isUnsubscribed()) {
            orderSubscription.unsubscribe();
        }
        // Captured now so items are stamped with the tab that requested them, even if tabId
        // changes before the response arrives.
        final String requestTabId = tabId;
        orderSubscription = APIFactory.getInstance()
                .loadOrderList("user", null, uid, status, "1", "80")
                .subscribe(new Subscriber<BasePaging<MyOrderItem>>() {
                    @Override
                    public void onCompleted() {
                        // The adapter is rebuilt before the loading state ends, so the finished
                        // content shows the new list.
                        refreshView();
                        contentLoadingComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        contentLoadingError();
                    }

                    @Override
                    public void onNext(BasePaging<MyOrderItem> myOrderItemBasePaging) {
                        for (MyOrderItem item : myOrderItemBasePaging.getList()) {
                            item.setTabId(requestTabId);
                        }
                        // The stamped list becomes orderList directly; refreshView in onCompleted
                        // displays it.
                        orderList = myOrderItemBasePaging.getList();
                    }
                });
    }

    private void refreshView() {
        // A new adapter and layout manager are installed on every load; the load-more callbacks
        // all answer false, so the list is treated as complete.
        MyOrderAdapter myOrderAdapter = new MyOrderAdapter(this, orderList, false, new ILoadMoreAdapter() {
            @Override
            public boolean hasMoreResults() {
                return false;
            }

            @Override
            public boolean hasError() {
                return false;
            }

            @Override
            public boolean isLoading() {
                return false;
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        rcViewMyOrder.setLayoutManager(linearLayoutManager);
        rcViewMyOrder.setAdapter(myOrderAdapter);
    }


    @Override
    public String setupToolBarTitle() {
        return "全部订单";
    }

    private void setTextViewStytle(String tabId) {

        // Highlights only the label matching the tag; any other tag leaves the labels as
        // UIUtil.initTextView set them.
        switch (tabId) {
            case "all":
                textViewList.get(0).setTextColor(getResources().getColor(R.color.text_select));
                break;
            case "dfk-all":
                textViewList.get(1).setTextColor(getResources().getColor(R.color.text_select));
                break;
            case "dxf":
                textViewList.get(2).setTextColor(getResources().getColor(R.color.text_select));
                break;
            case "dpj":
                textViewList.get(3).setTextColor(getResources().getColor(R.color.text_select));
                break;
        }
    }

}
