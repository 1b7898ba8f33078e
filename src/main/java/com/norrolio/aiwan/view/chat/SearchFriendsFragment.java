/*
 * Shows a search screen that runs in one of two modes, chosen by the "type" argument: "0" lists
 * and searches people, and any other value lists and searches chat groups. onViewCreated either
 * redraws a list already held in peopleItemList or groupList or fetches a first list, then hooks
 * the Enter key of the search box to a keyword search. Each load or search stores the received
 * list from onNext and redraws only in onCompleted, by putting a fresh adapter and layout manager
 * on the RecyclerView. The view fields are bound in onCreateView and cleared in onDestroyView, so
 * both refresh methods check the list view for null before touching it.
 */
package com.norrolio.aiwan.view.chat;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.adapter.ChatGroupAdapter;
import com.norrolio.aiwan.adapter.NearbyPeopleAdapter;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.mode.bean.BasePaging;
import com.norrolio.aiwan.mode.bean.ChatGroupItem;
import com.norrolio.aiwan.mode.bean.PeopleItem;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.support.loadmore.ILoadMoreAdapter;
import com.norrolio.arad.support.recyclerview.divider.HorizontalDividerItemDecoration;

import java.util.List;

import rx.Subscriber;

/**
 * Use the {@link SearchFriendsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SearchFriendsFragment extends Fragment {
    /**
     * Both view fields are filled by ButterKnife.bind in onCreateView and set back to null by
     * unbind in onDestroyView.
     */
    @Bind(R.id.edit_search_friend)
    EditText editSearchFriend;
    @Bind(R.id.recycler_view_search_result)
    RecyclerView recyclerViewSearchResult;
    /**
     * Last people list received, shared by the first load and keyword search; it is kept across
     * view recreation so onViewCreated can redraw without fetching again.
     */
    List<PeopleItem> peopleItemList;
    /**
     * Group counterpart of peopleItemList, written by loadGroupData and searchGroup and read by
     * refreshGroupView.
     */
    List<ChatGroupItem> groupList;
    // the fragment initialization parameters
    private static final String ARG_TYPE = "type";
    private static final String ARG_UID = "uid";

    /**
     * Mode selector: "0" means people, and any other value, including null when no arguments were
     * set, means groups.
     */
    private String mType;
    /**
     * User id sent with the first people and group loads; keyword searches do not send it.
     */
    private String mUid;

    public SearchFriendsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SearchFriendsFragment.
     */
    public static SearchFriendsFragment newInstance(String param1, String param2) {
        // The two values go into the argument bundle rather than fields, so they survive the
        // system recreating the fragment; param1 becomes the mode and param2 the user id.
        SearchFriendsFragment fragment = new SearchFriendsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, param1);
        args.putString(ARG_UID, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the bare constructor there are no arguments, so both fields stay null and the
        // fragment runs in group mode.
        if (getArguments() != null) {
            mType = getArguments().getString(ARG_TYPE);
            mUid = getArguments().getString(ARG_UID);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_search_friends, container, false);
        // Must run before onViewCreated reads the bound fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化 内容
        recyclerViewSearchResult.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity()).build());

        // In people mode a list already held is redrawn at once, otherwise the known-friend list
        // for mUid is fetched; group mode does the same with the nearby-group list.
        if ("0".equals(mType)) {//搜索好友
            if (peopleItemList != null) {
                refreshFriendView();
            } else {
                loadFriendData();
            }
            editSearchFriend.setHint("艾玩号，手机号或姓名");
        } else {//搜索群
            editSearchFriend.setHint("搜索");

            if (groupList != null) {
                refreshGroupView();
            } else {
                loadGroupData();
            }
        }
        // Only the ACTION_DOWN of Enter is consumed by returning true; the matching key-up and
        // every other key fall through to the text box's normal handling. The soft keyboard is
        // hidden first, then the current text, which may be empty, goes to the search for the
        // current mode.
        editSearchFriend.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        //隐藏键盘
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        String keyword = editSearchFriend.getText().toString();
                        if ("0".equals(mType)) {//搜索好友
                            searchPeople(keyword);
                        } else {
                        /*搜索群*/
                            searchGroup(keyword);
                        }
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a response that arrives later finds
        // recyclerViewSearchResult null and skips the redraw.
        ButterKnife.unbind(this);
    }

    /**
     * Fetches the people list for mUid. onNext only stores the list and onCompleted draws it, so
     * if the stream emits several times, only the last emission is shown. onError leaves the field
     * and the view unchanged.
     */
    private void loadFriendData() {
        APIFactory.getInstance()
                .loadKnowFriend(mUid)
                .subscribe(new Subscriber<List<PeopleItem>>() {
                    @Override
                    public void onCompleted() {
                        refreshFriendView();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<PeopleItem> peopleItems) {
                        peopleItemList = peopleItems;
                    }
                });
    }

    /**
     * Rebuilds rather than updates: each call wraps the current peopleItemList in a new adapter
     * and layout manager. It does nothing until both the list and the bound view exist.
     */
    private void refreshFriendView() {
        if (peopleItemList != null && recyclerViewSearchResult != null) {
            // The load-more callback always reports no more results, no error and not loading, so
            // the adapter treats the list as complete.
            NearbyPeopleAdapter nearbyPeopleAdapter = new NearbyPeopleAdapter(getActivity(), peopleItemList, "", new ILoadMoreAdapter() {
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
            recyclerViewSearchResult.setLayoutManager(linearLayoutManager);
            recyclerViewSearchResult.setAdapter(nearbyPeopleAdapter);
        }
    }

    /**
     * Same pattern as loadFriendData, but the request also carries the longitude and latitude
     * cached in AppHolder; the received list replaces groupList.
     */
    private void loadGroupData() {
        String longitude = AppHolder.getInstance().longitude;
        String latitude = AppHolder.getInstance().latitude;
        APIFactory.getInstance()
                .loadNearbyGroup(mUid, longitude, latitude)
                .subscribe(new Subscriber<List<ChatGroupItem>>() {
                    @Override
                    public void onCompleted() {
                        refreshGroupView();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<ChatGroupItem> peopleItems) {
                        groupList = peopleItems;
                    }
                });
    }

    /**
     * Group counterpart of refreshFriendView; it replaces the adapter and layout manager on every
     * call.
     */
    private void refreshGroupView() {
        if (groupList != null && recyclerViewSearchResult != null) {
            ChatGroupAdapter chatGroupAdapter = new ChatGroupAdapter(getActivity(), groupList, false);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerViewSearchResult.setLayoutManager(linearLayoutManager);
            recyclerViewSearchResult.setAdapter(chatGroupAdapter);
        }
    }

    /*搜索好友*/
    private void searchPeople(String keyword) {
        ((ToolBarActivity) getActivity()).showProgress(true);
        // Shows the host's progress indicator before the request, so the host activity must be a
        // ToolBarActivity. The result replaces peopleItemList, so the list on screen is swapped
        // for the search results.
        APIFactory.getInstance()
                .searchPeople(keyword)
                .subscribe(new Subscriber<BasePaging<PeopleItem>>() {
                    @Override
                    public void onCompleted() {
                        // The fragment may be detached by the time the response arrives;
                        // getActivity then returns null and the callback stops before casting it.
                        if (getActivity() == null) return;
                        ((ToolBarActivity) getActivity()).showProgress(false);

                        refreshFriendView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getActivity() == null) return;
                        ((ToolBarActivity) getActivity()).showProgress(false);

                    }

                    @Override
                    public void onNext(BasePaging<PeopleItem> peopleItemBasePaging) {
                        // Only the list part of the paged result is kept; its paging data is not
                        // stored, so only the items returned in this one response are shown.
                        peopleItemList = peopleItemBasePaging.getList();
                    }
                });
    }

    private void searchGroup(String keyword) {
        ((ToolBarActivity) getActivity()).showProgress(true);
        // Unlike loadGroupData, the coordinates come from the logged-in user's stored position:
        // getCurrent_position_j is sent as the longitude and getCurrent_position_w as the
        // latitude.
        String longitude = AppHolder.getInstance().user.getCurrent_position_j();
        String latitude = AppHolder.getInstance().user.getCurrent_position_w();
        APIFactory.getInstance()
                .searchChatGroup(keyword, longitude, latitude)
                .subscribe(new Subscriber<BasePaging<ChatGroupItem>>() {
                    @Override
                    public void onCompleted() {
                        if (getActivity() == null) return;
                        ((ToolBarActivity) getActivity()).showProgress(false);

                        refreshGroupView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Progress is hidden on failure as well, while groupList and the list view
                        // keep their earlier contents.
                        if (getActivity() == null) return;
                        ((ToolBarActivity) getActivity()).showProgress(false);
                    }

                    @Override
                    public void onNext(BasePaging<ChatGroupItem> chatGroupItemBasePaging) {
                        // Replaces groupList, so refreshGroupView in onCompleted then shows only
                        // these results.
                        groupList = chatGroupItemBasePaging.getList();
                    }
                });
    }

}
