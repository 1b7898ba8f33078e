/*
 * Shows a load-more list of MyOrderItem rows for the refund screen. Each row is inflated from
 * item_my_order and filled in by a MyOrderHolder. The holder takes its views from ButterKnife and
 * keeps the item it was last bound to. bind writes the shop, name, status, title, quantity, total
 * price and image, and then picks which action buttons are visible from the numeric status.
 * Tapping the row opens the order consumption screen. The buttons either dial a number or open the
 * complaint screen, and they read the stored item when they are clicked.
 */
package com.norrolio.aiwan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.bean.MyOrderItem;
import com.norrolio.aiwan.util.Constants;
import com.norrolio.aiwan.util.UIUtil;
import com.norrolio.aiwan.view.my.order.MyOrderConsumeActivity;
import com.norrolio.aiwan.view.my.order.MyRefundComplaintActivity;
import com.norrolio.arad.support.loadmore.ILoadMoreAdapter;
import com.norrolio.arad.support.recyclerview.adapter.BaseLoadMoreAdapter;
import com.norrolio.arad.utils.StringUtils;
import com.norrolio.arad.utils.UIUtils;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 我的退款
 */
public class MyRefundAdapter extends BaseLoadMoreAdapter<MyOrderItem, MyRefundAdapter.MyOrderHolder> {

    /**
     * Passes the items and the load-more callback to the base adapter. The inflater and context
     * used below are not declared in this class, so they come from the base.
     */
    public MyRefundAdapter(Context context, List<MyOrderItem> items, ILoadMoreAdapter loadMoreAdapter) {
        super(context, items, loadMoreAdapter);
    }

    @Override
    public MyOrderHolder onCreateItemViewHolder(ViewGroup viewGroup) {
        // Inflates with the parent but without attaching. That way the parent's layout params
        // apply, while RecyclerView still adds the view itself.
        return new MyOrderHolder(inflater.inflate(R.layout.item_my_order, viewGroup, false));
    }

    @Override
    public void onBindItemViewHolder(MyOrderHolder myOrderHolder, int position) {
        // All display logic lives in the holder. The adapter only hands it the item found at this
        // position.
        myOrderHolder.bind(getItem(position));
    }


