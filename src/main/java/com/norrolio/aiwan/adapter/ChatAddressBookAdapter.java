/*
 * Shows the user's friends as rows under a single header in a RecyclerView. The base header
 * adapter calls the create and bind methods here, and each holder wires its own click handlers. A
 * friend row shows a circular avatar, the nickname colored by the sex flag, and the signature.
 * Tapping a row opens the user's detail page, and a long press asks for confirmation before
 * removing the friendship. Removal calls the server, then clears the private chat with that friend
 * if the chat SDK is running, and posts an event asking for the address book to be refreshed. The
 * header row opens the friend invitation screen.
 */
package com.norrolio.aiwan.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.mode.bean.EventItem;
import com.norrolio.aiwan.mode.bean.PeopleItem;
import com.norrolio.aiwan.support.CropCircleTransformation;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.aiwan.util.Constants;
import com.norrolio.aiwan.util.UIUtil;
import com.norrolio.aiwan.view.chat.InviteFriendActivity;
import com.norrolio.aiwan.view.nearby.UserDetailActivity;
import com.norrolio.arad.support.log.KLog;
import com.norrolio.arad.support.recyclerview.adapter.BaseHeaderAdapter;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.arad.utils.StringUtils;
import com.norrolio.arad.widget.dialog.AlertDialogFragment;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

import rx.Subscriber;

public class ChatAddressBookAdapter extends BaseHeaderAdapter<PeopleItem, ChatAddressBookAdapter.ChatAddressBookHolder, ChatAddressBookAdapter.ChatGroupHeaderHolder> {

    /**
     * Used for Glide loads, resource colors and starting activities. In the long-press path it is
     * also cast to a FragmentActivity to show the dialog, so callers must pass an activity of that
     * kind.
     */
    private Context context;

    public ChatAddressBookAdapter(Context context, List<PeopleItem> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    public ChatAddressBookHolder onCreateItemViewHolder(ViewGroup viewGroup) {
        // Rows are inflated with attachToRoot false so that the RecyclerView can add them itself.
        return new ChatAddressBookHolder(inflater.inflate(R.layout.item_chat_address_book, viewGroup, false));
    }

    @Override
    public ChatGroupHeaderHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        return new ChatGroupHeaderHolder(inflater.inflate(R.layout.item_chat_header, viewGroup, false));
    }

    @Override
    public void onBindItemViewHolder(ChatAddressBookHolder viewHolder, int i) {
        viewHolder.bind(getItem(i));
    }

    @Override
    public void onBindHeaderViewHolder(ChatGroupHeaderHolder viewHolder, int i) {
        // The header takes no data; its text and click target are fixed.
        viewHolder.bind();
    }

