/*
 * Shows one order's details: the service summary, product description, buyer phone, quantity, pay
 * time, prices and validity text. onCreate binds the views and passes the oid intent extra to
 * loadData. loadData's single subscriber keeps the result in orderDetail and then fills the views
 * through refreshView. A later click on btn_refund reads the same orderDetail to open a private
 * chat with the order's user, so the click does nothing before the detail has arrived.
 */
package com.norrolio.aiwan.view.my.order;

import android.content.Intent;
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
import com.norrolio.aiwan.util.Constants;
import com.norrolio.aiwan.util.UIUtil;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.StringUtils;
import com.bumptech.glide.Glide;

import io.rong.imkit.RongIM;

import rx.Subscriber;

/**
 * 商家订单详情页
 */
public class OrderDetailForBusinessActivity extends ToolBarActivity {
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

    @Bind(R.id.txt_order_consume_product_date)
    TextView mTxtOrderConsumeProductDate;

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


    /**
     * Set by onNext before refreshView runs. It is read inside refreshView for the product hours
     * and by onClick.
     */
    MyOrderDetail orderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_for_business);
        ButterKnife.bind(this);

        //取出传递过来的oid
        Intent intent = getIntent();
        // A missing extra gives null, which is passed to loadMyOrder unchanged.
        String oid = intent.getStringExtra("oid");

        loadData(oid);

    }

    private void loadData(String oid) {
        // onCompleted does nothing; onError shows the error and leaves every view as laid out.
        APIFactory.getInstance().loadMyOrder(oid)
                .subscribe(new Subscriber<MyOrderDetail>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        UIUtil.errorTips(OrderDetailForBusinessActivity.this, e);
                    }

                    @Override
                    public void onNext(MyOrderDetail myOrderDetail) {
                        // This must be assigned before refreshView, which reads orderDetail rather
                        // than its order argument to get the product hours.
                        orderDetail = myOrderDetail;
                        refreshView(myOrderDetail);
                    }
                });
    }

    private void refreshView(MyOrderDetail order) {
        // The service, product and order sections are each filled only when their part is
        // non-null, so a partial response leaves the other views as laid out.
        if (order != null) {
            if (order.getService() != null) {
                mIhnTitle.setText(order.getService().getService_name());
                mIhnDesc.setText(order.getService().getService_description());
                if (!StringUtils.isNull(order.getService().getFace_img())) {
                    // Glide is called only when the face image path passes StringUtils.isNull, and
                    // the path is appended to Constants.IMAGE_URL.
                    Glide.with(this)
                            .load(Constants.IMAGE_URL + order.getService().getFace_img())
                            .into(mIhnImg);
                }
                mIhnType.setText(order.getService().getService_parent_name());
            }


            //服务详情
            if (order.getProduct() != null) {
                mTxtOrderConsumeProductInfo.setText(order.getProduct().getDesc());
            }

            //订单信息
            if (order.getOrder() != null) {
                String beginTime = "";
                String endTime = "";
                String hour = ""; //消费时间;
                // The try stops a missing product or an unparsable time from blocking the rest of
                // the order. After a failure, the three strings keep whatever was assigned before
                // it.
                try {
                    String begin = order.getOrder().getService_begin_time();
                    String end = order.getOrder().getService_end_time();
                    hour = orderDetail.getProduct().getHours() + "";
                    // If either time is missing, both formatted times stay empty and the rest of
                    // the order is still shown.
                    if (!(TextUtils.isEmpty(begin) || TextUtils.isEmpty(end))) {
                        // The value -1 marks an absent time. For example, begin "-1" leaves
                        // beginTime empty while a real end is still formatted.
                        if (!begin.equals("-1")) {
                            beginTime = UIUtil.formatTime(Long.parseLong(begin));
                        }
                        if (!end.equals("-1")) {
                            endTime = UIUtil.formatTime(Long.parseLong(end));
                        }
                        // An hours value of -1 becomes empty in both branches, so the deadline and
                        // validity checks below treat it as absent.
                        if (hour.equals("-1")) hour = "";
                    } else {
                        Log.d("time", "beginTime or endTime error!!!!");
                        if (hour.equals("-1")) hour = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                String user_phone = order.getOrder().getUser_tel();
                //订单手机号
                if (TextUtils.isEmpty(user_phone)) {
                    // The phone line is hidden when there is no number and made visible again
                    // otherwise.
                    mTxtOrderConsumeOPhone.setVisibility(View.GONE);
                } else {
                    mTxtOrderConsumeOPhone.setText("购买手机号：" + user_phone);
                    mTxtOrderConsumeOPhone.setVisibility(View.VISIBLE);
                }

                //订单数量
                mTxtOrderConsumeONum.setText("数量：" + order.getOrder().getNum());

                //订单付款时间
                String payTime = UIUtil.formatTime(Long.parseLong(order.getOrder().getPay_time()));
                // Pay time is parsed as a long before formatting. The total on the following line
                // is computed as unit price times quantity, not read from the response.
                mTxtOrderConsumeOTime.setText("付款时间：" + payTime);

                //订单总价格
                mTxtOrderConsumeOPrice.setText("总价：" + order.getOrder().getOrder_price_now() * (order.getOrder().getNum()));

                //订单金额
                mIhnPrice.setText("¥" + order.getOrder().getOrder_price_now());


                //End time or clock
                if (endTime.equals("") && beginTime.equals("") && hour.equals("")) {
                    // The deadline is chosen in this order. All three strings empty gives 长期有效.
                    // Hours present gives, for example, 3小时 for hours 3. Otherwise it shows
                    // endTime, or 售完为止 when endTime is empty.
                    mTxtOrderConsumeDeadline.setText("长期有效");
                } else if (!TextUtils.isEmpty(hour)) {
                    mTxtOrderConsumeDeadline.setText(hour + "小时");
                } else {
                    mTxtOrderConsumeDeadline.setText(TextUtils.isEmpty(endTime) ? "售完为止" : endTime);
                }

                //商品有效期
                String time = beginTime + "到" + endTime;
                // An empty beginTime gives 长期有效 even when endTime is set. A begin without an end
                // gives begin到售完为止. Hours, when present, replace either result.
                if (TextUtils.isEmpty(beginTime)) {
                    time = "长期有效";
                } else if (TextUtils.isEmpty(endTime)) {
                    time = beginTime + "到" + "售完为止";
                }
                if (!TextUtils.isEmpty(hour)) {
                    time = hour + "小时";
                }
                mTxtOrderConsumeProductDate.setText(time);

            }
        }
    }


    @Override
    public String setupToolBarTitle() {
        return "订单详情";
    }


    @OnClick(R.id.btn_refund)
    public void onClick() {
        // Nothing happens unless the chat instance exists and the order has loaded. The chat
        // targets the order's user_id, made a string, and is titled 聊天中.
        if (RongIM.getInstance() != null) {
            if (orderDetail != null && orderDetail.getOrder() != null) {
                RongIM.getInstance().startPrivateChat(OrderDetailForBusinessActivity.this, orderDetail.getOrder().getUser_id() + "", "聊天中");
            }
        }
    }
}
