/*
 * Feeds a RecyclerView list of ServiceItem rows with a header row, building on
 * BaseHeadLoadMoreAdapter, which calls the create and bind hooks below for the header and for item
 * positions. Each item row shows text, a rating, images loaded with Glide, guarantee badges and an
 * online-chat button. Tapping a row opens ServiceDetailActivity with the item id. The header shows
 * one banner drawable picked from the category string given at construction. Both holders are
 * inner classes because they use the adapter's context and the category.
 */
package com.norrolio.aiwan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.bean.ServiceItem;
import com.norrolio.aiwan.support.CropCircleTransformation;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.aiwan.util.Constants;
import com.norrolio.aiwan.util.UIUtil;
import com.norrolio.aiwan.view.home.ServiceDetailActivity;
import com.norrolio.arad.support.loadmore.ILoadMoreAdapter;
import com.norrolio.arad.support.recyclerview.adapter.BaseHeadLoadMoreAdapter;
import com.norrolio.arad.utils.StringUtils;
import com.bumptech.glide.Glide;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * 服务列表
 */
public class ServiceListAdapter extends BaseHeadLoadMoreAdapter<ServiceItem, ServiceListAdapter.ServiceHolder> {
    /**
     * Category label fixed at construction. The header's bind switches on it, so it must not be
     * null or that switch throws NullPointerException.
     */
    private String category;


    public ServiceListAdapter(Context context, List<ServiceItem> items, ILoadMoreAdapter loadMoreAdapter,String category) {
        super(context, items, loadMoreAdapter);
        this.category = category;
    }

