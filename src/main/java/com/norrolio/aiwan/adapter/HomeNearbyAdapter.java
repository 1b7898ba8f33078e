/*
 * Supplies rows for an AdapterView listing nearby services, mapping each ServiceItem onto an
 * item_home_nearby row. getView reuses convertView when one is given and keeps its ViewHolder in
 * the view's tag. It then rewrites every text, rating, badge, image and click handler, so a
 * recycled row carries nothing over from the item it showed before. Images load through Glide from
 * Constants.IMAGE_URL plus the item's path, with bundled drawables when a path or list is missing.
 * The online panel opens a RongIM chatroom for logged-in users and is shown only for one parent
 * service id.
 */
package com.norrolio.aiwan.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.bean.ImageItem;
import com.norrolio.aiwan.mode.bean.ServiceItem;
import com.norrolio.aiwan.support.CropCircleTransformation;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.aiwan.util.Constants;
import com.norrolio.aiwan.util.UIUtil;
import com.norrolio.arad.utils.StringUtils;
import com.bumptech.glide.Glide;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class HomeNearbyAdapter extends BaseAdapter {
    private List<ServiceItem> itemList = null;
    private LayoutInflater mInflater = null;
    private Context context = null;

    public HomeNearbyAdapter(Context context, List<ServiceItem> itemList) {
        this.itemList = itemList;
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Swaps the backing list without notifying. The view shows the new data only after
     * notifyDataSetChanged is called.
     */
    public void setItemList(List<ServiceItem> itemList) {
        this.itemList = itemList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view asks for no rows.
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item is read before the convertView check, so position must lie within itemList.
        final ServiceItem productItem = itemList.get(position);

        // First use of a row: inflate it and keep its ViewHolder in the tag. Later calls that pass
        // this view skip the inflate and the ButterKnife lookup.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_home_nearby, parent, false);
            ViewHolder vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        holder.ihnTitle.setText(productItem.getService_name());
        holder.ihnDesc.setText(productItem.getService_description());
        holder.ihnPrice.setText("¥" + productItem.getPrice_current());
        holder.ihnSales.setText("月已售" + productItem.getHas_sales_total_2() + "单");
        // The monthly sales text is filled but then hidden on every row; only ihnSalesTotal shows
        // sales.
        holder.ihnSales.setVisibility(View.GONE);

        if (!StringUtils.isNull(productItem.getFace_img())) {
            Glide.with(context).load(Constants.IMAGE_URL + productItem.getFace_img()).placeholder(R.drawable.default_bg).into(holder.ihnImg);
        } else {
            // Cancels any Glide request still pending on a recycled row before showing the
            // default, so an earlier item's picture cannot replace it.
            Glide.clear(holder.ihnImg);
            holder.ihnImg.setImageResource(R.drawable.default_bg);
        }

        holder.ihnRatingBar.setRating((float) productItem.getRating());
        holder.ihnType.setText(productItem.getService_parent_name());
        holder.ihnDistance.setText(UIUtil.simpleDistance(productItem.getDistance_nearby()));
        holder.ihnSalesTotal.setText("[已售" + productItem.getHas_sales_total_1() + "单]");
        // The %s takes the online count, and the line break puts the number on a second line.
        holder.ihnOnline.setText(String.format("在线人数\n   %s人", productItem.getPerson_online_total()));
        if (!TextUtils.isEmpty(productItem.getImg_url())) {
            // The avatar is centre-cropped and cut to a circle. The default portrait shows while
            // the image loads, and also in the else branch when no path exists.
            Glide.with(context).load(Constants.IMAGE_URL + productItem.getImg_url()).centerCrop()
                    .bitmapTransform(new CropCircleTransformation(context))
                    .placeholder(R.drawable.my_head_portrait)
                    .into(holder.ihnAvatar);
        } else {
            holder.ihnAvatar.setImageResource(R.drawable.my_head_portrait);
        }

        // Both branches set an image, so a recycled row never keeps the previous item's badge.
        if (productItem.isMargin_personal()) {
            holder.ihnPeopleBao.setImageResource(R.drawable.people_bao);

        } else {
            holder.ihnPeopleBao.setImageResource(R.drawable.people_no_bao);

        }

        // The company badge is toggled by visibility, and its image is set again each time it is
        // shown.
        if (productItem.isMargin_company()) {
            holder.ihnBusinessBao.setImageResource(R.drawable.bussiness_bao);
            holder.ihnBusinessBao.setVisibility(View.VISIBLE);
        } else {
            holder.ihnBusinessBao.setVisibility(View.GONE);
        }

        // Thumbnails depend on the image count. With a null or empty list, the rows get
        // home_default1 and home_default2. With one image, it loads into ihnImg2 and ihnImg3 gets
        // home_default1. With two or more, the first two load and the rest are ignored. Each entry
        // is cast to ImageItem.
        if (productItem.getImgs() == null) {
            holder.ihnImg2.setImageResource(R.drawable.home_default1);
            holder.ihnImg3.setImageResource(R.drawable.home_default2);
        } else {
            switch (productItem.getImgs().size()) {
                case 0:
                    holder.ihnImg2.setImageResource(R.drawable.home_default1);
                    holder.ihnImg3.setImageResource(R.drawable.home_default2);
                    break;
                case 1:
                    Glide.with(context).load(Constants.IMAGE_URL + ((ImageItem) productItem.getImgs().get(0)).getImg_url()).into(holder.ihnImg2);
                    holder.ihnImg3.setImageResource(R.drawable.home_default1);
                    break;
                default:
                    Glide.with(context).load(Constants.IMAGE_URL + ((ImageItem) productItem.getImgs().get(0)).getImg_url()).into(holder.ihnImg2);
                    Glide.with(context).load(Constants.IMAGE_URL + ((ImageItem) productItem.getImgs().get(1)).getImg_url()).into(holder.ihnImg3);
                    break;
            }
        }

        // The listener captures this call's final productItem, so a recycled row's panel is
        // rebound to the new item. Login is checked on every tap, and UIUtil.gotoLogin is called
        // when the user is not logged in.
        holder.ihnOnlineFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppHolder.getInstance().user.isLogin())
                    RongIM.getInstance().startConversation(context, Conversation.ConversationType.CHATROOM, productItem.getChannel_id(), productItem.getChannel_name());
                else UIUtil.gotoLogin(context);
            }
        });
        // Only items whose service_parent_id equals 2 show the online panel. The listener above is
        // set either way.
        if (productItem.getService_parent_id() == 2)
            holder.ihnOnlineFl.setVisibility(View.VISIBLE);
        else holder.ihnOnlineFl.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * A static holder that ButterKnife fills from the row view. Its fields are not private, so the
     * binder can assign them.
     */
    static class ViewHolder {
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
        AppCompatRatingBar ihnRatingBar;
        @Bind(R.id.ihn_sales_total)
        TextView ihnSalesTotal;
        @Bind(R.id.ihn_online)
        TextView ihnOnline;
        /**
         * The clickable container around the online count. getView shows or hides this whole
         * frame.
         */
        @Bind(R.id.ihn_online_fl)
        FrameLayout ihnOnlineFl;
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
