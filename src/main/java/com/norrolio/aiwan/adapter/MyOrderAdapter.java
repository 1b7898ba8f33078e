/*
 * Shows a list of orders in a RecyclerView with load-more support, one row per MyOrderItem. Each
 * row's holder fills in names, status text, time, total and image from its item. It then hides
 * every action button and re-shows only those that the item's status code and the isServerOrder
 * flag call for. Taps start activities keyed on the order id. A long press on an unpaid order in
 * the non-server mode asks for confirmation, deletes the order through APIFactory, and posts
 * "UpdateMyOrder" on Arad.bus once the call completes.
 */
package com.norrolio.aiwan.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.mode.bean.MyOrderItem;
import com.norrolio.aiwan.util.Constants;
import com.norrolio.aiwan.util.UIUtil;
import com.norrolio.aiwan.view.home.OrderPlaceActivity;
import com.norrolio.aiwan.view.my.order.AddPayActivity;
import com.norrolio.aiwan.view.my.order.MyOrderCommentActivity;
import com.norrolio.aiwan.view.my.order.MyOrderConsumeActivity;
import com.norrolio.aiwan.view.my.order.OrderCancelReasonActivity;
import com.norrolio.aiwan.view.my.order.OrderDetailForBusinessActivity;
import com.norrolio.arad.Arad;
import com.norrolio.arad.support.loadmore.ILoadMoreAdapter;
import com.norrolio.arad.support.recyclerview.adapter.BaseLoadMoreAdapter;
import com.norrolio.arad.utils.StringUtils;
import com.norrolio.arad.widget.dialog.AlertDialogFragment;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimerTask;

import rx.Subscriber;

public class MyOrderAdapter extends BaseLoadMoreAdapter<MyOrderItem,MyOrderAdapter.MyOrderHolder> {

    /**
     * Set once in the constructor and read at bind and click time. When true, row taps open
     * OrderDetailForBusinessActivity, most action buttons stay hidden, and statuses 500, 501 and
     * 503 show their own labels.
     */
    boolean isServerOrder;

    public MyOrderAdapter(Context context, List<MyOrderItem> datas, boolean isServerOrder, ILoadMoreAdapter loadMoreAdapter) {
        super(context, datas,loadMoreAdapter);
        this.isServerOrder = isServerOrder;
    }

