/*
 * Lists chat groups under an optional create-group header. The showHeader flag decides both
 * whether that header is visible and what tapping a group does. Each row shows a circular group
 * picture, the name, the member count out of 100 and the description. With showHeader false a tap
 * opens the group's detail page; with it true a tap starts a group chat through RongIM. The header
 * sends signed-in users to the first group creation step and everyone else to login.
 */
package com.norrolio.aiwan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.bean.ChatGroupItem;
import com.norrolio.aiwan.support.CropCircleTransformation;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.aiwan.util.Constants;
import com.norrolio.aiwan.util.UIUtil;
import com.norrolio.aiwan.view.chat.ChatGroupDetailActivity;
import com.norrolio.aiwan.view.chat.GroupCreateStep1Activity;
import com.norrolio.arad.support.recyclerview.adapter.BaseHeaderAdapter;
import com.norrolio.arad.utils.StringUtils;
import com.bumptech.glide.Glide;

import io.rong.imkit.RongIM;

import java.util.List;

public class ChatGroupAdapter extends BaseHeaderAdapter<ChatGroupItem, ChatGroupAdapter.ChatGroupHolder, ChatGroupAdapter.ChatGroupHeaderHolder> {

    private Context context;

    /**
     * Set once in the constructor, and read by the click handlers when they fire.
     */
    private boolean showHeader;

    public ChatGroupAdapter(Context context, List<ChatGroupItem> data, boolean showHeader) {
        super(context, data);
        this.context = context;
        this.showHeader = showHeader;
    }

    @Override
    public ChatGroupHolder onCreateItemViewHolder(ViewGroup viewGroup) {
        return new ChatGroupHolder(inflater.inflate(R.layout.item_chat_group, viewGroup, false));
    }

    @Override
    public void onBindItemViewHolder(ChatGroupHolder viewHolder, int i) {
        viewHolder.bind(getItem(i));
    }

    @Override
    public ChatGroupHeaderHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        return new ChatGroupHeaderHolder(inflater.inflate(R.layout.item_chat_header, viewGroup, false));
    }

    @Override
    public void onBindHeaderViewHolder(ChatGroupHeaderHolder viewHolder, int i) {
        viewHolder.bind();
    }

    public class ChatGroupHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.img_chat_group_avatar)
        ImageView imgChatGroupAvatar;
        @Bind(R.id.txt_chat_group_name)
        TextView txtChatGroupName;
        @Bind(R.id.txt_chat_group_capacity)
        TextView txtChatGroupCapacity;
        @Bind(R.id.txt_chat_group_desc)
        TextView txtChatGroupDesc;
        @Bind(R.id.rl_chat_group)
        RelativeLayout rlChatGroup;

        /**
         * Read by the click handler when it fires, so it uses the item from the latest bind.
         */
        private ChatGroupItem groupItem;

        public ChatGroupHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * item must not be null, because its getters are called without a check.
         */
        public void bind(ChatGroupItem item) {

            groupItem = item;
            // With a picture path, the full URL is Constants.IMAGE_URL plus that path, and
            // default_bg shows while it loads. Without one, default_bg itself is loaded. Both are
            // cropped to a circle.
            if (!StringUtils.isNull(groupItem.getFace_img()))
                Glide.with(context).load(Constants.IMAGE_URL + groupItem.getFace_img()).bitmapTransform(new CropCircleTransformation(context)).placeholder(R.drawable.default_bg).into(imgChatGroupAvatar);
            else
                Glide.with(context).load(R.drawable.default_bg).bitmapTransform(new CropCircleTransformation(context)).into(imgChatGroupAvatar);


            txtChatGroupName.setText(groupItem.getName());
            // The limit is written as a fixed 100; for example, 37 members shows as 37/100.
            txtChatGroupCapacity.setText(groupItem.getPerson_total() + "/100");
            txtChatGroupDesc.setText(groupItem.getDescription());

            rlChatGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!showHeader) {
                        Intent intent = new Intent(context, ChatGroupDetailActivity.class);
                        // The group id goes as a string extra under gid; for example, 5 becomes
                        // "5".
                        intent.putExtra("gid", "" + groupItem.getId());
                        context.startActivity(intent);
                    } else {
                        // Nothing happens on tap when RongIM has no instance.
                        if (RongIM.getInstance() != null) {
                            RongIM.getInstance().startGroupChat(context, "" + groupItem.getId(), groupItem.getName());
                        }
                    }
                }
            });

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
            txtChatHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The login state is checked at tap time, so signing in after the list is
                    // shown takes effect without rebinding.
                    if (AppHolder.getInstance().user.isLogin()) {
                        Intent intent = new Intent(context, GroupCreateStep1Activity.class);
                        context.startActivity(intent);
                    } else {
                        UIUtil.gotoLogin(context);
                    }
                }
            });

            // The header is still created and bound with its listener; it is only hidden when
            // showHeader is false.
            if (!showHeader)
                txtChatHeader.setVisibility(View.GONE);
        }
    }
}