    @Override
    public ServiceHolder onCreateItemViewHolder(ViewGroup parent) {
        // Inflates item_home_nearby without attaching it to parent, because RecyclerView attaches
        // item views itself.
        return new ServiceHolder(inflater.inflate(R.layout.item_home_nearby, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderViewHolder(inflater.inflate(R.layout.item_group_header, parent, false));
    }


    /**
     * The cast relies on header positions receiving holders made by onCreateHeaderViewHolder.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HeaderViewHolder) holder).bind();
    }

    @Override
    public void onBindItemViewHolder(ServiceHolder holder, int position) {
        // The position is passed unchanged to the base class's getItem.
        holder.bind(getItem(position));
    }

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
        /**
         * The item last given to bind. Both click listeners read it when tapped, so they act on
         * the row's current item even after the holder is reused.
         */
        private ServiceItem groupItem;
        @Bind(R.id.rl_home_nearby)
        LinearLayout mRelativeLayout;
        @Bind(R.id.ihn_online_fl)
        FrameLayout mIhnOnlineFl;
        @Bind(R.id.ihn_avatar)
        ImageView ihnAvatar;
        @Bind(R.id.img_user_people_bao)
        ImageView ihnPeopleBao;
        @Bind(R.id.img_user_business_bao)
        ImageView ihnBusinessBao;
        @Bind(R.id.ihn_img2)
        ImageView ihnImg2;
        @Bind(R.id.ihn_img3)
        ImageView ihnImg3;
        public ServiceHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Called on every bind, including when a holder is reused, so each view is set on every
         * path rather than only when data is present. Otherwise an earlier row's image or
         * visibility would show through.
         */
        public void bind(final ServiceItem item) {
            groupItem = item;
            ihnTitle.setText(groupItem.getService_name());
            ihnDesc.setText(groupItem.getService_description());
            // The price is shown after a ¥ sign; for example, a price of 88 gives "¥88".
            ihnPrice.setText("¥" + groupItem.getPrice_current());
            // ihnSales shows getHas_sales_total_2, while ihnSalesTotal below shows
            // getHas_sales_total_1 with a 共 prefix. For example, values 3 and 120 show "3单" and
            // "共120单".
            ihnSales.setText(groupItem.getHas_sales_total_2() + "单");
            if (!StringUtils.isNull(groupItem.getFace_img())) {
                Glide.with(context).load(Constants.IMAGE_URL + groupItem.getFace_img()).placeholder(R.drawable.default_bg).into(ihnImg);
            } else {
                // Clearing cancels any Glide load still pending for this reused view, so a late
                // image from a previous row cannot replace the default background.
                Glide.clear(ihnImg);
                ihnImg.setImageResource(R.drawable.default_bg);
            }
            ihnRatingBar.setRating((float) groupItem.getRating());
            ihnType.setText(groupItem.getService_class());
            ihnDistance.setText(UIUtil.simpleDistance(groupItem.getDistance_nearby()));
            ihnSalesTotal.setText("共" + groupItem.getHas_sales_total_1() + "单");
            // The online count goes on a second line after the label, indented by three spaces.
            ihnOnline.setText(String.format("在线人数\n   %s人", groupItem.getPerson_online_total()));

            // The avatar is center-cropped, then cut to a circle by CropCircleTransformation. An
            // empty image url shows the default portrait instead.
            if (!TextUtils.isEmpty(groupItem.getImg_url())) {
                Glide.with(context)
                        .load(Constants.IMAGE_URL + groupItem.getImg_url())
                        .centerCrop()
                        .bitmapTransform(new CropCircleTransformation(context))
                        .placeholder(R.drawable.my_head_portrait)
                        .into(ihnAvatar);
            } else {
                ihnAvatar.setImageResource(R.drawable.my_head_portrait);
            }

            if (groupItem.isMargin_personal()) {
                ihnPeopleBao.setImageResource(R.drawable.people_bao);
            } else {
                ihnPeopleBao.setImageResource(R.drawable.people_no_bao);
            }

            // The personal badge always shows either the yes or the no image, but the company
            // badge is hidden entirely when isMargin_company is false.
            if (groupItem.isMargin_company()) {
                ihnBusinessBao.setVisibility(View.VISIBLE);
                ihnBusinessBao.setImageResource(R.drawable.bussiness_bao);
            } else {
                ihnBusinessBao.setVisibility(View.GONE);
            }

            // A null list and an empty list both show the two default pictures. One image fills
            // ihnImg2 and puts home_default1 in ihnImg3. Two or more images fill both slots from
            // the first two entries and ignore the rest.
            if (groupItem.getImgs()==null){
                ihnImg2.setImageResource(R.drawable.home_default1);
                ihnImg3.setImageResource(R.drawable.home_default2);
            }else {
                switch (groupItem.getImgs().size()) {
                    case 0:
                        ihnImg2.setImageResource(R.drawable.home_default1);
                        ihnImg3.setImageResource(R.drawable.home_default2);
                        break;
                    case 1:
                        Glide.with(context).load(Constants.IMAGE_URL + groupItem.getImgs().get(0).getImg_url()).into(ihnImg2);
                        ihnImg3.setImageResource(R.drawable.home_default1);
                        break;
                    default:
                        Glide.with(context).load(Constants.IMAGE_URL + groupItem.getImgs().get(0).getImg_url()).into(ihnImg2);
                        Glide.with(context).load(Constants.IMAGE_URL + groupItem.getImgs().get(1).getImg_url()).into(ihnImg3);
                        break;
                }
            }


            // A new listener is set on every bind, replacing the one from the holder's previous
            // item.
            mRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ServiceDetailActivity.class);
                    intent.putExtra("sid","" + groupItem.getId());
                    context.startActivity(intent);
                }

            });

            // The online-chat frame shows only for items whose service parent id is 2.
            if (groupItem.getService_parent_id() == 2) {
                mIhnOnlineFl.setVisibility(View.VISIBLE);
            } else {
                mIhnOnlineFl.setVisibility(View.GONE);
            }

            mIhnOnlineFl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logged-in users join the item's chat room through RongIM, using its channel
                    // id and name. Other users are sent to the login screen.
                    if (AppHolder.getInstance().user.isLogin()) {
                        RongIM.getInstance().startConversation(context, Conversation.ConversationType.CHATROOM, groupItem.getChannel_id(), groupItem.getChannel_name());
                    }else{
                        UIUtil.gotoLogin(context);
                    }
                }
            });

        }
    }




    /**
     * Holder for the header row; its image is picked from the adapter's category on each bind.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_group_header_img)
        ImageView itemGroupHeaderImg;


        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Maps the category to a banner: KTV to ktv_header, 酒吧 and 互动场所 both to bar_header, and
         * 个人服务 to people_header. Any other label keeps id at 0, and that 0 is still passed to
         * Glide.
         */
        public void bind() {
            int id = 0;
            switch (category){
                case "KTV":
                    id = R.drawable.ktv_header;
                    break;
                case "酒吧":
                    id = R.drawable.bar_header;
                    break;
                case "互动场所":
                    id = R.drawable.bar_header;
                    break;
                case "个人服务":
                    id = R.drawable.people_header;
                    break;
                default:
                    break;
            }
            Glide.with(context).load(id).into(itemGroupHeaderImg);
        }
    }


}
