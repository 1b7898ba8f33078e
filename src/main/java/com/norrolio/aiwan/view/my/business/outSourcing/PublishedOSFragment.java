/*
 * Shows a vertical list of outsourcing items, with dividers, for one listing type passed in
 * through the arguments. newInstance stores the type in the argument bundle, onCreate reads it
 * into mType, and loadData chooses the request by that type. Type "0" calls myPublishedOS with the
 * current user's id, while "1" and "2" call myReceiveOS with the stored coordinates. Each
 * request's onNext keeps the returned list in mItemList, and onCompleted calls refreshView, which
 * rebuilds the adapter and shows or hides the no-data label. mSubscription holds the one request
 * in flight, and a new load or the view's destruction unsubscribes it.
 */
package com.norrolio.aiwan.view.my.business.outSourcing;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.adapter.OutSourcingAdapetr;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.mode.bean.BasePaging;
import com.norrolio.aiwan.mode.bean.OutSourcingItem;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.arad.support.loadmore.ILoadMoreAdapter;
import com.norrolio.arad.support.recyclerview.divider.HorizontalDividerItemDecoration;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class PublishedOSFragment extends Fragment {
    /**
     * Bundle key under which newInstance stores the type and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Listing type "0", "1" or "2". Any other value, including null, makes loadData issue no
     * request. It is also handed to the adapter.
     */
    private String mType;

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    OutSourcingAdapetr mOutSourcingAdapetr;
    @Bind(R.id.no_data)
    TextView mNoData;

    /**
     * Lives on the fragment rather than the view, so onViewCreated can show it again after the
     * view is rebuilt without a new request.
     */
    private List<OutSourcingItem> mItemList;  //数据源

    private Subscription mSubscription;

    public PublishedOSFragment() {
        // Required empty public constructor
    }

    /**
     * Use this instead of the constructor so the type is kept in the arguments, which Android
     * restores when it recreates the fragment through the empty constructor.
     */
    public static PublishedOSFragment newInstance(String param1) {
        PublishedOSFragment fragment = new PublishedOSFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mType stays null and loadData does nothing.
        if (getArguments() != null) {
            mType = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_published_o, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).build());
        // A list kept from an earlier view is shown at once; otherwise the data is fetched.
        if (mItemList != null)
            refreshView();
        else
            loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible a fresh request is made, replacing any request still
        // in flight.
        if (isVisibleToUser)
            loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cancelling stops the request's callbacks from reaching views that unbind has just
        // cleared.
        if (mSubscription != null && !mSubscription.isUnsubscribed())
            mSubscription.unsubscribe();
    }

    /**
     * 加载网络数据
     */
    private void loadData() {
        // Cancel the earlier request so only the latest response fills mItemList.
        if (mSubscription != null && !mSubscription.isUnsubscribed())
            mSubscription.unsubscribe();
        if ("0".equals(mType)) {//我发包的业务
            String userId = AppHolder.getInstance().user.getId() + "";
            // The same fixed arguments "1" and "100" go with every call. The numeric user id
            // becomes a string by concatenation with "".
            mSubscription = APIFactory.getInstance().myPublishedOS(userId, "1", "100")
                    .subscribe(new Subscriber<BasePaging<OutSourcingItem>>() {
                        @Override
                        public void onCompleted() {
                            refreshView();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the no-data label is shown, and mItemList and the current
                            // adapter are left as they were.
                            mNoData.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onNext(BasePaging<OutSourcingItem> outSourcingItemBasePaging) {
                            // Only the list is stored here. If onNext fires more than once the
                            // last list wins, and nothing is drawn until onCompleted.
                            mItemList = outSourcingItemBasePaging.getList();
                        }
                    });
        } else if ("1".equals(mType) || "2".equals(mType)) {//接包的业务
            // For type "1" the user id stays null, so only the coordinates identify the request.
            // Type "2" adds the user's id.
            String userId = null;
            if ("2".equals(mType)){
                userId = AppHolder.getInstance().user.getId() + "";
            }
            String lon = AppHolder.getInstance().longitude;
            String lat = AppHolder.getInstance().latitude;
            mSubscription = APIFactory.getInstance().myReceiveOS(userId, lon,
                    lat, "1", "100")
                    .subscribe(new Subscriber<BasePaging<OutSourcingItem>>() {
                        @Override
                        public void onCompleted() {
                            refreshView();
                        }

                        @Override
                        public void onError(Throwable e) {
                            mNoData.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onNext(BasePaging<OutSourcingItem> outSourcingItemBasePaging) {
                            mItemList = outSourcingItemBasePaging.getList();
                        }
                    });
        }
    }

    /**
     * 显示刷新后的数据
     */
    private void refreshView() {
        //无数据提示
        if (mItemList.size() > 0)
            mNoData.setVisibility(View.GONE);
        else
            mNoData.setVisibility(View.VISIBLE);

        // A new adapter is built on every refresh. The load-more callback answers false to all
        // three questions, so the adapter is never told that more items are coming.
        mOutSourcingAdapetr = new OutSourcingAdapetr(getActivity(), mItemList, mType, new ILoadMoreAdapter() {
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
        mRecyclerView.setAdapter(mOutSourcingAdapetr);

    }
}
