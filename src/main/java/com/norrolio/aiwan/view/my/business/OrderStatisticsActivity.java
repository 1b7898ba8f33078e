/*
 * Shows the user's orders grouped by month in an expandable list and loads them page by page. Each
 * response adds one page of orders and replaces the month list. When a request completes, a worker
 * thread sorts every loaded order into one child list per month. A handler message then brings the
 * result back to the main thread, which builds a new adapter and stops the refresh spinner.
 * Pulling up requests the next page while pages remain, and pulling down only stops the spinner.
 */
package com.norrolio.aiwan.view.my.business;

import android.app.ExpandableListActivity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.adapter.OrderStatisticsAdapter;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.mode.bean.OrderStatisticsDetail;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.arad.utils.AnimUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Subscriber;

public class OrderStatisticsActivity extends ExpandableListActivity {


    @Bind(R.id.elv_list_content)
    PullToRefreshExpandableListView expandableListView;
    @Bind(R.id.img_progress)
    ImageView arad_progress;
    /**
     * mothList holds the group headers and is replaced by each response, while
     * orderStatisticsBeans grows across pages. childList is rebuilt in month order, so
     * childList.get(i) holds the orders for mothList.get(i).
     */
    private List<OrderStatisticsDetail.MonthsBean> mothList = new ArrayList<>();
    ArrayList<ArrayList<OrderStatisticsDetail.OrdersBean.ListBean>> childList = new ArrayList<>();
    private List<OrderStatisticsDetail.OrdersBean.ListBean> orderStatisticsBeans = new ArrayList<>();
    private OrderStatisticsAdapter adapter;
    private View arad_content;
    private int pageSize = 10;
    private int pageCurrent = 1;//分页值
    private int toalPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_statistics);
        ButterKnife.bind(this);//初始化
        //下拉刷新
        arad_content = (View) expandableListView;
        expandableListView.setMode(PullToRefreshBase.Mode.BOTH);//设置刷新模式，下拉刷新和上拉加载
        expandableListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // Pulling down makes no request. It only ends the refresh animation, so the pages
                // already loaded stay as they are.
                refreshView.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // The page is advanced only when it is loaded, so a pull from the last page, or
                // before the first response, skips no page.
                if (pageCurrent < toalPage) {
                    pageCurrent++;
                    initDate();
                } else {
                    Toast.makeText(OrderStatisticsActivity.this, "已是最后一页", Toast.LENGTH_SHORT).show();
                    expandableListView.onRefreshComplete();
                }
            }
        });
        initDate();//获取数据


    }


    /**
     * 获取网络数据
     */
    private void initDate() {

        // getId is called on the cached user, so that user must be set before this screen opens.
        String uid = AppHolder.getInstance().user.getId() + "";
        // onCompleted runs after onNext, so grouping starts once the page has been appended. On
        // error the loaded data is kept, the page is stepped back for the next pull and the
        // spinner stops.
        APIFactory.getInstance().getOrderList(pageCurrent, pageSize, uid).subscribe(new Subscriber<OrderStatisticsDetail>() {
            @Override
            public void onCompleted() {
                initView();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Toast.makeText(OrderStatisticsActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                if (pageCurrent > 1) pageCurrent--;
                if (expandableListView != null) expandableListView.onRefreshComplete();
            }

            @Override
            public void onNext(OrderStatisticsDetail orderStatisticsDetail) {
                //获取月份集合
                mothList = orderStatisticsDetail.getMonths();
                //获取订单数据
                orderStatisticsBeans.addAll(orderStatisticsDetail.getOrders().getList());
                //获取总页数
                toalPage = orderStatisticsDetail.getOrders().getTotalPage();
            }
        });
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // Every loaded order is regrouped on each pass, so clearing first stops groups from an
        // earlier load from doubling up.
        childList.clear();//清空前一界面数据
        // This local name points to the same list object, so the thread groups every page appended
        // so far.
        final List<OrderStatisticsDetail.OrdersBean.ListBean> orderBeenList = orderStatisticsBeans;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mothList.size(); i++) {//遍历月份
                    ArrayList<OrderStatisticsDetail.OrdersBean.ListBean> bean = new ArrayList<OrderStatisticsDetail.OrdersBean.ListBean>();
                    String yearMoth = mothList.get(i).getMonth();
                    for (int j = 0; j < orderBeenList.size(); j++) {//遍历订单
                        // "yy-MM" formats the millisecond order_time in the device's default time
                        // zone, so a March 2017 time becomes "17-03". That string must equal the
                        // month exactly for the order to join the group. Long.parseLong throws on
                        // a non-numeric order_time.
                        SimpleDateFormat simpleDateFormat  = new SimpleDateFormat("yy-MM");
                        Date date = new Date(Long.parseLong(orderBeenList.get(j).getOrder_time()));
                        String time = simpleDateFormat.format(date);
                        if (yearMoth.equals(time)) {//如果月份相等，其为同一月份，放在一个集合中
                            bean.add(orderBeenList.get(j));
                        }
                    }
                    // Example: months ["17-03","17-02"] and orders dated 17-03, 17-02 and 17-03
                    // give [[first, third], [second]]. An order that matches no month appears in
                    // no group.
                    childList.add(bean);
                }
                //获取通知，通知主线程更改UI界面
                Message msg = mHandler.obtainMessage();
                // what 1 marks a finished grouping, and the handler checks for that value before
                // touching the list.
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        });
        t.start();
    }

    /**
     * A Handler built without a Looper uses the Looper of the thread that creates the activity.
     * handleMessage therefore runs where views may be changed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The field is null after onDestroy unbinds it, so a result that arrives after the
                // screen closes is dropped.
                if (expandableListView == null) return;
                adapter = new OrderStatisticsAdapter(OrderStatisticsActivity.this, mothList, childList);
                setListAdapter(adapter);
                expandableListView.onRefreshComplete();
            } else {
                Toast.makeText(OrderStatisticsActivity.this, "加载数据失败，请重试", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解除绑定
        ButterKnife.unbind(this);
    }

    /**
     * 格式化月份
     */
    private String formatMonth(long date) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(date));
        // Calendar.MONTH counts from zero, so one is added; a March timestamp gives "3月".
        int month = c.get(Calendar.MONTH) + 1;
        return month + "月";
    }

    /**
     * load data
     */
    public void contentLoading() {
        // Each loading helper does nothing until onCreate has set both the progress image and the
        // content view.
        if (arad_progress != null && arad_content != null) {
            arad_progress.setVisibility(View.VISIBLE);
            ((AnimationDrawable) arad_progress.getDrawable()).start();
            arad_content.setVisibility(View.GONE);
        }
    }

    /**
     * data loading Completed
     */
    public void contentLoadingComplete() {
        if (arad_progress != null && arad_content != null) {
            arad_progress.setVisibility(View.GONE);
            ((AnimationDrawable) arad_progress.getDrawable()).stop();
            arad_content.setVisibility(View.VISIBLE);
        }
    }

    /**
     * load data fail
     */
    public void contentLoadingError() {
        if (arad_progress != null && arad_content != null) {
            arad_progress.setVisibility(View.GONE);
            arad_content.setVisibility(View.VISIBLE);
        }
    }

    public void myBack(View view) {
        this.finish();
        // The slide-out transition is applied right after finish so that it replaces the default
        // exit animation.
        AnimUtil.intentSlidOut(this);
    }
}
