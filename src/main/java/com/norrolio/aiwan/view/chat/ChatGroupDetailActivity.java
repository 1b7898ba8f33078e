/*
 * Shows one chat group's details and lets the current user join or leave it. onCreate requests the
 * group's member list and its detail in parallel, zips both results into a ChatGroupDetailZip, and
 * fills the header, member count and up to four member avatars from it. The loaded detail is kept
 * in a field that onClick and the toolbar title read, so the join/leave button does nothing until
 * the detail arrives. Joining or leaving calls the server, posts a change event on the app bus and
 * closes the screen; leaving also tries to clear the group's local chat data.
 */
package com.norrolio.aiwan.view.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.mode.bean.ChatGroupDetail;
import com.norrolio.aiwan.mode.bean.PeopleItem;
import com.norrolio.aiwan.support.CropCircleTransformation;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.aiwan.util.Constants;
import com.norrolio.aiwan.view.nearby.UserOnlineActivity;
import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.support.log.KLog;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.arad.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func2;

public class ChatGroupDetailActivity extends ToolBarActivity {

    @Bind(R.id.img_chat_group_avatar) ImageView imgChatGroupAvatar;
    @Bind(R.id.txt_chat_group_desc) TextView txtChatGroupDesc;
    @Bind(R.id.img_chat_group_member1) ImageView imgChatGroupMember1;
    @Bind(R.id.img_chat_group_member2) ImageView imgChatGroupMember2;
    @Bind(R.id.img_chat_group_member3) ImageView imgChatGroupMember3;
    @Bind(R.id.img_chat_group_member4) ImageView imgChatGroupMember4;
    @Bind(R.id.img_user_detail_next) ImageView imgUserDetailNext;
    @Bind(R.id.btn_chat_group) Button btnChatGroup;
    @Bind(R.id.txt_group_all_member) TextView txtGroupAllMember;

