/*
 * Shows a vertical list of nearby channels fetched for the longitude and latitude held in
 * AppHolder. onCreateView inflates the layout and binds the RecyclerView, then onViewCreated
 * either rebuilds the list from items the fragment already holds or starts loadData. loadData
 * subscribes to the API call, keeps each emitted list in nearbyChannelItemList, and on completion
 * calls refreshView, which puts a fresh adapter over that list. onDestroyView unbinds the views
 * and cancels any pending subscription.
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
import com.norrolio.aiwan.adapter.NearbyChannelAdapetr;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.mode.bean.NearbyChannelItem;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.arad.base.ToolBarFragment;
import com.norrolio.arad.support.loadmore.ILoadMoreAdapter;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * A simple {@link Fragment} subclass.
 */
public class NearbyChannelFragment extends ToolBarFragment {

    @Bind(R.id.nearby_channel_recycle_view)
    RecyclerView nearbyChannelRecycleView;

    /**
     * Lives on the fragment instance rather than the view, so it survives onDestroyView; when the
     * view is rebuilt, onViewCreated reuses it instead of calling the API again.
     */
    private List<NearbyChannelItem> nearbyChannelItemList;

    NearbyChannelAdapetr nearbyChannelAdapetr;

    Subscription subscription;

    public NearbyChannelFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_nearby_channel, container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A non-null list means a previous load already finished, so only the adapter and layout
        // manager need rebuilding on the new RecyclerView.
        if(nearbyChannelItemList != null){
            refreshView();
        }else{
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cancelling stops onCompleted from calling refreshView after ButterKnife.unbind has set
        // the RecyclerView field to null.
        if(subscription != null) {
            subscription.unsubscribe();
        }
    }

    private void loadData() {
        String longitude = AppHolder.getInstance().longitude;
        String latitude = AppHolder.getInstance().latitude;
        // The loading state is shown before subscribing, so a callback that fires straight away
        // during subscribe can still replace it with the complete or error state.
        contentLoading();
        subscription = APIFactory.getInstance().loadNearbyChannel(longitude, latitude).subscribe(new Subscriber<List<NearbyChannelItem>>() {
            @Override
            public void onCompleted() {
                // The list is built before the loading indicator is cleared; onNext has already
                // stored the data by the time this runs.
                refreshView();
                contentLoadingComplete();
            }

            @Override
            public void onError(Throwable e) {
                contentLoadingError();
            }

            @Override
            public void onNext(List<NearbyChannelItem> nearbyChannelItems) {
                // Each emission overwrites the previous one, so only the last list emitted before
                // completion is shown.
                nearbyChannelItemList = nearbyChannelItems;
            }
        });
    }

    private void refreshView(){
        // A new adapter is built on every call. All three load-more callbacks return false, so the
        // list never asks for a further page.
        nearbyChannelAdapetr = new NearbyChannelAdapetr(getActivity(), nearbyChannelItemList, new ILoadMoreAdapter() {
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
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        nearbyChannelRecycleView.setLayoutManager(linearLayoutManager);
        nearbyChannelRecycleView.setAdapter(nearbyChannelAdapetr);
    }
}
