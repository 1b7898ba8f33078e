/*
 * Feeds a RecyclerView list of GroupItem entries with one header image row on top, overriding the
 * header and item create and bind hooks of BaseHeadLoadMoreAdapter. The constructor fixes a window
 * from the start of today to the start of tomorrow. Each GroupViewHolder tests an item's sign-up
 * start time against that window to show or hide a today tag, and formats the same timestamp for
 * display. It also loads the cover image with Glide and opens GroupDetailActivity for the item on
 * tap.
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
import com.norrolio.aiwan.mode.bean.GroupItem;
import com.norrolio.aiwan.util.Constants;
import com.norrolio.aiwan.view.home.GroupDetailActivity;
import com.norrolio.arad.support.loadmore.ILoadMoreAdapter;
import com.norrolio.arad.support.recyclerview.adapter.BaseHeadLoadMoreAdapter;
import com.norrolio.arad.utils.StringUtils;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GroupAdapter extends BaseHeadLoadMoreAdapter<GroupItem, GroupAdapter.GroupViewHolder> {


    /**
     * Lower bound of the today window, set to 00:00:00 of the day the adapter is constructed.
     */
    Calendar today = Calendar.getInstance();
    /**
     * Upper bound of the window: 00:00:00 of the following day.
     */
    Calendar tomorrow;

    public GroupAdapter(Context context, List<GroupItem> itemList, ILoadMoreAdapter iLoadMoreAdapter) {
        super(context, itemList, iLoadMoreAdapter);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        tomorrow = Calendar.getInstance();
        // Adding one to DATE relies on Calendar's lenient rollover, so on the last day of a month
        // the result becomes day 1 of the next month rather than an invalid day.
        tomorrow.set(Calendar.DATE, today.get(Calendar.DATE) + 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 0);
        tomorrow.set(Calendar.MINUTE, 0);
        tomorrow.set(Calendar.SECOND, 0);
    }

    /**
     * 显示头部
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderViewHolder(inflater.inflate(R.layout.item_group_header, parent, false));
    }

    /**
     * 显示项
     */
    @Override
    public GroupViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new GroupViewHolder(inflater.inflate(R.layout.item_group, parent, false));
    }

    /**
     * 对头部赋值
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((HeaderViewHolder) viewHolder).bind();
    }

    /**
     * 对各项中赋值
     */
    @Override
    public void onBindItemViewHolder(GroupViewHolder viewHolder, int position) {
        GroupItem item = getItem(position);
        viewHolder.bind(item);
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_group_header_img)
        ImageView itemGroupHeaderImg;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind() {
            // Every header shows the bundled group_header drawable; the position plays no part.
            Glide.with(context).load(R.drawable.group_header).into(itemGroupHeaderImg);
        }
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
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
        @Bind(R.id.item_group_today_tag)
        TextView itemGroupTodayTag;

        /**
         * SimpleDateFormat instances are not thread-safe, so each holder owns one. The pattern
         * gives year, month, day and hour, each followed by a Chinese unit character.
         */
        private SimpleDateFormat sdf;
        /**
         * The item bound last. The click listener reads this field at tap time.
         */
        private GroupItem groupItem;

        public GroupViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            sdf = new SimpleDateFormat("yyyy年MM月dd日 HH时");
        }

        public void bind(GroupItem item) {
            groupItem = item;

            // Stays empty if parsing fails, so the time line then shows only its label.
            String time = "";

            try {
                // sign_up_time_begin must be a string of epoch milliseconds. A null or non-numeric
                // value throws and lands in the catch, which leaves time empty.
                time = sdf.format(Long.valueOf(Long.parseLong(groupItem.getSign_up_time_begin())));
                Date date = new Date(Long.parseLong(groupItem.getSign_up_time_begin()));
                Calendar dataCalendar = Calendar.getInstance();
                dataCalendar.setTime(date);
                // Both comparisons are strict. With today at 00:00:00 and tomorrow at 00:00:00 of
                // the next day, a start at 15:00 today shows the tag. A start on an earlier day,
                // or at or after tomorrow's midnight, hides it.
                if (dataCalendar.after(today) && dataCalendar.before(tomorrow))
                    itemGroupTodayTag.setVisibility(View.VISIBLE);
                else itemGroupTodayTag.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                // Hiding the tag here also resets it on a recycled holder that showed it for a
                // previous item.
                itemGroupTodayTag.setVisibility(View.GONE);
            }


            // Shows 0 when StringUtils.isNull judges the count empty. Otherwise string
            // concatenation turns the count into text.
            itemGroupNumberOfPeople.setText(StringUtils.isNull(groupItem.getPerson_sign_up()) ? "0" : ("" + groupItem.getPerson_sign_up()));
            itemGroupTitle.setText(groupItem.getTitle());
            itemGroupTime.setText("时间：" + time);
            itemGroupAddress.setText("地点：" + groupItem.getAddr());

            if (!StringUtils.isNull(groupItem.getFace_img()))
                Glide.with(context).load(Constants.IMAGE_URL + groupItem.getFace_img()).into(itemGroupImg);
            else {
                // Cancels any Glide load still pending on this recycled ImageView, so an older
                // item's cover cannot arrive after the image has been cleared.
                Glide.clear(itemGroupImg);
                itemGroupImg.setImageDrawable(null);
            }

            // A new listener is set on every bind. On tap it passes groupItem's id, converted to a
            // string, as the eId extra to GroupDetailActivity.
            itemGroupRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GroupDetailActivity.class);
                    intent.putExtra("eId", groupItem.getId() + "");
                    context.startActivity(intent);
                }
            });
        }
    }

}
