/*
 * Lists groups in a RecyclerView with load-more support and opens a group's detail screen on tap.
 * onCreateItemViewHolder inflates item_group into a GroupViewHolder, which binds its views and
 * builds a date formatter once. bind then fills the count, title, start time, address and cover
 * image from a GroupItem, and attaches the click handler.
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
import com.norrolio.arad.support.recyclerview.adapter.BaseLoadMoreAdapter;
import com.norrolio.arad.utils.StringUtils;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 我的组列表的适配器
 */
public class MyGroupAdapter extends BaseLoadMoreAdapter<GroupItem, MyGroupAdapter.GroupViewHolder> {


    public MyGroupAdapter(Context context, List<GroupItem> datas, ILoadMoreAdapter iLoadMoreAdapter) {
        super(context, datas, iLoadMoreAdapter);
    }

    @Override
    public GroupViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new GroupViewHolder(inflater.inflate(R.layout.item_group, parent, false));
    }

    @Override
    public void onBindItemViewHolder(GroupViewHolder holder, int position) {
        holder.bind(getItem(position));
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

        private GroupItem groupItem;
        /**
         * Created once per holder and reused for every item that holder shows. The pattern prints
         * year, month, day and hour in the default locale and time zone.
         */
        private SimpleDateFormat sdf;

        public GroupViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            sdf = new SimpleDateFormat("yyyy年MM月dd日 HH时");
        }

        public void bind(GroupItem item) {
            this.groupItem = item;

            // The start time is expected as epoch milliseconds in a String. If it is null or not
            // numeric, parseLong throws and the exception is caught. time then stays "", and the
            // row reads "时间：" with nothing after it.
            String time = "";
            try {
                time = sdf.format(Long.parseLong(this.groupItem.getSign_up_time_begin()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An empty sign-up count is shown as "0", and any other value is shown as text.
            itemGroupNumberOfPeople.setText(StringUtils.isNull(this.groupItem.getPerson_sign_up()) ? "0" : "" + this.groupItem.getPerson_sign_up());
            itemGroupTitle.setText(this.groupItem.getTitle());
            itemGroupTime.setText("时间：" + time);
            itemGroupAddress.setText("地点：" + this.groupItem.getAddr());

            // Without a face image the image is cleared.
            if (!StringUtils.isNull(this.groupItem.getFace_img())) {
                Glide.with(context)
                        .load(Constants.IMAGE_URL + this.groupItem.getFace_img())
                        .into(itemGroupImg);
            } else {
                // Cancels any earlier load into this recycled view before the drawable is cleared.
                Glide.clear(itemGroupImg);
                itemGroupImg.setImageDrawable(null);
            }

            // The listener reads groupItem when tapped. It passes the id to GroupDetailActivity as
            // a String under "eId".
            itemGroupRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GroupDetailActivity.class);
                    intent.putExtra("eId", "" + groupItem.getId());
                    context.startActivity(intent);
                }
            });
        }

    }
}
