/*
 * Shows the signed-in user's refund and after-sales orders in a vertical list. onCreate inflates
 * the layout, binds rcViewMyRefund through ButterKnife and starts one request. onNext stores the
 * returned page in orderList, and onCompleted then builds the adapter from it, so the list is
 * filled only after the stream finishes without error. The progress indicator stays up for the
 * whole request and is hidden on either completion or error.
 */
package com.norrolio.aiwan.view.my.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.adapter.MyRefundAdapter;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.mode.bean.BasePaging;
import com.norrolio.aiwan.mode.bean.MyOrderItem;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.aiwan.util.UIUtil;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.support.loadmore.ILoadMoreAdapter;
import com.norrolio.arad.support.recyclerview.divider.HorizontalDividerItemDecoration;

import java.util.List;

import rx.Subscriber;

/**
 * 我的退款、售后
 */
public class MyRefundActivity extends ToolBarActivity {

    @Bind(R.id.rcView_my_refund)
    RecyclerView rcViewMyRefund;
    //退款、售后状态
    private static String orderStatusCode = "501,503,500,140";
    /**
     * Written by onNext and read by refreshView; it stays null until a page has arrived.
     */
    List<MyOrderItem> orderList;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_refund);
        // Binding must come after setContentView, because it looks the RecyclerView up in the
        // inflated layout, and before loadData, whose completion uses that view.
        ButterKnife.bind(this);
        loadData();
    }

    @Override
    public String setupToolBarTitle()
    {
        return "退款/售后";
    }

    private void loadData()
    {

        showProgress(true);
        //请求用户退款、售后订单数据
        String uid = AppHolder.getInstance().user.getId() + "";
        // The user id is made a string by concatenation, so AppHolder's user must already be set.
        // Only this one request is made, and the adapter's load-more hooks below report no further
        // results, so nothing more is fetched.
        APIFactory.getInstance().loadOrderList("user", null,
                uid, orderStatusCode, "1", "40")
                .subscribe(new Subscriber<BasePaging<MyOrderItem>>() {
                    @Override
                    public void onCompleted()
                    {
                        refreshView();
                        showProgress(false);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        // On failure refreshView is never called, so no adapter is set and the
                        // list stays empty.
                        e.printStackTrace();
                        showProgress(false);
                        UIUtil.errorTips(MyRefundActivity.this, e);
                    }

                    @Override
                    public void onNext(BasePaging<MyOrderItem> myOrderItemBasePaging)
                    {
                        // Every item is tagged with the same status string as its tab id before
                        // the list is kept.
                        for (MyOrderItem item : myOrderItemBasePaging.getList()) {
                            item.setTabId(orderStatusCode);
                        }
                        orderList = myOrderItemBasePaging.getList();
                    }
                });
    }


    private void refreshView()
    {
        // All three load-more callbacks return false, so the adapter is told there is no further
        // page, no error and no load in progress.
        final MyRefundAdapter myOrderAdapter = new MyRefundAdapter(this, orderList, new ILoadMoreAdapter() {
            @Override
            public boolean hasMoreResults()
            {
                return false;
            }

            @Override
            public boolean hasError()
            {
                return false;
            }

            @Override
            public boolean isLoading()
            {
                return false;
            }
        });
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcViewMyRefund.setLayoutManager(linearLayoutManager);
        // The divider uses the bg colour at size 16. refreshView runs once per loadData, so only
        // one decoration is added.
        rcViewMyRefund.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .colorResId(R.color.bg).size(16)
                        .build());
        rcViewMyRefund.setAdapter(myOrderAdapter);
    }
}
