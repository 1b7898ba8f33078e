/*
 * Shows a list of people as rows of avatar and nickname, and each row opens that user's detail
 * screen when tapped. BaseAdapter takes the context and list and supplies the inherited inflater
 * and getItem used here. onCreateViewHolder builds the single row type, and onBindViewHolder
 * passes the entry at each position to UserOnlineHolder.bind.
 */
package com.norrolio.aiwan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.bean.PeopleItem;
import com.norrolio.aiwan.util.Constants;
import com.norrolio.aiwan.view.nearby.UserDetailActivity;
import com.norrolio.arad.support.recyclerview.adapter.BaseAdapter;
import com.norrolio.arad.utils.StringUtils;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UserOnlineAdapter extends BaseAdapter<PeopleItem, UserOnlineAdapter.UserOnlineHolder> {


    private Context context;

    public UserOnlineAdapter(Context context, List<PeopleItem> mList) {
        super(context, mList);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every position uses the same item_online_user layout, so viewType is ignored.
        View view = inflater.inflate(R.layout.item_online_user, parent, false);
        return new UserOnlineHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((UserOnlineHolder) holder).bind(getItem(position));
    }

    /**
     * userItem keeps the entry last bound, so the click handler reads the current entry of a
     * recycled holder.
     */
    public class UserOnlineHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_online_user_avatar)
        CircleImageView imgOnlineUserAvatar;
        @Bind(R.id.txt_online_user_name)
        TextView txtOnlineUserName;
        @Bind(R.id.ll_online_user_container)
        LinearLayout llOnlineUserContainer;
        private PeopleItem userItem;

        public UserOnlineHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final PeopleItem item) {
            this.userItem = item;
            // A null entry skips every update, so the row keeps whatever avatar, name and click
            // handler a previous binding left.
            if (userItem != null) {
                // An empty image path cancels any pending load and shows the placeholder. When
                // a path is set, the placeholder shows until the image arrives.
                if (!StringUtils.isNull(userItem.getImg_url())) {
                    Glide.with(context).load(Constants.IMAGE_URL + userItem.getImg_url())
                            .placeholder(R.drawable.my_head_portrait)
                            .into(imgOnlineUserAvatar);
                } else {
                    Glide.clear(imgOnlineUserAvatar);
                    imgOnlineUserAvatar.setImageResource(R.drawable.my_head_portrait);
                }
                txtOnlineUserName.setText(userItem.getNickname());
                llOnlineUserContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, UserDetailActivity.class);
                        // The user id is passed as a string under the key "uid".
                        intent.putExtra("uid", userItem.getId() + "");
                        context.startActivity(intent);
                    }
                });
            }
        }
    }
}
