/*
 * Shows a list of favourite items in a RecyclerView with load-more support from the base adapter,
 * and opens a matching screen when a row is tapped. onCreateItemViewHolder inflates item_my_fav
 * into a MyFavHolder, whose constructor binds its views. onBindItemViewHolder passes the item at
 * that position to the holder's bind. The type string given at construction is shared by every row
 * and picks what a tap does: a chat room conversation, a service detail screen or a group detail
 * screen.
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
import com.norrolio.aiwan.mode.bean.MyFav;
import com.norrolio.aiwan.util.Constants;
import com.norrolio.aiwan.view.home.GroupDetailActivity;
import com.norrolio.aiwan.view.home.ServiceDetailActivity;
import com.norrolio.arad.support.loadmore.ILoadMoreAdapter;
import com.norrolio.arad.support.recyclerview.adapter.BaseLoadMoreAdapter;
import com.norrolio.arad.utils.StringUtils;
import com.bumptech.glide.Glide;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * 我的收藏列表
 */
public class MyFavAdapter extends BaseLoadMoreAdapter<MyFav, MyFavAdapter.MyFavHolder> {
    /**
     * Category code read by every row's click handler. Only "10", "20" and "30" give a tap an
     * effect. It must not be null, because a switch on a null String throws.
     */
    private String type;

    public MyFavAdapter(Context context, List<MyFav> dataList, String type, ILoadMoreAdapter iLoadMoreAdapter) {
        super(context, dataList, iLoadMoreAdapter);
        this.type = type;
    }

    @Override
    public MyFavHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyFavHolder(inflater.inflate(R.layout.item_my_fav, parent, false));
    }

    @Override
    public void onBindItemViewHolder(MyFavHolder holder, int position) {
        holder.bind(getItem(position));
    }

    public class MyFavHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_my_fav)
        ImageView imgMyFav;
        @Bind(R.id.txt_my_fav_title)
        TextView txtMyFavTitle;
        @Bind(R.id.txt_my_fav_content)
        TextView txtMyFavContent;
        @Bind(R.id.rl_layout)
        RelativeLayout relativeLayout;

        /**
         * Item last bound to this holder. The click listener reads this field at tap time, so a
         * recycled holder acts on the item it currently shows.
         */
        private MyFav peopleItem;

        public MyFavHolder(final View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void bind(MyFav item) {
            this.peopleItem = item;

            // The item's image path is appended to Constants.IMAGE_URL to form the address Glide
            // loads.
            if (!StringUtils.isNull(this.peopleItem.getObj_img())) {
                Glide.with(context)
                        .load(Constants.IMAGE_URL + this.peopleItem.getObj_img())
                        .into(imgMyFav);
            } else {
                // With no image path, any Glide request on this view is cancelled and the drawable
                // removed. This keeps a recycled row from showing the previous item's picture.
                Glide.clear(imgMyFav);
                imgMyFav.setImageDrawable(null);
            }
            txtMyFavTitle.setText(peopleItem.getObj_name());
            txtMyFavContent.setText(peopleItem.getObj_desc());

            // A new listener replaces the old one on every bind, so the row's click always follows
            // the current type and item.
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    switch (type) {
                        case "10":
                            // The chat room opens only when RongIM returns an instance. The object
                            // id becomes the room id by concatenation with an empty string.
                            if (RongIM.getInstance() != null) {
                                RongIM.getInstance().startConversation(context, Conversation.ConversationType.CHATROOM, "" + peopleItem.getObj_id(), peopleItem.getObj_name());
                            }
                            break;

                        case "20":
                            intent = new Intent(context, ServiceDetailActivity.class);
                            // The service screen receives the object id as a String under the key
                            // "sid".
                            intent.putExtra("sid", "" + peopleItem.getObj_id());
                            context.startActivity(intent);
                            break;
                        case "30":
                            intent = new Intent(context, GroupDetailActivity.class);
                            // The group screen receives the object id as a String under "eId", the
                            // same key MyGroupAdapter uses.
                            intent.putExtra("eId", ""+peopleItem.getObj_id());
                            context.startActivity(intent);
                            break;
                    }
                }
            });

        }
    }
}
