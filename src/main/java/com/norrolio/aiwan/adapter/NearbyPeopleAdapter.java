/*
 * Shows nearby people in a load-more RecyclerView, one row per PeopleItem. The base adapter calls
 * onCreateItemViewHolder to inflate a row, and the row's holder binds its views through
 * ButterKnife. It then calls onBindItemViewHolder, which passes the item at that position to the
 * holder's bind. bind fills every view and installs the click handler. The inflater and context
 * used here belong to the base class.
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
import com.norrolio.aiwan.mode.bean.PeopleItem;
import com.norrolio.aiwan.support.CropCircleTransformation;
import com.norrolio.aiwan.util.Constants;
import com.norrolio.aiwan.util.UIUtil;
import com.norrolio.aiwan.view.nearby.UserDetailActivity;
import com.norrolio.arad.support.loadmore.ILoadMoreAdapter;
import com.norrolio.arad.support.recyclerview.adapter.BaseLoadMoreAdapter;
import com.norrolio.arad.utils.StringUtils;
import com.norrolio.arad.utils.TimeUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class NearbyPeopleAdapter extends BaseLoadMoreAdapter<PeopleItem, NearbyPeopleAdapter.NearbyPeopleHolder> {
    /**
     * Set by the constructor. The rows take their name colour from each item's own isSex flag, not
     * from this value.
     */
    String sex = "0";

    public NearbyPeopleAdapter(Context context, List<PeopleItem> data, String sex, ILoadMoreAdapter listener) {
        super(context, data, listener);
        this.sex = sex;
    }


    @Override
    public NearbyPeopleAdapter.NearbyPeopleHolder onCreateItemViewHolder(ViewGroup parent) {
        return new NearbyPeopleHolder(inflater.inflate(R.layout.item_nearby_people, parent, false));
    }

    @Override
    public void onBindItemViewHolder(NearbyPeopleAdapter.NearbyPeopleHolder holder, int position) {
        // getItem comes from the base class and resolves the position against the list passed to
        // the constructor.
        holder.bind(getItem(position));
    }

    public class NearbyPeopleHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.inp_avatar)
        ImageView inpAvatar;
        @Bind(R.id.inp_name)
        TextView inpName;
        @Bind(R.id.inp_signature)
        TextView inpSignature;
        @Bind(R.id.inp_state)
        TextView inpState;
        @Bind(R.id.inp_distance)
        TextView inpDistance;
        @Bind(R.id.inp_rl_content)
        RelativeLayout inpRLContent;
        @Bind(R.id.img_itme_nearby_people_tag)
        ImageView imgBusinessTag;

        public NearbyPeopleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private PeopleItem peopleItem;

        public void bind(PeopleItem item) {
            // The item is kept in a field because the click listener reads it when the row is
            // clicked, not when it is bound.
            peopleItem = item;
            // Both colour branches are set on every bind because holders are recycled and would
            // otherwise keep the previous person's colour. False gives purple and true gives blue.
            if (!peopleItem.isSex()) {
                inpName.setTextColor(context.getResources().getColor(R.color.font_purple));
            }else {
                inpName.setTextColor(context.getResources().getColor(R.color.font_blue));
            }
            inpName.setText(peopleItem.getNickname());
            inpSignature.setText(peopleItem.getSign());
            String timeago = TimeUtils.getTimeAgo(peopleItem.getOnline_timestamp());
            // A null result from getTimeAgo becomes an empty string, so the state view never
            // receives null.
            if (timeago == null)timeago = "";
            // An online state of 0 shows the time-ago text. Any other value shows the fixed
            // literal label.
            inpState.setText(peopleItem.getOnline_state() == 0 ? timeago : "在线");
            // A distance that does not parse as an integer throws NumberFormatException. It is
            // logged and the distance text is cleared.
            try{
                inpDistance.setText(UIUtil.simpleFriendDistance(Integer.valueOf(peopleItem.getDistance_neaerby())));
            }catch (Exception e){
                e.printStackTrace();
                inpDistance.setText("");
            }
            // Only a positive shop id shows the tag. Zero or negative hides it with GONE, so it
            // takes no space in the row.
            if (peopleItem.getShop_id() > 0){
                imgBusinessTag.setVisibility(View.VISIBLE);
            }else{
                imgBusinessTag.setVisibility(View.GONE);
            }
            // The item holds a path relative to Constants.IMAGE_URL, and the two are concatenated.
            // The image is centre-cropped, cut to a circle, and shows the default portrait while
            // loading. An empty path sets that portrait directly.
            if (!StringUtils.isNull(peopleItem.getImg_url())) {
                Glide.with(context).load(Constants.IMAGE_URL + peopleItem.getImg_url())
                        .centerCrop()
                        .bitmapTransform(new CropCircleTransformation(context))
                        .placeholder(R.drawable.my_head_portrait)
                        .into(inpAvatar);
            } else {
                inpAvatar.setImageResource(R.drawable.my_head_portrait);
            }

            // A new listener replaces the old one on each bind. It reads the holder's peopleItem
            // field when clicked, so it always opens the person bound last. The id is sent as a
            // string by concatenating it with "".
            inpRLContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, UserDetailActivity.class);
                    intent.putExtra("uid", "" + peopleItem.getId());
                    context.startActivity(intent);
                }
            });

        }
    }
}
