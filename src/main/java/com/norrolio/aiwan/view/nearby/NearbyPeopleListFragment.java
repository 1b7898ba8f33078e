/*
 * Shows one list of nearby people, filtered by the sex string passed to newInstance, for the
 * longitude and latitude held in AppHolder. onCreate reads the argument and builds a single
 * adapter that outlives view recreation. onViewCreated sets up the RecyclerView with that adapter
 * and either refreshes from the list already held or calls loadData. loadData stores each emitted
 * list and, on completion, refreshView removes the current user's entry and passes the list to the
 * adapter. onDestroyView unbinds the views and cancels the request.
 */
package com.norrolio.aiwan.view.nearby;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.adapter.NearbyPeopleAdapter;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.mode.bean.PeopleItem;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.arad.base.ToolBarFragment;
import com.norrolio.arad.support.loadmore.ILoadMoreAdapter;
import com.norrolio.arad.support.recyclerview.divider.HorizontalDividerItemDecoration;

import java.util.Iterator;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * A simple {@link Fragment} subclass.
 */
public class NearbyPeopleListFragment extends ToolBarFragment {

    private static final String SEX_PARAM1 = "sex";

    /**
     * May be null, as for the third pager tab, and is passed unchanged to both the adapter and the
     * API call.
     */
    private String mSex;

    @Bind(R.id.rcView_nearby_people)
    RecyclerView rcViewNearbyPeople;

    /**
     * Kept on the fragment, so when the view is rebuilt it is shown again without a new request.
     */
    List<PeopleItem> peopleItemList;

    NearbyPeopleAdapter nearbyPeopleAdapter;

    Subscription subscription;

    public static NearbyPeopleListFragment newInstance(String param1) {
        NearbyPeopleListFragment fragment = new NearbyPeopleListFragment();
        Bundle args = new Bundle();
        args.putString(SEX_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    public NearbyPeopleListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSex = getArguments().getString(SEX_PARAM1);
        }
        // Built once per fragment instance while peopleItemList is still null; data reaches it
        // later through setList in refreshView. The load-more callbacks all return false, so no
        // further pages are requested.
        nearbyPeopleAdapter = new NearbyPeopleAdapter(getActivity(), peopleItemList, mSex, new ILoadMoreAdapter() {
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
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_nearby_people_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rcViewNearbyPeople.setLayoutManager(linearLayoutManager);
        // Each onViewCreated gets a new RecyclerView, so adding the divider here gives one
        // decoration per view.
        rcViewNearbyPeople.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).build());
        rcViewNearbyPeople.setAdapter(nearbyPeopleAdapter);
        // A held list means an earlier load finished, so only the adapter needs updating.
        if (peopleItemList != null) {
            refreshView();
        } else {
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    private void loadData() {
        // The loading state is shown before the request is built and subscribed.
        contentLoading();
        String longitude = AppHolder.getInstance().longitude;
        String latitude = AppHolder.getInstance().latitude;
        // mSex filters the request; the same coordinates are read fresh from AppHolder on every
        // load.
        subscription = APIFactory.getInstance()
                .loadNearbyPeople(mSex, longitude, latitude)
                .subscribe(new Subscriber<List<PeopleItem>>() {
                    @Override
                    public void onCompleted() {
                        refreshView();
                        contentLoadingComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                       contentLoadingError();
                    }

                    @Override
                    public void onNext(List<PeopleItem> peopleItems) {
                        // Each emission replaces the stored list; only the last one is used on
                        // completion.
                        peopleItemList = peopleItems;
                    }
                });
    }

    private void refreshView() {
        if (peopleItemList != null) {
            // The filter is skipped entirely when the id is 0.
            int userId = AppHolder.getInstance().user.getId();
            // Drop the current user from the list
            if (userId != 0) {
                // The iterator removes the match from the stored list in place, so a later
                // refreshView on the same list finds nothing to drop; the loop stops after the
                // first match, so a duplicate id would stay.
                for (Iterator<PeopleItem> stuIter = peopleItemList.iterator(); stuIter.hasNext(); ) {
                    PeopleItem peopleItem = stuIter.next();
                    if (peopleItem.getId() == userId) {
                        stuIter.remove();
                        break;
                    }
                }
            }
            // The same list object is handed to the adapter each time, already stripped of the
            // current user.
            nearbyPeopleAdapter.setList(peopleItemList);
        }
    }
}
