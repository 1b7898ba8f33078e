/*
 * Search screen: a submitted query is sent to the search API with the stored device coordinates,
 * and the first page of user dynamics it returns is shown in a vertical list. The SearchView is
 * styled and expanded on creation. The activity also passes itself to the adapter as the load-more
 * source, and that source reports no further pages, no error and no load in progress.
 */
package com.norrolio.aiwan.view.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.norrolio.arad.support.log.KLog;
import com.norrolio.arad.utils.AnimUtil;

import rx.Subscriber;

public class SearchAllActivity extends ToolBarActivity implements ILoadMoreAdapter {
    @Bind(R.id.search_view)
    SearchView mSearchView;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    UserDynamicAdapter userDynamicAdapter;
    String longitude, latitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_all);
        ButterKnife.bind(this);
        initSeachView(mSearchView);
        // Coordinates are read once here, so every search made in this activity uses the location
        // held when it opened.
        longitude = AppHolder.getInstance().longitude;
        latitude = AppHolder.getInstance().latitude;
        // Expands the search field at once so the user can type without tapping it first.
        mSearchView.onActionViewExpanded();
        mSearchView.setOnQueryTextListener(new android.support.v7.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                KLog.d("submit:" + s);
                // Requests page "1" with page size "20"; this is the only page this screen
                // fetches.
                APIFactory.getInstance().search(s, longitude, latitude, "1", "20").subscribe(new Subscriber<BasePaging<UserDynamic>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BasePaging<UserDynamic> userDynamics) {
                        // Each result builds a new adapter and layout manager, so a later search
                        // replaces the earlier list rather than adding to it.
                        userDynamicAdapter = new UserDynamicAdapter(SearchAllActivity.this, userDynamics.getList(), SearchAllActivity.this);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(SearchAllActivity.this);
                        mRecyclerView.setLayoutManager(mLayoutManager);
                        mRecyclerView.setAdapter(userDynamicAdapter);
                    }
                });
                // Returning false leaves the SearchView to carry out its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                KLog.d("change:" + s);
                return false;
            }
        });
    }

    /**
     * Always false, like hasError and isLoading, so this screen reports no further pages to load.
     */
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


    /**
     * 返回
     *
     * @param view
     */
    public void myBack(View view) {
        // finish runs first, then the slide-out transition is applied to the closing activity.
        this.finish();
        AnimUtil.intentSlidOut(this);
    }


    /**
     * 修改searchview样式
     *
     * @param mSearch
     */
    private void initSeachView(SearchView mSearch) {
        if (mSearch != null) {
            //修改icon
            ImageView searchButton = (ImageView) mSearch.findViewById(R.id.search_mag_icon);
            // Each inner view lookup is null-checked because no view may exist under that id.
            if (searchButton != null) {
                searchButton.setImageResource(R.drawable.ic_search_black_big);
            }
            //修改输入字体颜色
            TextView searchTextView = (TextView) mSearch.findViewById(R.id.search_src_text);
            if (searchTextView != null) {
                searchTextView.setTextColor(getResources().getColor(R.color.white));
            }
            // Keeps the field shown as an expanded input rather than collapsed to an icon.
            mSearch.setIconifiedByDefault(false);
        }
    }
}
