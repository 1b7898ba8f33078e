/*
 * Shows outsourcing entries in a RecyclerView with load-more support, in one of three modes chosen
 * by the type string passed to the constructor: "0", "1" or "2". The base adapter creates holders
 * from the item layout and hands each item to the holder's bind. That method uses the mode to
 * decide which parts of the row are shown, then fills in the texts and image and sets a click
 * handler. The click handler also switches on the mode: "0" opens the list of people who took the
 * job, while "1" and "2" open its detail screen, all keyed by the item id.
 */
package com.norrolio.aiwan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.bean.OutSourcingItem;
import com.norrolio.aiwan.util.Constants;
import com.norrolio.aiwan.util.UIUtil;
import com.norrolio.aiwan.view.my.business.outSourcing.OSDetailActivity;
import com.norrolio.aiwan.view.my.business.outSourcing.PeopleOfReceiveActivity;
import com.norrolio.arad.support.loadmore.ILoadMoreAdapter;
import com.norrolio.arad.support.recyclerview.adapter.BaseLoadMoreAdapter;
import com.norrolio.arad.utils.StringUtils;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 外包列表
 */

public class OutSourcingAdapetr extends BaseLoadMoreAdapter<OutSourcingItem, OutSourcingAdapetr.OutSourcingHolder> {

    /**
     * Mode read by every holder on each bind and each click, so all rows of one adapter share the
     * same layout variant.
     */
    String mType;

    public OutSourcingAdapetr(Context context, List<OutSourcingItem> dataset, String type, ILoadMoreAdapter listener) {
        super(context, dataset, listener);
        this.mType = type;
    }

    @Override
    public OutSourcingHolder onCreateItemViewHolder(ViewGroup parent) {
        // Inflates with the parent for layout params but without attaching, since RecyclerView
        // adds the view itself.
        return new OutSourcingHolder(inflater.inflate(R.layout.item_os, parent, false));
    }

    @Override
    public void onBindItemViewHolder(OutSourcingHolder holder, int position) {
        holder.bind(getItem(position));
    }


    /**
     * Declared as an inner, non-static class so bind and the click handler can reach the adapter's
     * mType and context. ButterKnife fills the annotated fields in the constructor.
     */
    public class OutSourcingHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_os_img)
        ImageView mItemOsImg;
        @Bind(R.id.item_group_number_of_people)
        TextView mItemGroupNumberOfPeople;
        @Bind(R.id.item_os_title)
        TextView mItemOsTitle;
        @Bind(R.id.item_os_desc)
        TextView mItemOsDesc;
        @Bind(R.id.item_os_price)
        TextView mItemOsPrice;
        @Bind(R.id.item_os_distance)
        TextView mItemOsDistance;
        @Bind(R.id.item_os_time)
        TextView mItemOsTime;
        @Bind(R.id.item_os_status)
        TextView mItemOsStatus;
        @Bind(R.id.item_os_rl)
        RelativeLayout mItemOsRl;
        @Bind(R.id.item_os_bottom)
        RelativeLayout mItemOsBottom;
        private OutSourcingItem mOutSourcingItem;

        public OutSourcingHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void bind(OutSourcingItem item) {

            // Kept in a field so the click handler created below reads the item this holder
            // currently shows.
            mOutSourcingItem = item;

            // Each case hides or shows only some parts; parts a case leaves alone keep the
            // layout's state or the state from the previous bind. Type "2" alone leaves the bottom
            // bar untouched, and it shows the receive time followed by " 已接单".
            switch (mType) {
                case "0": //发布的外包
                    mItemOsBottom.setVisibility(View.GONE);
                    mItemOsDistance.setVisibility(View.GONE);
                    break;
                case "1": //发现的外包
                    mItemGroupNumberOfPeople.setVisibility(View.GONE);
                    mItemOsBottom.setVisibility(View.GONE);
                    mItemOsDistance.setVisibility(View.VISIBLE);
                    break;
                case "2": //员工的外包
                    mItemGroupNumberOfPeople.setVisibility(View.GONE);
                    mItemOsDistance.setVisibility(View.VISIBLE);
                    mItemOsTime.setVisibility(View.VISIBLE);
                    mItemOsTime.setText(DateFormat.format("yyyy年MM月dd日 HH:mm", mOutSourcingItem.getReceive_time()) + " 已接单");
                    break;
            }

            // An empty or null joined count shows as 0, so with person_total 5 the row reads
            // "0/5".
            String joinedNum = "0";
            if (!TextUtils.isEmpty(mOutSourcingItem.getPerson_joined())) {
                joinedNum = mOutSourcingItem.getPerson_joined();
            }

            // Only the exact status "1" counts as completed; any other value, null included, reads
            // as in progress.
            if ("1".equals(mOutSourcingItem.getStatus())) {
                mItemOsStatus.setText("已完成");
            } else {
                mItemOsStatus.setText("正在进行中");
            }

            mItemGroupNumberOfPeople.setText(joinedNum + "/" + mOutSourcingItem.getPerson_total());
            mItemOsTitle.setText(mOutSourcingItem.getTitle());
            mItemOsDesc.setText(mOutSourcingItem.getContent());
            mItemOsPrice.setText("¥" + mOutSourcingItem.getUnit_price());
            // The distance text is set even in mode "0", where the view is hidden.
            mItemOsDistance.setText(UIUtil.simpleDistance(mOutSourcingItem.getDistance_nearby()));

            // With no face image nothing is loaded, and the view is cleared.
            if (!StringUtils.isNull(mOutSourcingItem.getFace_img())) {
                Glide.with(context).load(Constants.IMAGE_URL + mOutSourcingItem.getFace_img()).into(mItemOsImg);
            } else {
                // Clearing also cancels any load still pending for this recycled view, so an
                // earlier row's image cannot show up here later.
                Glide.clear(mItemOsImg);
                mItemOsImg.setImageDrawable(null);
            }

            // A new listener is set on each bind, replacing the one from the row this view showed
            // before.
            mItemOsRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    switch (mType) {
                        case "0": //发布的外包
                            Intent intent = new Intent(context, PeopleOfReceiveActivity.class);
                            // The id is turned into a string before being passed as the "osId"
                            // extra.
                            intent.putExtra("osId", mOutSourcingItem.getId() + "");
                            context.startActivity(intent);
                            break;

                        case "1": //发现的外包
                            Intent intent_detail = new Intent(context, OSDetailActivity.class);
                            // Modes "1" and "2" open the same detail screen with the same extra.
                            intent_detail.putExtra("osId", mOutSourcingItem.getId() + "");
                            context.startActivity(intent_detail);
                            break;

                        case "2": //员工的外包
                            Intent idetail = new Intent(context, OSDetailActivity.class);
                            idetail.putExtra("osId", mOutSourcingItem.getId() + "");
                            context.startActivity(idetail);
                            break;

                    }
                }
            });
        }
    }
}
