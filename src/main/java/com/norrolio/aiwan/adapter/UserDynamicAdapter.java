/*
 * Feeds a RecyclerView with a mixed list of user activity, where each entry becomes an event row
 * or a service row, optionally followed by one footer row that reports loading or an error.
 * getItemCount decides whether the footer exists by asking the ILoadMoreAdapter listener, and
 * getItemViewType treats any position past the list's end as that footer, so the two methods must
 * agree. onCreateViewHolder inflates a layout per view type. onBindViewHolder hands the entry to
 * the matching holder's bind, which fills its views and installs click handlers that open a detail
 * screen or a chat room.
 */
package com.norrolio.aiwan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.bean.UserDynamic;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.aiwan.util.Constants;
import com.norrolio.aiwan.util.UIUtil;
import com.norrolio.aiwan.view.home.GroupDetailActivity;
import com.norrolio.aiwan.view.home.ServiceDetailActivity;
import com.norrolio.arad.support.loadmore.ILoadMoreAdapter;
import com.norrolio.arad.support.recyclerview.adapter._BaseAdapter;
import com.norrolio.arad.utils.StringUtils;
import com.bumptech.glide.Glide;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class UserDynamicAdapter extends _BaseAdapter<UserDynamic, RecyclerView.ViewHolder> {
    /**
     * Holder for the footer row; its only TextView is the android.R.id.text1 view of the status
     * layout.
     */
    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(android.R.id.text1);
        }
    }

    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Source of the footer state; when it is null, getItemCount never adds the footer row.
     */
    private ILoadMoreAdapter listener;
    private static final int VIEW_TYPE_LOADING = 0;
    private static final int VIEW_TYPE_ITEM_EVENT = 1;
    private static final int VIEW_TYPE_ITEM_SERVICE = 2;

    public UserDynamicAdapter(Context context, List<UserDynamic> list, ILoadMoreAdapter loadMoreAdapter) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = loadMoreAdapter;
        // The caller's list instance itself is stored, so getItem reads whatever that list holds
        // at bind time.
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions at or past list.size() can only be the footer, since getItemCount adds at most
        // one row. Otherwise a cls of exactly "event" gives an event row and any other value a
        // service row. With 10 entries and a footer, position 10 yields VIEW_TYPE_LOADING.
        return position >= list.size() ? VIEW_TYPE_LOADING :
                (getItem(position).getCls().equals("event") ? VIEW_TYPE_ITEM_EVENT : VIEW_TYPE_ITEM_SERVICE);
    }

    @Override
    public int getItemCount() {

        // With a listener, an empty list yields 0 rows even when more results or an error are
        // reported, so the footer never appears alone. For 5 entries with hasMoreResults true, the
        // count is 6.
        int count = 0;

        if (list != null) {
            if (listener == null) {
                count = list.size();
            } else {
                if (list.size() != 0) {
                    count = list.size();
                    // extra row for the loading / error footer
                    if (listener.hasMoreResults() || listener.hasError()) {
                        count += 1;
                    }
                } else count = 0;
            }
        }
        return count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The else branch takes any type other than the two checked first, so any other view type
        // also gets a ServiceHolder.
        RecyclerView.ViewHolder holder = null;

        if (viewType == VIEW_TYPE_LOADING) {
            View view = inflater.inflate(R.layout.arad_list_item_stream_status, parent, false);
            holder = new LoadMoreViewHolder(view);

        } else if (viewType == VIEW_TYPE_ITEM_EVENT) {
            View view = inflater.inflate(R.layout.item_group, parent, false);
            holder = new EventHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_user_dynamic, parent, false);
            holder = new ServiceHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer positions get the status text. Item positions cast the holder to the class that
        // onCreateViewHolder built for the same view type.
        if (getItemViewType(position) == VIEW_TYPE_LOADING) {
            onBindHeaderViewHolder(holder, position);
        } else {
            if (getItemViewType(position) == VIEW_TYPE_ITEM_EVENT) {
                ((EventHolder) holder).bind(getItem(position));
            } else {
                ((ServiceHolder) holder).bind(getItem(position));
            }
        }
    }

    /**
     * Only reached for the footer, which getItemCount adds only when listener is non-null, so
     * listener is set here. An error takes priority over loading when both hold.
     */
    private void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (listener.hasError()) {
            ((LoadMoreViewHolder) holder).textView.setText("发生错误");
        } else {
            ((LoadMoreViewHolder) holder).textView.setText("正在加载更多.....");
        }

    }

    /**
     * Row for a service entry. groupItem holds the entry last bound, and the click handlers read
     * it at click time, so a recycled holder acts on its current entry.
     */
    public class ServiceHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ihn_img)
        ImageView ihnImg;
        @Bind(R.id.ihn_title)
        TextView ihnTitle;
        @Bind(R.id.ihn_desc)
        TextView ihnDesc;
        @Bind(R.id.ihn_price)
        TextView ihnPrice;
        @Bind(R.id.ihn_sales)
        TextView ihnSales;
        @Bind(R.id.ihn_type)
        TextView ihnType;
        @Bind(R.id.ihn_distance)
        TextView ihnDistance;
        @Bind(R.id.ihn_rating_bar)
        RatingBar ihnRatingBar;
        @Bind(R.id.ihn_sales_total)
        TextView ihnSalesTotal;
        @Bind(R.id.ihn_online)
        TextView ihnOnline;
        @Bind(R.id.rl_home_nearby)
        RelativeLayout mRelativeLayout;
        @Bind(R.id.ihn_online_fl)
        FrameLayout mIhnOnlineFl;
        @Bind(R.id.img_service_tag)
        ImageView mImageViewTag;
        private UserDynamic groupItem;

        public ServiceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Every view, including both visibility states and both click listeners, is set on each
         * call, because a recycled holder otherwise keeps the state of the entry shown before it.
         */
        public void bind(UserDynamic o) {
            this.groupItem = o;
            ihnTitle.setText(groupItem.getService_name());
            ihnDesc.setText(groupItem.getService_description());
            ihnPrice.setText("¥" + groupItem.getPrice_current());
            ihnSales.setText(groupItem.getHas_sales_total_2() + "单");
            // With no face image, any pending load is cleared and ihnImg shows default_bg.
            if (!StringUtils.isNull(groupItem.getFace_img())) {
                Glide.with(context).load(Constants.IMAGE_URL + groupItem.getFace_img()).into(ihnImg);
            } else {
                Glide.clear(ihnImg);
                ihnImg.setImageResource(R.drawable.default_bg);
            }
            ihnRatingBar.setRating((float) groupItem.getRating());
            ihnType.setText(groupItem.getService_class());
            ihnDistance.setText(groupItem.getDistance() + "米");
            ihnSalesTotal.setText("共" + groupItem.getHas_sales_total_1() + "单");
            ihnOnline.setText(String.format("在线人数\n   %s人", groupItem.getPerson_online_total()));

            mRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ServiceDetailActivity.class);
                    intent.putExtra("sid", groupItem.getId() + "");
                    context.startActivity(intent);
                }
            });
            // The tag is hidden only when the status is exactly the string "1"; null or any other
            // value shows it.
            if ("1".equals(groupItem.getService_status())) {
                mImageViewTag.setVisibility(View.GONE);
            } else {
                mImageViewTag.setVisibility(View.VISIBLE);
            }

            // The online-count frame, and with it the chat-room entry point, is shown only for
            // entries whose parent id is 2.
            if (groupItem.getService_parent_id() == 2) {
                mIhnOnlineFl.setVisibility(View.VISIBLE);
            } else {
                mIhnOnlineFl.setVisibility(View.GONE);
            }

            mIhnOnlineFl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logged-in users join the entry's chat room through RongIM, using its channel
                    // id and name. Everyone else is sent to login instead.
                    if (AppHolder.getInstance().user.isLogin()) {
                        RongIM.getInstance().startConversation(context, Conversation.ConversationType.CHATROOM, groupItem.getChannel_id(), groupItem.getChannel_name());
                    } else {
                        UIUtil.gotoLogin(context);
                    }
                }
            });

        }
    }

    /**
     * Row for an event entry; like ServiceHolder, it keeps the bound entry in groupItem for its
     * click handler.
     */
    public class EventHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_group_rl)
        RelativeLayout itemGroupRl;
        @Bind(R.id.item_group_img)
        ImageView itemGroupImg;
        @Bind(R.id.item_group_number_of_people)
        TextView itemGroupNumberOfPeople;
        @Bind(R.id.item_group_title)
        TextView itemGroupTitle;
        @Bind(R.id.item_group_time)
        TextView itemGroupTime;
        @Bind(R.id.item_group_address)
        TextView itemGroupAddress;
        @Bind(R.id.img_activity_tag)
        ImageView imgActivityTag;
        private UserDynamic groupItem;

        public EventHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(UserDynamic o) {
            this.groupItem = o;
            // A sign-up start that is null or not a whole number leaves timestamp at 0 after the
            // stack trace is printed. The time text then formats 0, and since the current time is
            // past 0, the tag is shown.
            long timestamp = 0;
            try {
                timestamp = Long.parseLong(groupItem.getSign_up_time_begin());
            } catch (Exception e) {
                e.printStackTrace();
            }
            itemGroupNumberOfPeople.setText("" + groupItem.getPerson_online_total());
            itemGroupTitle.setText(groupItem.getTitle());
            itemGroupTime.setText("时间：" + UIUtil.formatTime(timestamp));
            itemGroupAddress.setText("地点：" + groupItem.getAddr());

            itemGroupRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GroupDetailActivity.class);
                    // The detail screen receives the id as a string under the key "eId", where the
                    // service row uses "sid".
                    intent.putExtra("eId", groupItem.getId() + "");
                    context.startActivity(intent);
                }
            });
            // tag shown once sign-up has begun
            if (System.currentTimeMillis() > timestamp) {
                imgActivityTag.setVisibility(View.VISIBLE);
            } else {
                imgActivityTag.setVisibility(View.GONE);
            }

        }
    }
}
