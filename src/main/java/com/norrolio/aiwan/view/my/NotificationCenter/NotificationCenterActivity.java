/*
 * Lists notifications of one category, chosen by the "type" intent extra, in a vertical
 * RecyclerView that fetches more pages as the user scrolls. Each loadData call requests one page
 * from APIFactory for the current user. onNext merges that page into mNotificationList.
 * onCompleted then sorts the whole merged list into friend, system and order buckets using each
 * notification's extras, and installs a new adapter over the bucket that matches the type. The
 * scroll listener advances page_current before each reload, and MyLoadMoreAdapter exposes
 * page_current, isLoading and hasError to the paging code.
 */
package com.norrolio.aiwan.view.my.NotificationCenter;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.adapter.NotificationCenterAdapter;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.mode.bean.NotificationList;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.support.loadmore.ILoadMoreAdapter;
import com.norrolio.arad.support.recyclerview.adapter.EndlessRecyclerOnScrollListener;
import com.norrolio.arad.support.recyclerview.divider.HorizontalDividerItemDecoration;
import com.norrolio.arad.utils.MessageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class NotificationCenterActivity extends ToolBarActivity {
    /**
     * Page size sent with every request; being static, it is shared by every instance of the
     * activity.
     */
    public static int page_size = 30;
    /**
     * Extras per notification, keyed first by notification id and then by extras key; initDeties
     * rebuilds it on every completed load, and being static it can be read without an activity
     * instance.
     */
    public static Map<String, Map<String, String>> extraMaps;
    @Bind(R.id.rcView_notification_conter_list)
    RecyclerView rcViewNotificationConter;//纵向展示全部系统消息的列表

    /**
     * 1-based page index sent to the API; the scroll listener increments it before calling
     * loadData, and hasMoreResults compares it with the total page count.
     */
    private int page_current = 1;

    /**
     * Bucket handed to the current adapter: one of the three lists below, as chosen by
     * getTypeList.
     */
    private List<NotificationList.NotificationDetail> details;
    private List<NotificationList.NotificationDetail> fiendNotifis;
    private List<NotificationList.NotificationDetail> orderNotifis;
    private List<NotificationList.NotificationDetail> systemNotifis;
    private String type;

    private NotificationCenterAdapter adapter;

    private MyLoadMoreAdapter myLoadMoreAdapter;
    /**
     * Paging flags reported through MyLoadMoreAdapter; onCompleted clears both and onError sets
     * hasError.
     */
    private boolean isLoading;
    private boolean hasError;
    /**
     * Holds every page received so far: the first response is kept as it is and later responses
     * are appended to it.
     */
    private NotificationList mNotificationList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_center);
        // Binding has to come before initView, which dereferences rcViewNotificationConter.
        ButterKnife.bind(this);
        initView();
        loadData();
    }

    private void initView() {
        myLoadMoreAdapter = new MyLoadMoreAdapter();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        rcViewNotificationConter.setLayoutManager(linearLayoutManager);
        rcViewNotificationConter.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this).build());
        // The listener is given myLoadMoreAdapter to describe the paging state and calls
        // onLoadMore to request the next page, for example moving page_current from 1 to 2 before
        // reloading.
        rcViewNotificationConter.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager,
                myLoadMoreAdapter) {
            @Override
            public void onLoadMore() {

                page_current++;
                loadData();

            }
        });


    }

    private void loadData() {
        // The buckets are recreated empty on every load because onCompleted refills them from the
        // whole merged list; keeping the old entries would list them twice.
        type = getIntent().getStringExtra("type");
        fiendNotifis = new ArrayList<>();
        systemNotifis = new ArrayList<>();
        orderNotifis = new ArrayList<>();
        showProgress(true);
        // Sends page_current, page_size and the current user's id in string form.
        APIFactory.getInstance()
                .getNotificationList(page_current, page_size, AppHolder.getInstance().user.getId() + "")
                .subscribe(new Subscriber<NotificationList>() {
                    @Override
                    public void onCompleted() {
                        showProgress(false);
                        isLoading = false;
                        hasError = false;
                        // This runs once the stream has finished, so it sorts the complete merged
                        // list; getTypeList then picks the bucket for the intent type, or null
                        // when the type is empty or not recognised.
                        initDeties(mNotificationList);
                        details = getTypeList(type);

                        // ButterKnife.unbind in onDestroy nulls this field, so a response that
                        // arrives after the activity is destroyed stops here.
                        if (rcViewNotificationConter == null) {
                            return;
                        }
                        // A fresh adapter is created each time, so the layout manager's state is
                        // saved before setAdapter and restored after it; this keeps the scroll
                        // position instead of jumping to the top after a page is appended.
                        Parcelable listState = rcViewNotificationConter.getLayoutManager().onSaveInstanceState();
                        adapter = new NotificationCenterAdapter(NotificationCenterActivity.this, details, myLoadMoreAdapter, type);

                        rcViewNotificationConter.setAdapter(adapter);
                        rcViewNotificationConter.getLayoutManager().onRestoreInstanceState(listState);


                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showProgress(false);
                        // Only the flags change here; page_current keeps its incremented value and
                        // the merged list is left as it was.
                        MessageUtils.showShortToast(NotificationCenterActivity.this, "访问失败，请重试" + e.toString());
                        isLoading = false;
                        hasError = true;

                    }

                    @Override
                    public void onNext(NotificationList notificationList) {
                        // Example: page 1 brings 30 items and page 2 brings 12; the second
                        // response's list and extras are appended, giving 42 items, and its page
                        // number replaces the stored one.
                        if (mNotificationList == null) {
                            mNotificationList = notificationList;
                        } else {
                            mNotificationList.getList().addAll(notificationList.getList());
                            mNotificationList.getExtras().addAll(notificationList.getExtras());
                            mNotificationList.setPageNumber(notificationList.getPageNumber());
                        }
                        // The title follows the intent type; any other type leaves the empty title
                        // from setupToolBarTitle.
                        switch (type) {
                            case "addFriend":
                                getmTitle().setText("好友通知");
                                break;
                            case "admin_push_with_alias":
                                getmTitle().setText("系统通知");
                                break;
                            case "order":
                                getmTitle().setText("订单状态");
                                break;
                        }

                    }
                });


    }

    @Override
    public String setupToolBarTitle() {
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound RecyclerView, which the null check in onCompleted relies on.
        ButterKnife.unbind(this);
    }

    /**
     * Groups extras by notification id by scanning every extra for every list item, so the cost
     * grows with the product of the two counts. Example: extras (7, type, addFriend) and (7, fid,
     * 12) give {"7": {type=addFriend, fid=12}}. An item with no matching extras gets no entry, and
     * a repeated key for the same id keeps its last value.
     */
    private Map<String, Map<String, String>> getExtrasMap(NotificationList notificationList) {
        Map<String, Map<String, String>> extraMaps = new HashMap<>();
        for (int i = 0; i < notificationList.getList().size(); i++) {
            Map<String, String> itemMap = new HashMap<>();
            NotificationList.NotificationDetail detail = notificationList.getList().get(i);
            for (int j = 0; j < notificationList.getExtras().size(); j++) {
                NotificationList.ExtrasBean extrasBean = notificationList.getExtras().get(j);
                if (detail.getId().equals(extrasBean.getId())) {
                    itemMap.put(extrasBean.getExtras_key(), extrasBean.getExtras_value());
                }

            }
            if (itemMap.size() > 0) {
                extraMaps.put(detail.getId(), itemMap);
            }


        }
        return extraMaps;

    }

    private void initDeties(NotificationList notificationList) {
        // Replaces the static extraMaps, then files each notification into exactly one of the
        // three buckets.
        extraMaps = getExtrasMap(notificationList);
        for (NotificationList.NotificationDetail n : notificationList.getList()) {
            Map<String, String> map = extraMaps.get(n.getId());
            if (map == null) {
                map = new HashMap<>();
            }
            String type = map.get("type");
            // Without a type extra, a refresh or fid value marks a friend notification; with
            // neither, the notification counts as an order notification.
            if (TextUtils.isEmpty(type)) {
                if (TextUtils.isEmpty(map.get("refresh")) && TextUtils.isEmpty(map.get("fid"))) {
                    orderNotifis.add(n);//没有type的，也没refresh,fid 的
                } else {
                    fiendNotifis.add(n);//加好友的系统通知
                }
            } else {
                // Explicit types: addFriend, refresh and fid go to friends, the two admin push
                // types go to system, and any other value goes to orders.
                switch (type) {
                    case "addFriend":
                        fiendNotifis.add(n);
                        break;
                    case "refresh":
                        fiendNotifis.add(n);
                        break;
                    case "fid":
                        fiendNotifis.add(n);
                        break;
                    case "admin_push_with_alias":
                        systemNotifis.add(n);
                        break;
                    case "admin_push_with_tag":
                        systemNotifis.add(n);
                        break;
                    default:
                        orderNotifis.add(n);
                        break;
                }
            }


        }
    }

    /**
     * Only the three keys below are recognised; an empty or other type returns null.
     */
    private List<NotificationList.NotificationDetail> getTypeList(String type) {
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "addFriend":
                    return fiendNotifis;
                case "admin_push_with_alias":
                    return systemNotifis;
                case "order":
                    return orderNotifis;
            }

        }
        return null;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the type-based title each time the activity resumes; a null title view is
        // logged rather than dereferenced.
        TextView txtTile = getmTitle();
        if (txtTile == null) {
            Log.e("onResume", ">>>>>>>>>txtTile is null");
        } else {
            switch (type) {
                case "addFriend":
                    txtTile.setText("好友通知");
                    break;
                case "admin_push_with_alias":
                    txtTile.setText("系统通知");
                    break;
                case "order":
                    txtTile.setText("订单状态");
                    break;
            }
        }
    }

    /**
     * Reports paging state from the activity's fields and reads mNotificationList, so it depends
     * on at least one page having arrived. Example: with page_current 2 and a total of 3 pages,
     * hasMoreResults is true; at page 3 it becomes false.
     */
    public class MyLoadMoreAdapter implements ILoadMoreAdapter {


        @Override
        public boolean hasMoreResults() {
            return page_current < mNotificationList.getTotalPage();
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


}
