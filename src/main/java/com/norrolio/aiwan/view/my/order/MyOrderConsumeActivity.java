/*
 * Shows one order in its waiting-to-be-consumed state and manages refund requests for it.
 * `onCreate` reads the "oid" extra and starts `loadData`, whose result is kept in `orderDetail`
 * and drawn by `refreshView`. The refund button's mode lives in `refundStatus`, which is written
 * only through `changeRefundText` and read by `onClick`. `refreshView`, the cancel-refund request
 * and `onActivityResult` all move it between modes. `gotoPro` fetches the service detail for the
 * loaded order and then opens the product page. Most actions are no-ops until the order load has
 * delivered `orderDetail`.
 */
package com.norrolio.aiwan.view.my.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.mode.bean.MyOrderDetail;
import com.norrolio.aiwan.mode.bean.ServiceDetail;
import com.norrolio.aiwan.mode.bean.ServiceItem;
import com.norrolio.aiwan.mode.bean.ServiceProduct;
import com.norrolio.aiwan.support.rongcloud.PhotoActivity;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.aiwan.util.Constants;
import com.norrolio.aiwan.util.UIUtil;
import com.norrolio.aiwan.view.home.MapActivity;
import com.norrolio.aiwan.view.home.ServiceProductActivity;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.arad.utils.StringUtils;
import com.norrolio.arad.widget.dialog.AlertDialogFragment;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import rx.Subscriber;
import rx.Subscription;

/**
 * 待消费
 */
public class MyOrderConsumeActivity extends ToolBarActivity {
    @Bind(R.id.ihn_img)
    ImageView mIhnImg;
    @Bind(R.id.ihn_title)
    TextView mIhnTitle;
    @Bind(R.id.ihn_type)
    TextView mIhnType;
    @Bind(R.id.ihn_desc)
    TextView mIhnDesc;
    @Bind(R.id.ihn_price)
    TextView mIhnPrice;
    @Bind(R.id.txt_order_consume_deadline)
    TextView mTxtOrderConsumeDeadline;
    @Bind(R.id.btn_refund)
    TextView mBtnRefund;
    @Bind(R.id.txt_order_consume_code)
    TextView mTxtOrderConsumeCode;
    @Bind(R.id.txt_order_consume_status)
    TextView mTxtOrderConsumeStatus;
    @Bind(R.id.img_order_consume_qr)
    ImageView mImgOrderConsumeQr;
    @Bind(R.id.txt_order_consume_shop)
    TextView mTxtOrderConsumeShop;
    @Bind(R.id.txt_order_consume_address)
    TextView mTxtOrderConsumeAddress;
    @Bind(R.id.txt_order_consume_product_info)
    TextView mTxtOrderConsumeProductInfo;
    @Bind(R.id.txt_order_consume_o_phone)
    TextView mTxtOrderConsumeOPhone;
    @Bind(R.id.txt_order_consume_o_time)
    TextView mTxtOrderConsumeOTime;
    @Bind(R.id.txt_order_consume_o_num)
    TextView mTxtOrderConsumeONum;
    @Bind(R.id.txt_order_consume_o_price)
    TextView mTxtOrderConsumeOPrice;
    @Bind(R.id.txt_order_consume_product_date)
    TextView mTxtOrderConsumeProductDate;
    @Bind(R.id.txt_order_product_name)
    TextView mTxtOrderProductName;

