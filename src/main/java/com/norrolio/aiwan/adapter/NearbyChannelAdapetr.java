/*
 * Lists nearby channels in a load-more RecyclerView. Each row is inflated from
 * item_nearby_channel, and a NearbyChannelHolder fills it with the channel name, online count,
 * cover image, distance, type and address. The holder keeps the bound item, so the row's tap
 * handler uses the current channel. A tap opens the channel's chat room when the user is logged
 * in, and sends the user to login otherwise.
 */
package com.norrolio.aiwan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.bean.NearbyChannelItem;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.aiwan.util.Constants;
import com.norrolio.aiwan.util.UIUtil;
import com.norrolio.arad.support.loadmore.ILoadMoreAdapter;
import com.norrolio.arad.support.recyclerview.adapter.BaseLoadMoreAdapter;
import com.norrolio.arad.utils.StringUtils;
import com.bumptech.glide.Glide;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * 附近频道
 */
public class NearbyChannelAdapetr extends BaseLoadMoreAdapter<NearbyChannelItem, NearbyChannelAdapetr.NearbyChannelHolder> {

    /**
     * Hands the items and the load-more callback to the base adapter. The inflater and context
     * used below come from the base.
     */
    public NearbyChannelAdapetr(Context context, List<NearbyChannelItem> items, ILoadMoreAdapter loadMoreAdapter) {
        super(context, items, loadMoreAdapter);
    }

    @Override
    public NearbyChannelHolder onCreateItemViewHolder(ViewGroup viewGroup) {
        // Inflates without attaching; RecyclerView adds the row view itself.
        return new NearbyChannelHolder(inflater.inflate(R.layout.item_nearby_channel, viewGroup, false));
    }

    @Override
    public void onBindItemViewHolder(NearbyChannelHolder nearbyChannelHolder, int position) {
        nearbyChannelHolder.bind(getItem(position));
    }

    /**
     * An inner class, so the holder can use the adapter's context for Glide, RongIM and the login
     * screen.
     */
    public class NearbyChannelHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.inc_pic)
        ImageView incPic;
        @Bind(R.id.inc_title)
        TextView incTitle;
        @Bind(R.id.inc_goto)
        RelativeLayout incGoto;
        @Bind(R.id.inc_online_num)
        TextView incOnlineNum;
        @Bind(R.id.inc_type)
        TextView incType;
        @Bind(R.id.inc_distance)
        TextView incDistance;
        @Bind(R.id.inc_position)
        TextView incPosition;

        /**
         * The channel last bound to this holder. The click listener reads it when the tap happens.
         */
        private NearbyChannelItem channelItem;

        public NearbyChannelHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(NearbyChannelItem nearbyChannelItem) {
            channelItem = nearbyChannelItem;

            incTitle.setText(channelItem.getChannel_name());

            // Builds the online-count line from getPresent(), for example 12 gives 当前在线12人.
            incOnlineNum.setText("当前在线" + channelItem.getPresent() + "人");
            // The cover image is loaded when a path is set; otherwise the image is cleared. The path
            // is appended to IMAGE_URL.
            if (!StringUtils.isNull(channelItem.getChannel_face_img())) {
                Glide.with(context).load(Constants.IMAGE_URL + channelItem.getChannel_face_img()).into(incPic);
            } else {
                Glide.clear(incPic);
                incPic.setImageDrawable(null);
            }
            // The raw nearby distance is formatted by UIUtil.simpleDistance.
            incDistance.setText(UIUtil.simpleDistance(channelItem.getDistance_nearby()));
            // TextUtils.isEmpty is true for both null and "". When the type is empty, the view is
            // made INVISIBLE rather than GONE, so it keeps its space and the row layout does not
            // shift. Its old text is left in place but hidden.
            if (!TextUtils.isEmpty(channelItem.getCompany_do())) {
                incType.setText(channelItem.getCompany_do());
                incType.setVisibility(View.VISIBLE);
            } else {
                incType.setVisibility(View.INVISIBLE);
            }

            // The address follows the same rule as the type: it is shown when non-empty and hidden
            // but still taking space otherwise.
            if (!TextUtils.isEmpty(channelItem.getCompany_addr())) {
                incPosition.setText(channelItem.getCompany_addr());
                incPosition.setVisibility(View.VISIBLE);
            } else {
                incPosition.setVisibility(View.INVISIBLE);
            }
            // The listener is replaced on each bind.
            incGoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The login check runs at tap time, not at bind time. A user who logs in after
                    // the row was drawn can therefore open the chat without the list being
                    // rebound.
                    if (AppHolder.getInstance().user.isLogin()) {
                        // Opens a RongIM chat-room conversation. The channel id, as a string, is
                        // the target id and the channel name is the title.
                        RongIM.getInstance().startConversation(context, Conversation.ConversationType.CHATROOM
                                , "" + channelItem.getId(), channelItem.getChannel_name());
                    } else {
                        UIUtil.gotoLogin(context);
                    }
                }
            });
        }
    }
}
