/*
 * Shows the current user's friends in a RecyclerView. The friend list is kept in chatUserItemList
 * across view recreation. onViewCreated reuses a non-empty list; otherwise loadData fetches it,
 * stores it in onNext and builds the adapter in onCompleted. UpdateAddressBook events arrive
 * through an EventBus registration that lasts from onCreate to onDestroy.
 */
package com.norrolio.aiwan.view.chat;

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
import com.norrolio.aiwan.adapter.ChatAddressBookAdapter;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.mode.bean.EventItem;
import com.norrolio.aiwan.mode.bean.PeopleItem;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.arad.base.ToolBarFragment;
import com.norrolio.arad.support.recyclerview.divider.HorizontalDividerItemDecoration;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

public class ChatAddressBookFragment extends ToolBarFragment {

    ChatAddressBookAdapter chatAddressBookAdapter;
    private List<PeopleItem> chatUserItemList;

    @Bind(R.id.rcView_chat_address_book)
    RecyclerView rcViewChatAddressBook;

    Subscription subscription;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and not with the view, so update events still arrive while the view is
        // destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_address_book, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cached list outlives onDestroyView, so a recreated view is filled without a request;
        // an empty list, e.g. cleared by an event or left by a failed load, triggers a reload.
        if (chatUserItemList != null && chatUserItemList.size() > 0) {
            refreshView();
        } else {
            loadData();
        }
    }

    public void onEventMainThread(EventItem event) {
        if (EventItem.EventType.UpdateAddressBook.equals(event.getEventType())) {
            // unbind in onDestroyView nulls this field, so null means no view exists to refresh.
            if (rcViewChatAddressBook == null) {
                // 视图未创建时清空缓存，下次创建视图时重新加载
                if (chatUserItemList != null) {
                    chatUserItemList.clear();
                }
            } else {
                loadData();
            }
        }
    }


    private void refreshView() {
        chatAddressBookAdapter = new ChatAddressBookAdapter(getActivity(), chatUserItemList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rcViewChatAddressBook.setLayoutManager(linearLayoutManager);
        rcViewChatAddressBook.setAdapter(chatAddressBookAdapter);
        // refreshView runs again on each reload of the same RecyclerView; the layout manager and
        // adapter are replaced each time, but the divider is added only once.
        if (rcViewChatAddressBook.getItemDecorationCount() == 0)
            rcViewChatAddressBook.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).build());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

        // Unsubscribing keeps onCompleted from calling refreshView after the RecyclerView field is
        // nulled.
        if (subscription != null) {
            subscription.unsubscribe();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void loadData() {
        // Requires a logged-in user in AppHolder; the id becomes a string by concatenation.
        String userId = AppHolder.getInstance().user.getId() + "";
        contentLoading();
        // onErrorReturn turns a failed request into an empty list, so such a failure ends in
        // onCompleted with an empty screen, not in onError.
        subscription = APIFactory.getInstance().loadMyFriends(userId).onErrorReturn(new Func1<Throwable, List<PeopleItem>>() {
            @Override
            public List<PeopleItem> call(Throwable throwable) {
                return new ArrayList<>();
            }
        }).subscribe(new Subscriber<List<PeopleItem>>() {
            @Override
            public void onCompleted() {

                refreshView();
                contentLoadingComplete();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                contentLoadingError();
            }

            @Override
            public void onNext(List<PeopleItem> chatUserItems) {

                // Only stores the list; the adapter is rebuilt in onCompleted.
                chatUserItemList = chatUserItems;
            }
        });
    }
}