    /**
     * Set by the order load before `refreshView` runs, and stays null until then. Click handlers
     * and `gotoPro` check it before use.
     */
    MyOrderDetail orderDetail;
    /**
     * Filled by the service-detail load's `onNext` and read in its `onCompleted`.
     */
    private ServiceDetail myServiceDetail;
    private ServiceProduct serviceProduct;
    /**
     * Kept only so `onDestroy` can stop the order load from updating views after the activity is
     * gone.
     */
    private Subscription orderSubscription;
    /**
     * 2 means a refund is pending, so the button offers to cancel it. Any other value makes a tap
     * open the cancel page. It starts at 1 to match the apply mode.
     */
    int refundStatus = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_consume);
        // Views must be bound before `loadData`, because its callback writes into them.
        ButterKnife.bind(this);
        String oid = getIntent().getStringExtra("oid");
        loadData(oid);
    }

    @Override
    protected void onDestroy() {
        if (orderSubscription != null) {
            orderSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Each item the API emits replaces `orderDetail` and redraws the screen. A failure only shows
     * an error tip and leaves the views as the layout set them.
     */
    private void loadData(String oid) {
        orderSubscription = APIFactory.getInstance().loadMyOrder(oid)
                .subscribe(new Subscriber<MyOrderDetail>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        UIUtil.errorTips(MyOrderConsumeActivity.this, e);
                    }

                    @Override
                    public void onNext(MyOrderDetail myOrderDetail) {
                        orderDetail = myOrderDetail;

                        refreshView(myOrderDetail);
                    }
                });
    }

    /**
     * Each section is filled only when its part of the order is present. A null order leaves the
     * screen untouched.
     */
    private void refreshView(MyOrderDetail order) {
        if (order != null) {
            //服务信息
            if (order.getService() != null) {
                mIhnTitle.setText(order.getService().getService_name());
                mIhnDesc.setText(order.getService().getService_description());
                if (!StringUtils.isNull(order.getService().getFace_img()))
                    Glide.with(this).load(Constants.IMAGE_URL + order.getService().getFace_img()).into(mIhnImg);
                mIhnType.setText(order.getService().getService_parent_name());

                // The product name is set only when both the service and the product exist, unlike
                // the product description below, which needs only the product.
                if (order.getProduct() != null)
                    mTxtOrderProductName.setText(order.getProduct().getItem_title());

            }
            //产品信息
            if (order.getProduct() != null) {
                mTxtOrderConsumeProductInfo.setText(order.getProduct().getDesc());
            }

            //订单信息
            if (order.getOrder() != null) {
                // These start blank so that any value not reached before an exception inside the
                // try stays blank, and the labels below still render.
                String beginTime = "";
                String endTime = "";
                String payTime = "";
                String hour = "";
                try {
                    String begin = order.getOrder().getService_begin_time();
                    String end = order.getOrder().getService_end_time();
                    // This reads the product through `orderDetail`, which is the same object as
                    // `order` here. With no product it throws, and the catch leaves hour, both
                    // times and the pay time all blank.
                    hour = "" + orderDetail.getProduct().getHours();
                    if (TextUtils.isEmpty(begin) || TextUtils.isEmpty(end)) {
                        Log.d("time", "beginTime or endTime error!!!!");
                        // An empty time stays blank below, while the other order fields are
                        // still set.
                    }
                    // -1 表示未设置
                    if (!TextUtils.isEmpty(begin) && !begin.equals("" + -1)) {
                        // `"" + -1` is the string "-1". A blank or "-1" time skips formatting, and
                        // a non-numeric one throws `NumberFormatException`, which also skips every
                        // later step in the try.
                        beginTime = UIUtil.formatTime(Long.parseLong(begin));
                    }
                    if (!TextUtils.isEmpty(end) && !end.equals("" + -1)) {
                        endTime = UIUtil.formatTime(Long.parseLong(end));
                    }
                    if (hour.equals("" + -1)) {
                        hour = "";
                    }
                    // The pay time is parsed last, so a failure earlier in the try also leaves it
                    // blank.
                    payTime = UIUtil.formatTime(Long.parseLong(order.getOrder().getPay_time()));
                } catch (Exception e) {
                    e.printStackTrace();
                }


                //订单详情
                String user_tel = order.getOrder().getUser_tel();
                if (TextUtils.isEmpty(user_tel)) {
                    mTxtOrderConsumeOPhone.setVisibility(View.GONE);
                } else {
                    mTxtOrderConsumeOPhone.setText("购买手机号：" + user_tel);
                    mTxtOrderConsumeOPhone.setVisibility(View.VISIBLE);
                }

                mTxtOrderConsumeONum.setText("数量：" + order.getOrder().getNum());

                mTxtOrderConsumeOTime.setText("付款时间：" + payTime);

                // This shows the unit price times the quantity. For example, a current price of 25
                // and a quantity of 2 shows a total of 50.
                mTxtOrderConsumeOPrice.setText("总价：" + order.getOrder().getOrder_price_now() * order.getOrder().getNum());

                String shopName = order.getOrder().getShop_name();
                if (shopName != null && !TextUtils.isEmpty(shopName)) {
                    mTxtOrderConsumeShop.setVisibility(View.VISIBLE);
                    mTxtOrderConsumeShop.setText(shopName);
                } else
                    mTxtOrderConsumeShop.setVisibility(View.GONE);
                // The header price shows the unit price, not the total.
                mIhnPrice.setText("¥" + order.getOrder().getOrder_price_now());
                // The hour count is shown only when neither time is set. Otherwise the end time is
                // shown, which may itself be blank.
                if (TextUtils.isEmpty(endTime) && TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(hour)) {
                    mTxtOrderConsumeDeadline.setText(hour + "小时");
                } else {
                    mTxtOrderConsumeDeadline.setText(endTime);
                }
                mTxtOrderConsumeCode.setText(order.getOrder().getPwd());
                // The QR image loads only when the order has a code path, and it is prefixed with
                // the image host.
                if (!StringUtils.isNull(order.getOrder().getEwm())) {
                    Glide.with(this).load(Constants.IMAGE_URL + order.getOrder().getEwm()).into(mImgOrderConsumeQr);
                }

                // With begin "B" and end "E" this gives "B到E". A blank begin gives an empty
                // string, and a blank end gives "B到售完为止". Any non-blank hour then replaces all of
                // these with the hour text.
                String time = beginTime + "到" + endTime;
                if (TextUtils.isEmpty(beginTime)) {
                    time = "";
                } else if (TextUtils.isEmpty(endTime)) {
                    time = beginTime + "到售完为止";
                }

                if (!TextUtils.isEmpty(hour)) {
                    time = hour + "小时";
                }
                mTxtOrderConsumeProductDate.setText(time);
                if (order.getService() != null)
                    mTxtOrderConsumeAddress.setText(order.getService().getAddr());
                // Statuses 120 to 140 set both the button and the status text. The 50x statuses
                // only change the button, and any other status leaves both as they were.
                switch (order.getOrder().getStatus()) {
                    case 120:
                        changeRefundText(1);
                        mTxtOrderConsumeStatus.setText("未消费");
                        break;
                    case 130:
                        changeRefundText(4);
                        mTxtOrderConsumeStatus.setText("已消费");
                        break;
                    case 140:
                        changeRefundText(4);
                        mTxtOrderConsumeStatus.setText("已消费");
                        break;
                    case 500:
                        changeRefundText(3);
                        break;
                    case 501:
                        changeRefundText(2);
                        break;
                    case 503:
                        //退款成功,不可申请退款
                        changeRefundText(3);
                        break;
                }
            }
        }
    }

    @OnClick({R.id.rl_order_consume_address, R.id.img_order_consume_qr, R.id.btn_refund})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_order_consume_address:
                // Coordinates come from the service, while the name and address come from the
                // order.
                if (orderDetail != null && orderDetail.getService() != null) {
                    Intent intent = new Intent(this, MapActivity.class);
                    intent.putExtra("j", orderDetail.getService().getPosition_j());
                    intent.putExtra("w", orderDetail.getService().getPosition_w());
                    intent.putExtra("name", orderDetail.getOrder().getShop_name());
                    intent.putExtra("address", orderDetail.getOrder().getAddr());
                    startActivity(intent);
                }
                break;
            case R.id.img_order_consume_qr:
                // This does nothing until the order has loaded.
                if (orderDetail != null && orderDetail.getOrder() != null && !StringUtils.isNull(orderDetail.getOrder().getEwm())) {
                    //跳转到二维码图片大图Activity
                    Intent intent = new Intent(this, PhotoActivity.class);
                    // The full image URL is passed as a `Uri` under the "photo" key.
                    intent.putExtra("photo", Uri.parse(Constants.IMAGE_URL + orderDetail.getOrder().getEwm()));
                    startActivity(intent);
                }
                break;
            case R.id.btn_refund:
                //申请退款--跳转到取消的页面
                //取消退款--请求服务器端
                if (refundStatus == 2) {
                    AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance("取消退款", "确认取消退款吗?", "确定", "取消");
                    dialogFragment.setNegativeListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                        }
                    });
                    dialogFragment.setPositiveListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancelling a refund sends the order ID as a string. Success in
                            // `onCompleted` returns the button to apply mode, and `onNext`'s
                            // response body is ignored.
                            APIFactory.getInstance().refundCancelMyOrder(orderDetail.getOrder().getId() + "").
                                    subscribe(new Subscriber<JsonObject>() {
                                        @Override
                                        public void onCompleted() {
                                            changeRefundText(1);
                                            MessageUtils.showShortToast(MyOrderConsumeActivity.this, "退款取消成功");
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            UIUtil.errorTips(MyOrderConsumeActivity.this, e);
                                        }

                                        @Override
                                        public void onNext(JsonObject jsonObject) {

                                        }
                                    });
                        }
                    });
                    dialogFragment.show(getSupportFragmentManager(), "dialog");
                } else if (orderDetail != null && orderDetail.getOrder() != null) {
                    // This opens the cancel page only once the order has loaded.
                    Intent intent = new Intent(this, MyOrderCancelActivity.class);
                    intent.putExtra("oid", orderDetail.getOrder().getId() + "");
                    // Request code 0 is the value `onActivityResult` matches.
                    startActivityForResult(intent, 0);
                }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code other than `RESULT_OK` leaves the button as it was.
        if (requestCode == 0) {
            switch (resultCode) {
                case RESULT_OK:
                    // The cancel page reporting success means a refund is now pending, so the next
                    // tap offers to cancel it.
                    changeRefundText(2);
                    break;
            }
        }
    }

    /**
     * This records the mode first, so the next click follows it, and then styles the button. Modes
     * 3 and 5 disable the button, so taps no longer reach `onClick`. Mode 1 re-enables it, while
     * mode 2 leaves the enabled flag as it was. Mode 4 hides the button, and any other value
     * changes only `refundStatus`.
     */
    private void changeRefundText(int status) {
        refundStatus = status;
        switch (status) {
            case 1:
                mBtnRefund.setEnabled(true);
                //申请退款
                mBtnRefund.setText("申请退款");
                mBtnRefund.setVisibility(View.VISIBLE);
                mBtnRefund.setBackgroundColor(getResources().getColor(R.color.red));
                mBtnRefund.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                //取消退款
                mBtnRefund.setText("取消退款");
                mBtnRefund.setVisibility(View.VISIBLE);
                mBtnRefund.setBackgroundColor(getResources().getColor(R.color.white));
                mBtnRefund.setTextColor(getResources().getColor(R.color.font_red));
                break;
            case 3:
                //退款成功
                mBtnRefund.setEnabled(false);
                mBtnRefund.setText("退款成功");
                mBtnRefund.setVisibility(View.VISIBLE);
                mBtnRefund.setBackgroundColor(getResources().getColor(R.color.white));
                mBtnRefund.setTextColor(getResources().getColor(R.color.font_orange));
                break;
            case 4:
                //已消费，隐藏退款按钮
                mBtnRefund.setVisibility(View.GONE);
                break;
            case 5:
                //商家已同意
                mBtnRefund.setEnabled(false);
                mBtnRefund.setText("商家已同意");
                mBtnRefund.setVisibility(View.VISIBLE);
                mBtnRefund.setBackgroundColor(getResources().getColor(R.color.white));
                mBtnRefund.setTextColor(getResources().getColor(R.color.font_orange));
                break;
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "待消费";
    }

    /**
     * This does nothing until the order has loaded.
     */
    public void gotoPro(View v) {
        // The user ID is read from the app-wide holder, so a signed-in user is expected here.
        if (orderDetail == null || orderDetail.getOrder() == null) return;
        String sid = orderDetail.getOrder().getService_id() + "";
        String uid = AppHolder.getInstance().user.getId() + "";
        loadData(sid, uid);
    }

    /**
     * The loading state shown here is ended on both completion and error.
     */
    private void loadData(String sid, String uid) {
        contentLoading();
        APIFactory.getInstance().loadServiceDetail(sid, uid)
                .subscribe(new Subscriber<ServiceDetail>() {
                    @Override
                    public void onCompleted() {
                        // This runs after `onNext` has stored the detail. It sends the publisher's
                        // ID as "suid", the product from the loaded order, the service item, the
                        // shop name and the image list to the product page.
                        contentLoadingComplete();
                        ServiceItem serviceDesc = myServiceDetail.getService();
                        String shopName = myServiceDetail.getPublisher().getShop_name();
                        String sid = myServiceDetail.getPublisher().getId() + "";
                        serviceProduct = orderDetail.getProduct();
                        Intent intent = new Intent(MyOrderConsumeActivity.this, ServiceProductActivity.class);
                        intent.putExtra("suid", sid);
                        intent.putExtra("product", serviceProduct);
                        intent.putExtra("desc", serviceDesc);
                        intent.putExtra("shopName", shopName);
                        intent.putParcelableArrayListExtra("imgs", myServiceDetail.getImgs());
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        contentLoadingComplete();
                        UIUtil.errorTips(MyOrderConsumeActivity.this, e);
                    }

                    @Override
                    public void onNext(ServiceDetail serviceDetail) {
                        // Only the last emitted detail is kept, and `onCompleted` reads it.
                        myServiceDetail = serviceDetail;
                    }
                });
    }

}