    /**
     * Group id taken from the launching intent's gid extra; it drives both loads, the member list
     * screen and leaving the group.
     */
    String gid;
    /**
     * Latest detail from the server; null until the zipped load emits, and every reader checks for
     * null before using it.
     */
    ChatGroupDetail chatGroupDetail;
    /**
     * Kept so onDestroy can cancel the combined load.
     */
    Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_group_detail);
        ButterKnife.bind(this);
        gid = getIntent().getStringExtra("gid");
        // Concatenating with an empty string turns the user id into a String for the detail
        // request, whatever its type.
        String uid = ""+AppHolder.getInstance().user.getId();
        final Observable<List<PeopleItem>> allMemberObserver = APIFactory.getInstance()
                .loadAllMemberFromChatGroup(gid);
        final Observable<ChatGroupDetail> chatGroupDetailObserver = APIFactory.getInstance()
                .loadChatGroupDetail(gid, uid);
        // zip waits for one value from each source and pairs them, so the UI is filled in one
        // pass. If either source errors, no pair is emitted and none of the views below are
        // filled.
        subscription = Observable.zip(allMemberObserver, chatGroupDetailObserver, new Func2<List<PeopleItem>, ChatGroupDetail, ChatGroupDetailZip>() {
            @Override
            public ChatGroupDetailZip call(List<PeopleItem> onlineUserItems, ChatGroupDetail chatGroupDetail) {
                ChatGroupDetailZip chatGroupDetailZip = new ChatGroupDetailZip();
                chatGroupDetailZip.setOnlineUserItems(onlineUserItems);
                chatGroupDetailZip.setChatGroupDetail(chatGroupDetail);
                return chatGroupDetailZip;
            }
        }).subscribe(new Subscriber<ChatGroupDetailZip>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ChatGroupDetailZip chatGroupDetailZip) {
                // Stored before any view work, so the button handler and the title see the same
                // detail that is shown.
                chatGroupDetail = chatGroupDetailZip.getChatGroupDetail();
                if(chatGroupDetail != null){
                    txtChatGroupDesc.setText(chatGroupDetail.getDescription());
                    // The title view is written directly here because setupToolBarTitle returns an
                    // empty string while the detail is null.
                    getmTitle().setText(chatGroupDetail.getName());
                    // Without a face image the avatar view keeps what the layout gives it.
                    // Otherwise the relative path is appended to Constants.IMAGE_URL.
                    if (!StringUtils.isNull(chatGroupDetail.getFace_img())) {
                        Glide.with(ChatGroupDetailActivity.this)
                                .load(Constants.IMAGE_URL + chatGroupDetail.getFace_img())
                                .into(imgChatGroupAvatar);
                    }
                    if (chatGroupDetail != null) {
                        // The label tracks membership, matching the branch onClick takes for the
                        // same button: quitGroup when joined, add2Chat otherwise.
                        if (chatGroupDetail.isHas_joined()) {
                            btnChatGroup.setText("申请退群");
                        } else {
                            btnChatGroup.setText("申请加入");
                        }
                    }
                }

                List<PeopleItem> items = chatGroupDetailZip.getOnlineUserItems();
                if (items != null) {
                    // The count is the full list size even though at most four avatars are drawn;
                    // for example, a list of 9 shows "9人" and four avatars.
                    txtGroupAllMember.setText(items.size() + "人");
                    // Slots fill in list order, one per index from 0 to 3, and each size check
                    // guards its own index. A two-member list fills slots one and two and leaves
                    // three and four untouched.
                    if (items.size() > 0) {
                        if (!StringUtils.isNull(items.get(0).getImg_url())) {
                            Glide.with(ChatGroupDetailActivity.this)
                                    .load(Constants.IMAGE_URL + items.get(0).getImg_url())
                                    .bitmapTransform(new CropCircleTransformation(ChatGroupDetailActivity.this))
                                    .into(imgChatGroupMember1);
                            // A slot becomes visible only when its member has an image path. A
                            // member without one leaves that slot as the layout set it, so a later
                            // slot can be visible while this one is not.
                            imgChatGroupMember1.setVisibility(View.VISIBLE);
                        }
                    }
                    if (items.size() > 1) {
                        if (!StringUtils.isNull(items.get(1).getImg_url())) {
                            Glide.with(ChatGroupDetailActivity.this)
                                    .load(Constants.IMAGE_URL + items.get(1).getImg_url())
                                    .bitmapTransform(new CropCircleTransformation(ChatGroupDetailActivity.this))
                                    .into(imgChatGroupMember2);
                            imgChatGroupMember2.setVisibility(View.VISIBLE);
                        }
                    }
                    if (items.size() > 2) {
                        if (!StringUtils.isNull(items.get(2).getImg_url())) {
                            Glide.with(ChatGroupDetailActivity.this)
                                    .load(Constants.IMAGE_URL + items.get(2).getImg_url())
                                    .bitmapTransform(new CropCircleTransformation(ChatGroupDetailActivity.this))
                                    .into(imgChatGroupMember3);
                            imgChatGroupMember3.setVisibility(View.VISIBLE);
                        }
                    }
                    if (items.size() > 3) {
                        if (!StringUtils.isNull(items.get(3).getImg_url())) {
                            Glide.with(ChatGroupDetailActivity.this)
                                    .load(Constants.IMAGE_URL + items.get(3).getImg_url())
                                    .bitmapTransform(new CropCircleTransformation(ChatGroupDetailActivity.this))
                                    .into(imgChatGroupMember4);
                            imgChatGroupMember4.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Shared handler for the member row and the join/leave button, reached through the bound click
     * listeners.
     */
    @OnClick({R.id.rl_chat_group_member, R.id.btn_chat_group})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_chat_group_member) {
            // Opens the member list for this group, passing gid and a type extra of "1".
            Intent intent = new Intent(ChatGroupDetailActivity.this, UserOnlineActivity.class);
            intent.putExtra("gid", gid);
            intent.putExtra("type", "1");
            startActivity(intent);
        } else if (id == R.id.btn_chat_group) {
            // Ignored until the detail has loaded, because membership is unknown before then.
            if(chatGroupDetail != null){
                if (chatGroupDetail.isHas_joined()) {
                    // Leaving uses the intent's gid, while joining below uses the id from the
                    // loaded detail.
                    quitGroup(gid, "" + AppHolder.getInstance().user.getId());
                } else {
                    add2Chat(chatGroupDetail.getId(), chatGroupDetail.getName());
                }
            }
        }
    }

    @Override
    public String setupToolBarTitle() {
        // Returns an empty title while the detail is still loading; onNext writes the real name
        // into the title view once it has it.
        return chatGroupDetail !=null ? chatGroupDetail.getName() : "";
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops a result that arrives after destruction from being delivered to
        // onNext, which writes to this activity's views.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Pairs the two zipped results so one onNext call can fill both the header and the member
     * area; onNext null-checks each part separately.
     */
    public class ChatGroupDetailZip{
        private List<PeopleItem> onlineUserItems ;
        private ChatGroupDetail chatGroupDetail;

        public List<PeopleItem> getOnlineUserItems() {
            return onlineUserItems;
        }

        public void setOnlineUserItems(List<PeopleItem> onlineUserItems) {
            this.onlineUserItems = onlineUserItems;
        }

        public ChatGroupDetail getChatGroupDetail() {
            return chatGroupDetail;
        }

        public void setChatGroupDetail(ChatGroupDetail chatGroupDetail) {
            this.chatGroupDetail = chatGroupDetail;
        }
    }

    /**
     * Joins the group with the given id and name for the current user. The progress indicator is
     * shown for the whole request and hidden on both completion and error.
     */
    private void add2Chat(String gid, String gName) {
        showProgress(true);
        APIFactory.getInstance().joinChatGroup(gid, gName, ""+AppHolder.getInstance().user.getId())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                        // Success is judged by completion alone, since onNext ignores the response
                        // body. Posting UpdateChatGroup on Arad.bus lets subscribers to that event
                        // react before this screen finishes.
                        showProgress(false);
                        Arad.bus.post("UpdateChatGroup");
                        MessageUtils.showShortToast(ChatGroupDetailActivity.this, "加入群成功");
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the screen stays open and the button keeps its label.
                        showProgress(false);
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {

                    }
                });
    }

    /**
     * Leaves group gid for user uid; gid is final because the nested IM callbacks read it.
     */
    private void quitGroup(final String gid, String uid) {
        showProgress(true);
        APIFactory.getInstance().quitChatGroup(gid, uid)
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                        showProgress(false);
                        Arad.bus.post("UpdateChatGroup");
                        // Local cleanup runs only when the IM instance exists. Messages are
                        // cleared first, and the conversation is removed only after clearing
                        // succeeds, so a failed clear leaves both in place.
                        if (RongIM.getInstance() != null) {
                            RongIM.getInstance().getRongIMClient().clearMessages(Conversation.ConversationType.GROUP, gid, new RongIMClient.ResultCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean aBoolean) {
                                    KLog.d("删除群聊天记录" + aBoolean);
                                    RongIM.getInstance().getRongIMClient().removeConversation(Conversation.ConversationType.GROUP, gid, new RongIMClient.ResultCallback<Boolean>() {
                                        @Override
                                        public void onSuccess(Boolean aBoolean) {
                                            KLog.d("删除群会话记录" + aBoolean);
                                        }

                                        @Override
                                        public void onError(RongIMClient.ErrorCode errorCode) {

                                        }
                                    });
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {

                                }
                            });
                        }
                        // The toast, result and finish follow at once, without waiting for the IM
                        // cleanup callbacks.
                        MessageUtils.showShortToast(ChatGroupDetailActivity.this, "退群成功");
                        // RESULT_OK tells a caller that started this screen for a result that the
                        // user left the group; add2Chat finishes without setting a result.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showProgress(false);
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {

                    }
                });
    }
}