    @Override
    public MyOrderHolder onCreateItemViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new MyOrderHolder(inflater.inflate(R.layout.item_my_order, parent, false));
    }

    @Override
    public void onBindItemViewHolder(MyOrderHolder holder, int position) {
        // Marking the holder non-recyclable keeps it out of the reuse pool, so its views are never
        // rebound to another position.
        holder.setIsRecyclable(false);
        holder.bind(getItem(position));
    }

    public class MyOrderHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ll_order_item)
        LinearLayout mLinearLayout;
        @Bind(R.id.txt_my_order_shop_name)
        TextView mTxtMyOrderShopName;
        @Bind(R.id.txt_my_order_name)
        TextView mTxtMyOrderName;
        @Bind(R.id.txt_my_order_status)
        TextView mTxtMyOrderStatus;
        @Bind(R.id.img_my_order_avatar)
        ImageView mImgMyOrderAvatar;
        @Bind(R.id.txt_my_order_title)
        TextView mTxtMyOrderTitle;
        @Bind(R.id.txt_my_order_num)
        TextView mTxtMyOrderNum;
        @Bind(R.id.txt_my_order_price)
        TextView mTxtMyOrderPrice;
        @Bind(R.id.txt_my_order_business_hours)
        TextView mTxtMyOrderBusinessHours;
        @Bind(R.id.btn_my_order_refund)
        Button mBtnMyOrderRefund;
        @Bind(R.id.btn_my_order_delay)
        Button mBtnMyOrderDelay;
        @Bind(R.id.btn_my_order_contact)
        Button mBtnMyOrderContact;
        @Bind(R.id.btn_my_order_pay)
        Button mBtnMyOrderPay;
        @Bind(R.id.btn_my_order_pay_add)
        Button mBtnPayAdd;

        TimerTask timerTask;
        private SimpleDateFormat sdf;
        private MyOrderItem groupItem;

        public MyOrderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Holds one formatter per holder, producing minute-precision text from epoch
            // milliseconds.
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }


        /**
         * Must run before any listener fires: the listeners read groupItem at click time, not at
         * bind time.
         */
        public void bind(MyOrderItem item) {
            groupItem = item;
            String shopName;
            // When shop_name is empty, the server name fills both the shop line and the name line.
            if(StringUtils.isNull(groupItem.getShop_name())){
                shopName = groupItem.getServer_name();
            }else {
                shopName = groupItem.getShop_name();
            }
            mTxtMyOrderShopName.setText(shopName);
            mTxtMyOrderName.setText(groupItem.getServer_name());
            mTxtMyOrderStatus.setText(UIUtil.orderStatus(groupItem.getStatus()));
            mTxtMyOrderTitle.setText(groupItem.getOrder_name());
            String strTime = "";
            // Skips an empty value and the literal text "null". A non-numeric value throws inside
            // the try, which leaves strTime empty, so no time line is shown later.
            if (!StringUtils.isNull(groupItem.getTime_app_need()) && !"null".equals(groupItem.getTime_app_need())) {
                try {
                    strTime = sdf.format(Long.parseLong(groupItem.getTime_app_need()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The total is the current unit price times the quantity, plus the extra cash. For
            // example, 25 per unit, 2 units and 10 extra gives 60. The add-pay button sends the
            // same sum.
            mTxtMyOrderPrice.setText("总价：¥"
                    + (groupItem.getOrder_price_now() * groupItem.getNum() + groupItem.getOder_add_cash()));
            mTxtMyOrderNum.setText("数量：x" + groupItem.getNum());


            // When there is no image name, the avatar shows default_bg.
            if (!StringUtils.isNull(groupItem.getService_img())) {
                Glide.with(context)
                        .load(Constants.IMAGE_URL + groupItem.getService_img())
                        .placeholder(R.drawable.default_bg)
                        .into(mImgMyOrderAvatar);
            } else {
                // Cancels any pending Glide load for this view, so a late image cannot replace the
                // default background.
                Glide.clear(mImgMyOrderAvatar);
                mImgMyOrderAvatar.setImageResource(R.drawable.default_bg);
            }

            // Every button is hidden and the time text cleared first. The switch below only turns
            // on what each status needs, so any status not listed ends with no buttons and no
            // time.
            mBtnMyOrderPay.setVisibility(View.GONE);
            mBtnMyOrderDelay.setVisibility(View.GONE);
            mBtnMyOrderContact.setVisibility(View.GONE);
            mBtnMyOrderRefund.setVisibility(View.GONE);
            mBtnPayAdd.setVisibility(View.GONE);
            mTxtMyOrderBusinessHours.setText("");

            switch (groupItem.getStatus()) {
                case -1:
                    mBtnMyOrderPay.setText("待付款");
                    mBtnMyOrderPay.setVisibility(View.VISIBLE);
                    mBtnMyOrderDelay.setVisibility(View.GONE);
                    mBtnMyOrderContact.setVisibility(View.GONE);
                    mBtnMyOrderRefund.setVisibility(View.GONE);
                    break;
                case 110: //待付款
                    mBtnMyOrderPay.setText("待付款");
                    mBtnMyOrderPay.setVisibility(View.VISIBLE);
                    mBtnMyOrderDelay.setVisibility(View.GONE);
                    mBtnMyOrderContact.setVisibility(View.GONE);
                    mBtnMyOrderRefund.setVisibility(View.GONE);
                    // The time label appears only if parsing produced text. The label word (order,
                    // pay or consume time) depends on the status.
                    if (!StringUtils.isNull(strTime)) {
                        mTxtMyOrderBusinessHours.setText("下单时间：" + strTime);
                    }
                    break;
                case 120: //已经支付
                    // In the server mode, paid orders show no action button at all.
                    if (isServerOrder) {
                        mBtnMyOrderPay.setVisibility(View.GONE);
                    } else {
                        mBtnMyOrderPay.setText("待消费");
                        mBtnMyOrderPay.setVisibility(View.VISIBLE);
                    }
                    mBtnMyOrderDelay.setVisibility(View.GONE);
                    mBtnMyOrderContact.setVisibility(View.GONE);
                    mBtnMyOrderRefund.setVisibility(View.GONE);
                    if (!StringUtils.isNull(strTime)) {
                        mTxtMyOrderBusinessHours.setText("支付时间：" + strTime);
                    }
                    break;
                // In the non-server mode, only status 130 shows the add-pay button, next to the
                // main button.
                case 130:
                    if (isServerOrder) {
                        mBtnMyOrderPay.setVisibility(View.GONE);
                        mBtnPayAdd.setVisibility(View.GONE);
                    } else {
                        mBtnMyOrderPay.setText("待评价");
                        mBtnMyOrderPay.setVisibility(View.VISIBLE);
                        mBtnPayAdd.setVisibility(View.VISIBLE);
                    }
                    mBtnMyOrderDelay.setVisibility(View.GONE);
                    mBtnMyOrderContact.setVisibility(View.GONE);
                    mBtnMyOrderRefund.setVisibility(View.GONE);
                    if (!StringUtils.isNull(strTime)) {
                        mTxtMyOrderBusinessHours.setText("消费时间：" + strTime);
                    }
                    break;
                // Both codes take the same branch. Only the server mode shows a label here, drawn
                // with the disabled background.
                case 500:
                case 503:
                    if (isServerOrder) {
                        mBtnMyOrderPay.setText("已同意");
                        mBtnMyOrderPay.setVisibility(View.VISIBLE);
                        mBtnMyOrderPay.setBackgroundResource(R.drawable.button_disable);
                    } else {
                        mBtnMyOrderPay.setVisibility(View.GONE);
                    }
                    break;
                // Here the server mode shows a tappable label that leads to
                // OrderCancelReasonActivity in itemClick.
                case 501:
                    if (isServerOrder) {
                        mBtnMyOrderPay.setText("查看原因");
                        mBtnMyOrderPay.setVisibility(View.VISIBLE);
                        mBtnMyOrderPay.setBackgroundResource(R.drawable.button_yellow);
                    } else {
                        mBtnMyOrderPay.setVisibility(View.GONE);
                    }
                    break;
            }


            // The main button always routes through itemClick, so its target depends on the
            // status, not on the label shown.
            mBtnMyOrderPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClick();
                }
            });

            // Sends the order id, name, description, image and computed total to AddPayActivity,
            // all as strings.
            mBtnPayAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AddPayActivity.class);
                    intent.putExtra("oid", "" + groupItem.getId());
                    intent.putExtra("title", groupItem.getOrder_name());
                    intent.putExtra("desc", groupItem.getOrder_desc());
                    intent.putExtra("img", groupItem.getService_img());
                    intent.putExtra("price", groupItem.getOrder_price_now() * groupItem.getNum() + groupItem.getOder_add_cash() + "");
                    context.startActivity(intent);
                }
            });

            // In the server mode, a row tap goes straight to the business detail screen by id.
            // Otherwise it follows the same status routing as the main button.
            mLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isServerOrder) {
                        Intent intent = new Intent(context, OrderDetailForBusinessActivity.class);
                        intent.putExtra("oid", "" + groupItem.getId());
                        context.startActivity(intent);
                    } else {
                        itemClick();
                    }
                }
            });

            // Returning true consumes the press. Returning false for other statuses, or in the
            // server mode, lets normal touch handling continue.
            mLinearLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!isServerOrder
                            && (groupItem.getStatus() == -1 || groupItem.getStatus() == 110)) {

                        AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance("删除提示","确定要删除此订单吗?","确定","取消");
                        dialogFragment.setNegativeListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                        dialogFragment.setPositiveListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The id is sent as a string. This adapter does not remove the row
                                // from its data; the list changes only through whoever handles the
                                // bus event.
                                APIFactory.getInstance().deleteOrder(groupItem.getId()+""  )
                                        .subscribe(new Subscriber<JsonObject>() {

                                            @Override
                                            public void onCompleted() {
                                                // Posted only on completion. An error skips it, so
                                                // the row stays in the list.
                                                Arad.bus.post("UpdateMyOrder");
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // Failures are shown to the user through
                                                // UIUtil.errorTips, and nothing is retried.
                                                UIUtil.errorTips(context,e);
                                            }

                                            @Override
                                            public void onNext(JsonObject jsonObject) { }
                                        });
                            }
                        });

                        // Requires the adapter's context to be a FragmentActivity. Any other
                        // context makes the cast throw on a long press.
                        dialogFragment.show(((FragmentActivity)context).getSupportFragmentManager(),"dialog");
                        return true;

                    }

                    return false;
                }
            });

        }


        /**
         * Chooses a screen from the status code. Statuses -1 and 110 pass the whole item as the
         * "order" extra, while the others pass only the id as a string. A status not listed does
         * nothing.
         */
        private void itemClick() {
            String strType = mTxtMyOrderStatus.getText().toString();
            switch (groupItem.getStatus()) {
                case -1:
                    Intent intent1 = new Intent(context, OrderPlaceActivity.class);
                    intent1.putExtra("order", groupItem);
                    intent1.putExtra("img", groupItem.getService_img());
                    context.startActivity(intent1);
                    break;
                case 110: //待付款
                    Intent intent11 = new Intent(context, OrderPlaceActivity.class);
                    intent11.putExtra("order", groupItem);
                    intent11.putExtra("img", groupItem.getService_img());
                    context.startActivity(intent11);
                    break;
                case 120: //已经支付
                    Intent intent2 = new Intent(context, MyOrderConsumeActivity.class);
                    intent2.putExtra("oid", "" + groupItem.getId());
                    context.startActivity(intent2);
                    break;
                case 130:
                    Intent intent3 = new Intent(context, MyOrderCommentActivity.class);
                    intent3.putExtra("oid", groupItem.getId() + "");
                    context.startActivity(intent3);
                    break;
                // For 501, the server mode opens the cancel-reason screen, while the other mode
                // opens the consume screen.
                case 501:
                    if (isServerOrder) {
                        Intent intent4 = new Intent(context, OrderCancelReasonActivity.class);
                        intent4.putExtra("oid", groupItem.getId() + "");
                        context.startActivity(intent4);
                    } else {
                        Intent intent5 = new Intent(context, MyOrderConsumeActivity.class);
                        intent5.putExtra("oid", "" + groupItem.getId());
                        context.startActivity(intent5);
                    }
                    break;
                // Both codes open the consume screen in either mode, even though the non-server
                // mode shows no button for them.
                case 500:
                case 503:
                    Intent intent6 = new Intent(context, MyOrderConsumeActivity.class);
                    intent6.putExtra("oid", "" + groupItem.getId());
                    context.startActivity(intent6);
                    break;

            }
        }
    }
}
