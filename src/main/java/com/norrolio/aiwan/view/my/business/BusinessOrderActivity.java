/*
 * Shows the signed-in user's orders in one RecyclerView under three tabs, each tab standing for an
 * order status. intView builds the tabs, highlights the first one and sends the first request.
 * After that, every tab change goes through onTabChanged, which recolors the labels and calls
 * loadOrderList with the status code UIUtil derives from the tab id. loadOrderList keeps one live
 * request in mOrderSubscription and stores the result in orderList on onNext; refreshView then
 * rebuilds the list from it on onCompleted. The "form" intent extra is passed unchanged into every
 * request.
 */
package com.norrolio.aiwan.view.my.business;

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
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.support.loadmore.ILoadMoreAdapter;
import com.norrolio.arad.support.recyclerview.divider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class BusinessOrderActivity extends ToolBarActivity {
    @Bind(R.id.rcView_my_order)
    RecyclerView mRcViewMyOrder;
    @Bind(R.id.tabhost)
    TabHost mTabhost;
    /**
     * Each response replaces this list rather than adding to it. It starts empty so refreshView
     * still has a list if a request completes without emitting.
     */
    List<MyOrderItem> orderList;
    /**
     * Id of the selected tab: "dxf", "dpj" or "tksq". loadOrderList reads it to tag the returned
     * items.
     */
    private String mTabId;
    /**
     * Tab labels in the order the tabs are added, so indexes 0, 1 and 2 match "dxf", "dpj" and
     * "tksq" in setTextViewStytle.
     */
    private List<TextView> textViewList;
    /**
     * Read from the "form" extra in onCreate; it is null if the caller set no such extra.
     */
    private String form_where;
    /**
     * The one request that may still be running. Each loadOrderList call replaces it and onDestroy
     * cancels it.
     */
    private Subscription mOrderSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_business_order);
        // Binding must come before intView, which uses mTabhost and mRcViewMyOrder.
        ButterKnife.bind(this);
        // textViewList must exist before intView adds the three labels to it.
        textViewList = new ArrayList<>();
        form_where = getIntent().getStringExtra("form");
        orderList = new ArrayList<>();
        intView();
        mRcViewMyOrder.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.bg)
                .size(15)
                .build());
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the callbacks from touching the list and views after the activity is
        // gone.
        if (mOrderSubscription != null) {
            mOrderSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public String setupToolBarTitle() {
        return "交易信息";
    }

    public void intView() {
        // setup() is required before adding tabs to a TabHost that was found by id.
        mTabhost.setup();
        View yxd = View.inflate(this, R.layout.business_order_tabhost_yxd, null);
        TextView txtYxd = (TextView) yxd.findViewById(R.id.txt_my_order_menu_yxd);
        textViewList.add(txtYxd);
        View yxf = View.inflate(this, R.layout.business_order_tabhost_yxf, null);
        TextView txtYxf = (TextView) yxf.findViewById(R.id.txt_my_order_menu_yxf);
        textViewList.add(txtYxf);
        View tksq = View.inflate(this, R.layout.business_order_tabhost_tksq, null);
        TextView txtDtk = (TextView) tksq.findViewById(R.id.txt_my_order_menu_tksq);
        textViewList.add(txtDtk);

        // All three tabs share the same RecyclerView as their content; only the data loaded into
        // it changes with the tab.
        mTabhost.addTab(mTabhost.newTabSpec("dxf").setIndicator(yxd).setContent(R.id.rcView_my_order));
        mTabhost.addTab(mTabhost.newTabSpec("dpj").setIndicator(yxf).setContent(R.id.rcView_my_order));
        mTabhost.addTab(mTabhost.newTabSpec("tksq").setIndicator(tksq).setContent(R.id.rcView_my_order));
        // The listener is attached only after these calls, so switching tabs here sends no
        // request. The first load is sent explicitly at the end of intView.
        mTabhost.setCurrentTab(1);
        mTabhost.setCurrentTab(0);
        mTabId = "dxf";
        // UIUtil resets the labels first, then the selected one is recolored; onTabChanged repeats
        // the same pair of calls.
        UIUtil.initTextView(textViewList, this);
        setTextViewStytle(mTabId);
        // Each tab change sends a new request, which cancels a request still running for the
        // previous tab.
        mTabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String tabId) {

                mTabId = tabId;
                String orderStatusCode = UIUtil.orderStatusCode(tabId);
                UIUtil.initTextView(textViewList, BusinessOrderActivity.this);
                setTextViewStytle(tabId);
                loadOrderList(orderStatusCode);
            }
        });

        // Initial request for the "dxf" tab, since selecting tab 0 above did not reach the
        // listener.
        String orderStatusCode = UIUtil.orderStatusCode(mTabId);
        loadOrderList(orderStatusCode);
    }


    /**
     * Inflates a tab indicator that shows title with the drawable id above the text. The three
     * tabs in intView use their own layouts instead.
     */
    private View getTabItemView(int id, String title) {
        View view = getLayoutInflater().inflate(R.layout.my_order_tabhost_indicator_all, null);// 这里的view就是我们自定义的布局图
        TextView textView = (TextView) view.findViewById(R.id.txt_my_order_menu_all);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, id, 0, 0);
        textView.setText(title);
        return view;
    }

    private void loadOrderList(String status) {
        showProgress(true);
        // The empty-string prefix turns whatever getId returns into text for the request.
        String uid = "" + AppHolder.getInstance().user.getId();
        // Unsubscribing first keeps only the newest request's results. A slow response for an
        // earlier tab then cannot overwrite the list after the user has switched tabs.
        if (mOrderSubscription != null) {
            mOrderSubscription.unsubscribe();
        }
        // Captured now because mTabId may change before the response arrives.
        final String requestTabId = mTabId;
        mOrderSubscription = APIFactory
                .getInstance()
                .loadOrderList("server", this.form_where, uid, status, "1", "40")
                .subscribe(new Subscriber<BasePaging<MyOrderItem>>() {
                    @Override
                    public void onCompleted() {
                        // The list is redrawn only on completion, after onNext has replaced
                        // orderList.
                        refreshView();
                        showProgress(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, orderList and the shown list keep their previous contents.
                        e.printStackTrace();
                        showProgress(false);
                    }

                    @Override
                    public void onNext(BasePaging<MyOrderItem> myOrderItemBasePaging) {
                        // Items are tagged with the tab selected when the request was sent.
                        for (MyOrderItem item : myOrderItemBasePaging.getList()) {
                            item.setTabId(requestTabId);
                        }
                        orderList = myOrderItemBasePaging.getList();
                    }
                });
    }

    private void refreshView() {
        // A new adapter and layout manager are created on every completed request. The load-more
        // callbacks report no further results, no error and no loading.
        MyOrderAdapter myOrderAdapter = new MyOrderAdapter(this, orderList, true, new ILoadMoreAdapter() {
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
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRcViewMyOrder.setLayoutManager(linearLayoutManager);
        mRcViewMyOrder.setAdapter(myOrderAdapter);
    }

    /**
     * Recolors only the label for tabId with text_select. An id outside the three cases changes
     * nothing, and the other labels keep whatever color they had.
     */
    private void setTextViewStytle(String tabId) {
        switch (tabId) {
            case "dxf":
                textViewList.get(0).setTextColor(getResources().getColor(R.color.text_select));
                break;
            case "dpj":
                textViewList.get(1).setTextColor(getResources().getColor(R.color.text_select));
                break;
            case "tksq":
                textViewList.get(2).setTextColor(getResources().getColor(R.color.text_select));
                break;
        }
    }
}
