/*
 * Shows the members of either a nearby channel or a chat group in a four-column grid, choosing the
 * source from the intent's "type" extra. A channel takes two steps: its details are fetched by
 * room id and the current user's id, then its members are fetched by the returned chat room id. A
 * chat group's members are fetched directly by group id. Both paths store the emitted list in
 * onlineUserList and rebuild the grid when their request completes. The flag in the channel
 * subscriber makes sure only one completion handler shows the result.
 */
package com.norrolio.aiwan.view.nearby;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.adapter.UserOnlineAdapter;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.mode.bean.NearbyChannelItem;
import com.norrolio.aiwan.mode.bean.PeopleItem;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class UserOnlineActivity extends ToolBarActivity{

    @Bind(R.id.arad_content)
    RecyclerView rcViewUserOnlineGrid;
    UserOnlineAdapter userOnlineAdapter;

    List<PeopleItem> onlineUserList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_online);
        ButterKnife.bind(this);
        // Starting with an empty list means a request that completes without emitting anything
        // still shows an empty grid rather than passing null to the adapter.
        onlineUserList=new ArrayList<>();

        String type = getIntent().getStringExtra("type");
        // The null check runs before equals. Only the exact value "0" selects the channel path; a
        // missing type or any other value loads a chat group.
        if(!StringUtils.isNull(type)&&type.equals("0")){
            loadDataChannel();
        }else {
            loadDataChatGroup();
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "群成员";
    }

    private void loadDataChannel(){

        contentLoading();
        // The current user's id is turned into a string by concatenation, because the API takes
        // string arguments.
        String roomId = getIntent().getStringExtra("roomId");
        String uId="" + AppHolder.getInstance().user.getId();
        APIFactory.getInstance().loadNearbyChannelDetail(roomId,uId)
                .subscribe(new Subscriber<NearbyChannelItem>() {
                    // Set once the member request has started. The outer onCompleted must then
                    // leave the refresh to the inner subscriber; otherwise it would draw the grid
                    // from the still-empty list before the members arrive.
                    private boolean memberRequested;

                    @Override
                    public void onCompleted() {
                        // This runs only when the channel detail emitted nothing non-null. In that
                        // case the grid is built from the initial empty list.
                        if(!memberRequested){
                            refreshView(onlineUserList);
                            contentLoadingComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        contentLoadingError();
                    }

                    @Override
                    public void onNext(NearbyChannelItem nearbyChannelItem) {
                        if(nearbyChannelItem!=null){
                            memberRequested = true;
                            // The nested member request is subscribed from inside onNext. Its own
                            // completion and error handlers end the loading state for this path.
                            APIFactory.getInstance().loadAllMemberFromChannel(nearbyChannelItem.getChatroom_id()+"")
                                    .subscribe(new Subscriber<List<PeopleItem>>() {
                                        @Override
                                        public void onCompleted() {
                                            refreshView(onlineUserList);
                                            contentLoadingComplete();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            contentLoadingError();
                                        }

                                        @Override
                                        public void onNext(List<PeopleItem> onlineUserItems) {
                                            // Each emission replaces the list rather than adding
                                            // to it, so the last list emitted is the one
                                            // displayed.
                                            onlineUserList = onlineUserItems;
                                        }
                                    });
                        }
                    }
                });
    }

    private void loadDataChatGroup(){
        String gid = getIntent().getStringExtra("gid");
        contentLoading();
        APIFactory.getInstance().loadAllMemberFromChatGroup(gid)
                .subscribe(new Subscriber<List<PeopleItem>>() {
                    @Override
                    public void onCompleted() {
                        refreshView(onlineUserList);
                        contentLoadingComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        contentLoadingError();
                    }

                    @Override
                    public void onNext(List<PeopleItem> onlineUserItems) {
                        // As in the channel path, each emission replaces onlineUserList, and the
                        // grid is built only once the request completes.
                        onlineUserList = onlineUserItems;
                    }
                });
    }

    private void refreshView(List<PeopleItem> list){

        // A new adapter and layout manager are created on every call instead of updating an
        // existing adapter.
        userOnlineAdapter = new UserOnlineAdapter(this,list);
        // The grid uses four columns, so twelve members fill three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);

        rcViewUserOnlineGrid.setLayoutManager(gridLayoutManager);
        rcViewUserOnlineGrid.setAdapter(userOnlineAdapter);
    }
}
