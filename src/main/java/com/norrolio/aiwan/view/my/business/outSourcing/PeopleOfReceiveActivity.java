/*
 * Lists the users who have accepted the job whose id arrives in the "osId" intent extra. loadData
 * requests that list and stores it from onNext. When the request completes, refreshView builds a
 * new adapter. A subscription to the Arad bus reloads the list whenever the string "OSMakeSure" is
 * posted. onDestroy cancels that subscription and any request still pending.
 */
package com.norrolio.aiwan.view.my.business.outSourcing;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.adapter.OSUserAdapetr;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.mode.bean.OSUser;
import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.support.loadmore.ILoadMoreAdapter;
import com.norrolio.arad.support.recyclerview.divider.HorizontalDividerItemDecoration;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class PeopleOfReceiveActivity extends ToolBarActivity {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    List<OSUser> mOSUserList;
    OSUserAdapetr mOSUserAdapetr;
    /**
     * Bus subscription created in onCreate and cancelled in onDestroy.
     */
    Subscription mSubscription;
    /**
     * Most recent list request, kept so a new load can cancel the previous one and onDestroy can
     * cancel one still pending.
     */
    Subscription mLoadSubscription;


    String osId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_of_receive);
        ButterKnife.bind(this);

        osId = getIntent().getStringExtra("osId");

        if (mOSUserList != null)
            refreshView();
        else
            loadData();

        // Listens for String events on the bus; the map only casts each item, and a reload starts
        // when the event equals "OSMakeSure".
        mSubscription = Arad.bus.toObserverable(String.class).map(new Func1<Object, String>() {
            @Override
            public String call(Object o) {
                return (String) o;
            }
        })
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String eventType) {
                        if (eventType.equals("OSMakeSure")) loadData();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (!mSubscription.isUnsubscribed()) mSubscription.unsubscribe();
        if (mLoadSubscription != null && !mLoadSubscription.isUnsubscribed()) mLoadSubscription.unsubscribe();

    }

    private void loadData() {
        // Cancels any request still in flight before starting another, so only the latest result
        // reaches refreshView.
        if (mLoadSubscription != null && !mLoadSubscription.isUnsubscribed()) mLoadSubscription.unsubscribe();
        mLoadSubscription = APIFactory.getInstance().OSReceivedUsers(osId)
                .subscribe(new Subscriber<List<OSUser>>() {
                    @Override
                    public void onCompleted() {
                        // Runs after onNext has stored the list, so refreshView sees the new data.
                        refreshView();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<OSUser> osUserBasePaging) {
                        mOSUserList = osUserBasePaging;
                    }
                });
    }

    private void refreshView() {
        // A fresh adapter is built on every refresh. Its load-more callback always reports no more
        // results, no error and not loading, so the list is shown as one complete page.
        mOSUserAdapetr = new OSUserAdapetr(this, mOSUserList, osId, new ILoadMoreAdapter() {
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
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The divider is added only while no adapter is set, which is on the first refresh, so
        // repeated reloads do not stack decorations.
        if (mRecyclerView.getAdapter() == null)
            mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).build());
        mRecyclerView.setAdapter(mOSUserAdapetr);
    }

    @Override
    public String setupToolBarTitle() {
        return "接包人";
    }
}
