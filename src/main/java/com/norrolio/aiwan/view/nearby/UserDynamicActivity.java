/*
 * Shows one user's recent posts in a single list. onCreate reads the user id from the intent and
 * the location cached in AppHolder, and makes one request. The list is built when the response
 * arrives. The load-more callbacks report no further pages, no error and no loading in progress,
 * so this screen never pages beyond the first response.
 */
package com.norrolio.aiwan.view.nearby;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.adapter.UserDynamicAdapter;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.mode.bean.BasePaging;
import com.norrolio.aiwan.mode.bean.UserDynamic;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.support.loadmore.ILoadMoreAdapter;

import rx.Subscriber;

public class UserDynamicActivity extends ToolBarActivity implements ILoadMoreAdapter{


    UserDynamicAdapter userDynamicAdapter;

    @Bind(R.id.arad_content)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_dynamic);
        ButterKnife.bind(this);

        // The user id comes from the launching intent; longitude and latitude are read from
        // AppHolder as they are at this moment and are not refreshed later.
        String uid = getIntent().getStringExtra("uid");
        String longitude = AppHolder.getInstance().longitude;
        String latitude = AppHolder.getInstance().latitude;

        contentLoading();
        // A single request is made with the fixed arguments "1" and "80", and nothing else
        // requests a later page.
        APIFactory.getInstance().loadFriendDynamic(uid,longitude,latitude,"1","80")
                .subscribe(new Subscriber<BasePaging<UserDynamic>>() {
                    @Override
                    public void onCompleted() {
                        contentLoadingComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        contentLoadingError();
                    }

                    @Override
                    public void onNext(BasePaging<UserDynamic> userDynamics) {
                        // The adapter and layout manager are created only here, so if the request
                        // errors or emits nothing, the RecyclerView keeps no adapter. This
                        // activity is also passed to the adapter as its load-more source.
                        userDynamicAdapter = new UserDynamicAdapter(UserDynamicActivity.this,userDynamics.getList(),UserDynamicActivity.this);
                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(UserDynamicActivity.this);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(userDynamicAdapter);
                    }
                });
    }

    @Override
    public String setupToolBarTitle() {
        return "最新动态";
    }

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
}
