/*
 * Reads an order id, a ratio, its divisor and a cash-back amount from the launching intent, binds
 * the views, then fetches the order and fills the screen from the result. The views must be bound
 * before loadData starts, because both subscriber callbacks call initView, which writes to the
 * bound fields. The subscription is kept so onDestroy can cancel the request before the views are
 * unbound. If the order id is missing or empty, no request is made and initView never runs, so the
 * screen keeps its layout defaults.
 */
package com.norrolio.aiwan.view.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.mode.bean.MyOrderDetail;
import com.norrolio.aiwan.util.Constants;
import com.norrolio.arad.base.ToolBarActivity;
import com.bumptech.glide.Glide;

import rx.Subscriber;
import rx.Subscription;

/**
 * Shows the cash-back amount and ratio for one order, plus the order's product, quantity and
 * total. The amount and ratio show even when the order load fails.
 */
public class BackMoneyActivity extends ToolBarActivity {

    private String order_id;
    private String ratio;
    private String divisor;
    private String cash_back;
    private MyOrderDetail orderDetail;
    private Subscription subscription;
    @Bind(R.id.img_back_product)
    ImageView imgBackProduct;
    @Bind(R.id.txt_back_name)
    TextView txtBackName;
    @Bind(R.id.txt_back_num)
    TextView txtBackNum;
    @Bind(R.id.txt_back_total)
    TextView txtBackTotal;
    @Bind(R.id.txt_back_bili)
    TextView txtBackBili;
    @Bind(R.id.txt_back_money)
    TextView txtBackMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_money);
        Intent intent = getIntent();
        order_id = intent.getStringExtra("order_id");
        ratio = intent.getStringExtra("ratio");
        divisor = intent.getStringExtra("divisor");
        cash_back = intent.getStringExtra("cash_back");
        ButterKnife.bind(this);
        if (!TextUtils.isEmpty(order_id)) {
            loadData(order_id);
        }
    }

    /**
     * Sets each part only when its inputs are present. For example, ratio "5" with divisor "100"
     * shows "5%", and with divisor "1000" shows "5‰". Any other divisor leaves the ratio text
     * untouched.
     */
    private void initView() {
        if (!TextUtils.isEmpty(cash_back)) {
            txtBackMoney.setText("￥" + cash_back);
        }
        if (!TextUtils.isEmpty(ratio) && !TextUtils.isEmpty(divisor)) {
            if ("100".equals(divisor)) {
                txtBackBili.setText(ratio + "%");
            } else if ("1000".equals(divisor)) {
                txtBackBili.setText(ratio + "‰");
            }
        }

        // orderDetail is null after a failed load, so the product, quantity and total keep their
        // layout text.
        if (orderDetail != null) {
            // The image URL is Constants.URL followed by the service's face_img path. Glide shows
            // icon_head if the load fails.
            Glide.with(this).load(Constants.URL + orderDetail.getService().getFace_img()).error(R.drawable.icon_head).into(imgBackProduct);
            txtBackName.setText(orderDetail.getOrder().getOrder_name());
            int num = orderDetail.getOrder().getNum();
            txtBackNum.setText("" + num);
            double price = orderDetail.getOrder().getOrder_price();
            // The total is quantity times unit price in double arithmetic, so num 2 and price 10.0
            // shows "￥20.0".
            txtBackTotal.setText("￥" + num * price);
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "返现金额";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stays null when no order id was given, because loadData never ran.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        ButterKnife.unbind(this);
    }

    private void loadData(String oid) {
        // Keeps the subscription for onDestroy. Success and failure both end in initView, while
        // onCompleted does nothing.
        subscription = APIFactory.getInstance().loadMyOrder(oid).subscribe(new Subscriber<MyOrderDetail>() {
            @Override
            public void onCompleted() {
            }

            // A failed load still shows the cash-back amount and ratio from the intent.
            @Override
            public void onError(Throwable e) {
                orderDetail = null;
                initView();
            }

            @Override
            public void onNext(MyOrderDetail myOrderDetail) {
                // Stored before initView, which reads the field rather than taking a parameter.
                orderDetail = myOrderDetail;
                initView();
            }
        });
    }

}