    public class ChatAddressBookHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.img_chat_ab_avatar)
        ImageView imgChatAbAvatar;
        @Bind(R.id.txt_chat_ab_name)
        TextView txtChatAbName;
        @Bind(R.id.txt_chat_ab_desc)
        TextView txtChatAbDesc;
        @Bind(R.id.rl_content)
        RelativeLayout mRelativeLayout;

        /**
         * The listeners read this field when they fire, so they act on the item from the latest
         * bind.
         */
        private PeopleItem groupItem;

        public ChatAddressBookHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields through the matching view binder before bind can use them.
            ButterKnife.bind(this, itemView);
        }

        public void bind(PeopleItem item) {
            groupItem = item;

            // For a null item nothing is set: no text, no image and no listeners.
            if (groupItem != null) {

                // For example, a path of avatars/7.jpg loads Constants.IMAGE_URL followed by
                // avatars/7.jpg. When StringUtils.isNull reports the path as null, the bundled
                // portrait is loaded instead. Both are cropped to a circle.
                if (!StringUtils.isNull(groupItem.getImg_url()))
                    Glide.with(context).load(Constants.IMAGE_URL + groupItem.getImg_url()).bitmapTransform(new CropCircleTransformation(context)).into(imgChatAbAvatar);
                else
                    Glide.with(context).load(R.drawable.my_head_portrait).bitmapTransform(new CropCircleTransformation(context)).into(imgChatAbAvatar);

                txtChatAbName.setText(groupItem.getNickname());

                // A true sex flag gives the nickname the blue font color, and false gives the
                // purple one.
                if (groupItem.isSex())
                    txtChatAbName.setTextColor(context.getResources().getColor(R.color.font_blue));
                else
                    txtChatAbName.setTextColor(context.getResources().getColor(R.color.font_purple));


                txtChatAbDesc.setText(groupItem.getSign());

                mRelativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, UserDetailActivity.class);
                        // The id is passed as a string extra under the key uid; for example, id 42
                        // becomes "42".
                        intent.putExtra("uid", "" + groupItem.getId());
                        context.startActivity(intent);
                    }
                });
                mRelativeLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The dialog asks whether to end the friendship and has confirm and cancel
                        // buttons. Nothing is sent to the server until confirm is pressed.
                        final AlertDialogFragment dialog = AlertDialogFragment.newInstance("删除", "确定要解除好友关系吗?", "确定", "取消");

                        dialog.setNegativeListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                        dialog.setPositiveListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, int which) {
                                // Both ids are sent as strings: mid is the signed-in user's id
                                // from AppHolder and fid is the friend's. fid is final because the
                                // chat callbacks below use it.
                                String mid = "" + AppHolder.getInstance().user.getId();
                                final String fid = "" + groupItem.getId();

                                // On error only a tip is shown.
                                APIFactory.getInstance().removeFriend(mid, fid).subscribe(new Subscriber<JsonObject>() {
                                    // Runs after the server call finishes without error. It closes
                                    // the dialog, shows a success toast, cleans up local chat data
                                    // and asks for the list to refresh.
                                    @Override
                                    public void onCompleted() {
                                        dialog.dismiss();
                                        MessageUtils.showShortToast(context, "删除好友成功");
                                        // Chat cleanup is skipped when RongIM has no instance.
                                        // Otherwise the conversation is removed only after
                                        // clearing its messages succeeds, and errors from either
                                        // step are ignored.
                                        if (RongIM.getInstance() != null)
                                            RongIM.getInstance().getRongIMClient().clearMessages(Conversation.ConversationType.PRIVATE, fid, new RongIMClient.ResultCallback<Boolean>() {
                                                @Override
                                                public void onSuccess(Boolean aBoolean) {
                                                    KLog.d("删除聊天记录" + aBoolean);
                                                    RongIM.getInstance().getRongIMClient().removeConversation(Conversation.ConversationType.PRIVATE, fid, new RongIMClient.ResultCallback<Boolean>() {
                                                        @Override
                                                        public void onSuccess(Boolean aBoolean) {
                                                            KLog.d("删除会话记录" + aBoolean);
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

                                        // Posted right after the clear request is issued, without
                                        // waiting for the chat callbacks, so the refresh happens
                                        // whether or not chat cleanup succeeds.
                                        EventBus.getDefault().post(new EventItem(EventItem.EventType.UpdateAddressBook));
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        UIUtil.errorTips(context, e);
                                    }

                                    @Override
                                    public void onNext(JsonObject jsonObject) {

                                    }
                                });
                            }
                        });

                        // Requires context to be a FragmentActivity, because the cast throws
                        // otherwise.
                        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "dialog");
                        // consume the long press so the click listener does not also open the detail page
                        return true;
                    }
                });
            }
        }
    }


    public class ChatGroupHeaderHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.txt_chat_header)
        TextView txtChatHeader;

        public ChatGroupHeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind() {
            // A fixed label reading "new friends"; a tap opens the friend invitation screen.
            txtChatHeader.setText("新加朋友");
            txtChatHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, InviteFriendActivity.class);
                    context.startActivity(intent);
                }
            });
        }
    }

}