    /**
     * Declared as an inner class rather than a static one, so the holder can reach the adapter's
     * context for Glide, the intents and dialing.
     */
    public class MyOrderHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.txt_my_order_shop_name)
        TextView txtMyOrderShopName;
        @Bind(R.id.txt_my_order_name)
        TextView txtMyOrderName;
        @Bind(R.id.txt_my_order_status)
        TextView txtMyOrderStatus;
        @Bind(R.id.img_my_order_avatar)
        ImageView imgMyOrderAvatar;
        @Bind(R.id.txt_my_order_title)
        TextView txtMyOrderTitle;
        @Bind(R.id.txt_my_order_num)
        TextView txtMyOrderNum;
        @Bind(R.id.txt_my_order_price)
        TextView txtMyOrderPrice;
        @Bind(R.id.txt_my_order_business_hours)
        TextView txtMyOrderBusinessHours;
        @Bind(R.id.btn_my_order_refund)
        Button btnMyOrderRefund;
        @Bind(R.id.btn_my_order_delay)
        Button btnMyOrderDelay;
        @Bind(R.id.btn_my_order_contact)
        Button btnMyOrderContact;
        @Bind(R.id.btn_my_order_pay)
        Button btnMyOrderPay;

        @Bind(R.id.ll_order_item)
        LinearLayout mLinearLayout;

        /**
         * The item most recently bound. The row listener and onClick read it when a tap happens,
         * so a recycled holder acts on the row it currently shows.
         */
        private MyOrderItem groupItem;


        public MyOrderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // One formatter per holder, created once and reused on every bind. The pattern
            // produces dates down to the minute.
            sdf = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
        }

        private SimpleDateFormat sdf;

        public void bind(MyOrderItem item) {
            groupItem = item;
            String shopName = "";
            // If isNull reports the shop name as missing, the service name is shown in the shop
            // slot instead.
            if (StringUtils.isNull(groupItem.getShop_name())) {
                shopName = groupItem.getServer_name();
            } else {
                shopName = groupItem.getShop_name();
            }
            txtMyOrderShopName.setText(shopName);
            txtMyOrderName.setText(groupItem.getServer_name());
            txtMyOrderStatus.setText(UIUtil.orderStatus(groupItem.getStatus()));
            txtMyOrderTitle.setText(groupItem.getOrder_name());
            String time = "";
            // time_app_need is expected to be a millisecond timestamp in string form. A value that
            // is not numeric throws inside the try, which leaves time empty, so no refund-time
            // line appears.
            if (!StringUtils.isNull(groupItem.getTime_app_need())) {
                try {
                    long time_long = Long.parseLong(groupItem.getTime_app_need());
                    time = sdf.format(time_long);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The total is the unit price multiplied by the quantity. For example, a price of 30
            // and a num of 2 put the product 60 after the ¥ sign.
            txtMyOrderPrice.setText("总价：¥" + groupItem.getOrder_price_now() * groupItem.getNum());

            txtMyOrderNum.setText("数量：x" + groupItem.getNum());
            // If the item has an image path, it is appended to IMAGE_URL and loaded with
            // default_bg as the placeholder. Otherwise the pending Glide request is cleared first,
            // so an earlier load for a recycled row cannot overwrite the default image.
            if (!StringUtils.isNull(groupItem.getService_img())) {
                Glide.with(context).load(Constants.IMAGE_URL + groupItem.getService_img()).placeholder(R.drawable.default_bg).into(imgMyOrderAvatar);
            } else {
                Glide.clear(imgMyOrderAvatar);
                imgMyOrderAvatar.setImageResource(R.drawable.default_bg);
            }
            // All buttons and the hours text are reset before the switch. Without this, a recycled
            // holder could keep buttons or a refund time left over from an earlier row.
            btnMyOrderPay.setVisibility(View.GONE);
            btnMyOrderDelay.setVisibility(View.GONE);
            btnMyOrderContact.setVisibility(View.GONE);
            btnMyOrderRefund.setVisibility(View.GONE);
            txtMyOrderBusinessHours.setText("");
            // Status 140 shows refund and delay. 500 shows no buttons, only the refund time. 501
            // shows contact only. 503 shows nothing. Any other status shows delay and refund. Pay
            // stays hidden in every branch.
            switch (groupItem.getStatus()) {
                case 140:
                    btnMyOrderPay.setVisibility(View.GONE);
                    btnMyOrderRefund.setVisibility(View.VISIBLE);
                    btnMyOrderDelay.setVisibility(View.VISIBLE);
                    btnMyOrderContact.setVisibility(View.GONE);
                    break;
                case 500:
                    btnMyOrderPay.setVisibility(View.GONE);
                    btnMyOrderDelay.setVisibility(View.GONE);
                    btnMyOrderContact.setVisibility(View.GONE);
                    btnMyOrderRefund.setVisibility(View.GONE);
                    // time is empty when the timestamp was missing or could not be parsed, and in
                    // that case the hours line stays blank.
                    if (!StringUtils.isNull(time)) {
                        txtMyOrderBusinessHours.setText("退款时间：" + time);
                    }
                    break;
                case 501:
                    btnMyOrderPay.setVisibility(View.GONE);
                    btnMyOrderRefund.setVisibility(View.GONE);
                    btnMyOrderDelay.setVisibility(View.GONE);
                    btnMyOrderContact.setVisibility(View.VISIBLE);
                    break;
                case 503:
                    btnMyOrderPay.setVisibility(View.GONE);
                    btnMyOrderRefund.setVisibility(View.GONE);
                    btnMyOrderDelay.setVisibility(View.GONE);
                    btnMyOrderContact.setVisibility(View.GONE);
                    break;
                default:
                    btnMyOrderPay.setVisibility(View.GONE);
                    btnMyOrderDelay.setVisibility(View.VISIBLE);
                    btnMyOrderContact.setVisibility(View.GONE);
                    btnMyOrderRefund.setVisibility(View.VISIBLE);
                    break;

            }
            // A new listener is attached on each bind. It sends the item id as the string extra
            // "oid".
            mLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MyOrderConsumeActivity.class);
                    intent.putExtra("oid", "" + groupItem.getId());
                    context.startActivity(intent);
                }
            });
        }


        /**
         * One handler serves all four buttons and tells them apart by view id. Pay has no case, so
         * a click on it does nothing.
         */
        @OnClick({R.id.btn_my_order_refund, R.id.btn_my_order_delay, R.id.btn_my_order_contact, R.id.btn_my_order_pay})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_my_order_refund:
                    // Refund dials a fixed number and does not depend on the item.
                    UIUtils.dial(context, "0000-00000000");
                    break;
                case R.id.btn_my_order_delay:
                    // Delay opens the complaint screen and passes the order id and server id as
                    // string extras "oid" and "sid".
                    Intent intent = new Intent(context, MyRefundComplaintActivity.class);
                    intent.putExtra("oid", "" + groupItem.getId());
                    intent.putExtra("sid", "" + groupItem.getServer_id());
                    context.startActivity(intent);
                    break;
                case R.id.btn_my_order_contact:
                    // Contact only dials when the item has a server phone number. Otherwise the
                    // click is ignored.
                    if (!StringUtils.isNull(groupItem.getServer_tel())) {
                        UIUtils.dial(context, groupItem.getServer_tel());
                    }
                    break;
            }
        }
    }
}
