/*
 * Lets the user order and pay for one service product, either as a fresh purchase or by reopening
 * an existing order. onCreate fills the screen from Intent extras, maps the radio group to payType
 * and starts loading the user's balance, while the plus and minus buttons keep product_num and
 * total_price in step. The pay button runs the balance and self-purchase checks, then orderBuy
 * submits the order and hands the returned order id to Alipay, WeChat Pay or a password screen
 * whose result drives useYuEPay. orderId, total_price and payType are the shared state these steps
 * read in turn.
 */
package com.norrolio.aiwan.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.mode.bean.MyOrderItem;
import com.norrolio.aiwan.mode.bean.ServiceDetail;
import com.norrolio.aiwan.mode.bean.ServiceItem;
import com.norrolio.aiwan.mode.bean.ServiceProduct;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.aiwan.util.Constants;
import com.norrolio.aiwan.util.UIUtil;
import com.norrolio.aiwan.view.my.PaySuccessActivity;
import com.norrolio.aiwan.view.my.security_center.PayPwdActivity;
import com.norrolio.aiwan.wxapi.WXPay;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.support.log.KLog;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.arad.utils.StringUtils;
import com.norrolio.pay.alipay.AliPay;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * 订单下单
 */
public class OrderPlaceActivity extends ToolBarActivity {

    @Bind(R.id.txt_order_place_product_service_name)
    TextView txtOrderPlaceProductServiceName;
    @Bind(R.id.img_order_place_product)
    ImageView imgOrderPlaceProduct;
    @Bind(R.id.txt_order_place_product_title)
    TextView txtOrderPlaceProductTitle;
    @Bind(R.id.txt_order_place_product_content)
    TextView txtOrderPlaceProductContent;
    @Bind(R.id.txt_order_place_product_price)
    TextView txtOrderPlaceProductPrice;
    @Bind(R.id.edit_order_place_product_mark)
    EditText editOrderPlaceProductMark;
    @Bind(R.id.edit_order_place_product_price)
    EditText editOrderPlaceProductPrice;
    @Bind(R.id.txt_order_place_total_price)
    TextView txtOrderPlaceTotalPrice;
    @Bind(R.id.radio_group)
    RadioGroup radioGroup;
    @Bind(R.id.radio_yue)
    RadioButton mRadioButton;
    @Bind(R.id.scroll_view_order_place)
    ScrollView mScrollView;
    @Bind(R.id.rl_order_goto)
    RelativeLayout rlOrderGoService;

    /**
     * Quantity starts at 1; the minus button never lowers it below 1, and refreshView replaces it
     * with an existing order's non-zero count.
     */
    int product_num = 1;
    /**
     * For an existing order this is rebuilt from the MyOrderItem in onCreate.
     */
    ServiceProduct serviceProduct;
    /**
     * Seller's user id as a string; compared with the current user's id string to refuse buying
     * one's own service.
     */
    String suid;
    /**
     * Unit price times quantity, recomputed on every quantity change and sent to every payment
     * path; for example, a price of 25.5 with 3 items gives 76.5.
     */
    double total_price = 0;
    /**
     * Filled in by loadBanalceData; it stays 0 until the response arrives or when the returned
     * string fails to parse.
     */
    double balance = 0;

    /**
     * Holds the detail delivered by onNext so that onCompleted in loadData can read it.
     */
    private ServiceDetail myServiceDetail;
    private String resCode;
    private String myLove;
    /**
     * Image path appended to Constants.IMAGE_URL for the product picture, and passed to the
     * success screen as faceImg.
     */
    String img;

    /**
     * Non-null when the screen was opened for an existing order; orderBuy then also sends that
     * order's oid and status.
     */
    MyOrderItem mMyOrderItem;
    // 0支付宝支付 1微信支付 2艾玩余额支付
    int payType = 0;

    /**
     * Alipay callback: after a successful payment it reports status "120" for orderId, and only
     * onCompleted of that update opens the success screen and closes this one.
     */
    AliPay aliPay = new AliPay(this) {
        @Override
        public void paySuccess(String info) {
            KLog.d(info);

            // orderId was set in orderBuy's onNext before aliPay.pay ran, so it holds this
            // payment's order.
            APIFactory.getInstance().updateOrder(orderId, "120")
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                            Intent intent = new Intent(OrderPlaceActivity.this, PaySuccessActivity.class);
                            intent.putExtra("errCode", 0);
                            intent.putExtra("title", serviceProduct.getItem_title());//产品名称
                            intent.putExtra("sid", serviceProduct.getService_id() + "");//服务id
                            intent.putExtra("faceImg", img);//服务商头像
                            intent.putExtra("content", serviceProduct.getDesc());//服务描述
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {

                        }
                    });
        }
    };

    /**
     * The WeChat result is not handled in this class; instead, orderBuy records the order id and
     * the type "order" in AppHolder each time it starts a WeChat payment.
     */
    WXPay mWXPay = new WXPay(this);

    /**
     * Server id of the order from the latest orderBuy response; every payment path uses it, and
     * onActivityResult refuses balance payment while it is empty.
     */
    String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_place);
        ButterKnife.bind(this);
        mScrollView.setFocusable(false);

        // Expected extras are "product", "order_name", "suid", "img" and "order"; any of them may
        // be absent.
        serviceProduct = getIntent().getParcelableExtra("product");
        String shopName = getIntent().getStringExtra("order_name");
        suid = getIntent().getStringExtra("suid");
        img = getIntent().getStringExtra("img");
        mMyOrderItem = getIntent().getParcelableExtra("order");


        // A fresh purchase needs a product and no order. Every other case builds the product from
        // the order extra instead, taking the order's current price as the unit price and
        // restoring seller id, shop name, note and quantity.
        if (mMyOrderItem == null && serviceProduct != null)
            refreshView(serviceProduct, shopName, "", 0);
        else {
            serviceProduct = new ServiceProduct();
            serviceProduct.setId(mMyOrderItem.getProduct_id());
            serviceProduct.setItem_title(mMyOrderItem.getOrder_name());
            serviceProduct.setDesc(mMyOrderItem.getOrder_desc());
            serviceProduct.setPrice(mMyOrderItem.getOrder_price_now());
            serviceProduct.setService_id(mMyOrderItem.getService_id());

            // Stored as a string so gotoBuy and orderBuy can compare it with the user id string.
            suid = ""+mMyOrderItem.getServer_id();

            shopName = mMyOrderItem.getServer_name();
            refreshView(serviceProduct, shopName, mMyOrderItem.getBeizhu(), mMyOrderItem.getNum());
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Alipay maps to 0, WeChat to 1 and balance to 2; any other id leaves payType as
                // it was, which is 0 until a button is checked.
                switch (checkedId) {
                    case R.id.radio_alipay:
                        payType = 0;
                        break;
                    case R.id.radio_wechat:
                        payType = 1;
                        break;
                    case R.id.radio_yue:
                        payType = 2;
                        break;
                    default:
                        break;
                }
            }
        });

        // The balance arrives asynchronously, so the pay button can be pressed while balance is
        // still 0.
        loadBanalceData();
    }

    /**
     * Quantity clicks recompute the total from the unit price: with a price of 10.0, two plus
     * clicks from 1 give product_num 3 and the label "¥30.0".
     */
    @OnClick({R.id.img_order_place_minus, R.id.img_order_place_add, R.id.btn_order_place_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_order_place_minus:
                // The lower bound is 1, so minus at quantity 1 changes nothing.
                if (product_num > 1) {
                    product_num--;
                    editOrderPlaceProductPrice.setText(product_num + "");
                    total_price = serviceProduct.getPrice() * product_num;
                    txtOrderPlaceTotalPrice.setText("¥" + total_price);
                }
                break;
            case R.id.img_order_place_add:
                // No upper bound is applied to the quantity.
                product_num++;
                editOrderPlaceProductPrice.setText(product_num + "");
                total_price = serviceProduct.getPrice() * product_num;
                txtOrderPlaceTotalPrice.setText("¥" + total_price);
                break;
            case R.id.btn_order_place_pay:
                // Balance payment needs balance at least equal to total_price and a stored plain
                // payment password. Without a password the user is sent to PayPwdActivity with
                // pay=orderPlace, and no order is placed. Alipay and WeChat go straight to
                // gotoBuy.
                if (payType == 2) {
                    if (balance >= total_price) {
                        if (TextUtils.isEmpty(AppHolder.getInstance().user.getPlain_pwd())) {
                            Log.e("OrderPlaceActivity", "mPwd is empty");

                            Intent intent = new Intent(OrderPlaceActivity.this, PayPwdActivity.class);
                            intent.putExtra("pay","orderPlace");
                            startActivity(intent);
                        } else
                            gotoBuy();

                    } else {
                        MessageUtils.showShortToast(OrderPlaceActivity.this, "余额不足，请重新选择支付方式");
                    }
                } else
                    gotoBuy();

                break;
            default:
                break;
        }
    }

    /**
     * Refuses to continue when the user's id string equals the seller id, otherwise submits the
     * product with the note text typed by the user.
     */
    private void gotoBuy() {
        if ((AppHolder.getInstance().user.getId() + "").equals(suid)) {
            MessageUtils.showShortToast(OrderPlaceActivity.this, "您不能购买自己的服务");
            return;
        }
        String beizhu = editOrderPlaceProductMark.getText().toString();
        orderBuy(serviceProduct, beizhu);
    }

    /**
     * The serviceProduct parameter shadows the field, so the panel listener keeps the product
     * passed here even if the field is later replaced.
     */
    private void refreshView(final ServiceProduct serviceProduct, String shopName,
                             String beizhu, int num) {
        txtOrderPlaceProductServiceName.setText(shopName);
        if (serviceProduct != null) {
            txtOrderPlaceProductTitle.setText(serviceProduct.getItem_title());
            txtOrderPlaceProductContent.setText(serviceProduct.getDesc());
            txtOrderPlaceProductPrice.setText("¥：" + serviceProduct.getPrice());
            // The total starts at the unit price, which matches the default quantity of 1.
            txtOrderPlaceTotalPrice.setText("¥：" + serviceProduct.getPrice());

            total_price = serviceProduct.getPrice();
        }

        // The picture is loaded only when StringUtils.isNull reports img as set; otherwise the
        // image view keeps its layout content.
        if (!StringUtils.isNull(img))
            Glide.with(this)
                    .load(Constants.IMAGE_URL + img)
                    .into(imgOrderPlaceProduct);

        editOrderPlaceProductMark.setText(beizhu);
        // A num of 0 marks a fresh purchase and keeps the defaults; a restored order sets quantity
        // and total, for example 2 × 15.0 shows "¥30.0".
        if (num != 0) {
            product_num = num;
            editOrderPlaceProductPrice.setText(product_num + "");
            total_price = serviceProduct.getPrice() * product_num;
            txtOrderPlaceTotalPrice.setText("¥" + total_price);
        }

        // Tapping the panel fetches the service detail for this product, using the current user's
        // id.
        rlOrderGoService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(serviceProduct.getService_id() + "", AppHolder.getInstance().user.getId() + "");
            }
        });
    }

    /**
     * Shows progress until the request completes or fails. Every value is sent as a string, and
     * price_current is the unit price rather than the total.
     */
    private void orderBuy(final ServiceProduct serviceProduct, String beizhu) {
        showProgress(true);
        final String uid = AppHolder.getInstance().user.getId() + "";
        Map<String, String> params = new HashMap<>();
        params.put("num", product_num + "");
        params.put("product_id", serviceProduct.getId() + "");
        params.put("server_id", suid);
        params.put("service_id", serviceProduct.getService_id() + "");
        params.put("uid", uid);
        params.put("price_current", serviceProduct.getPrice() + "");
        params.put("order_name", serviceProduct.getItem_title());
        params.put("beizhu", beizhu);
        params.put("order_desc", serviceProduct.getDesc());
        // For an existing order, its oid and current status are added to the same request.
        if (mMyOrderItem != null) {
            params.put("oid", mMyOrderItem.getId() + "");
            params.put("status", mMyOrderItem.getStatus() + "");
        }

        APIFactory.getInstance().orderBuy(params)
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                        showProgress(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        UIUtil.errorTips(OrderPlaceActivity.this, e);
                        showProgress(false);
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {

                        // The response must carry "id" and "order_name"; orderId is kept for the
                        // Alipay callback, the WeChat record and onActivityResult.
                        orderId = jsonObject.get("id").getAsString();
                        String orderName = jsonObject.get("order_name").getAsString();

                        // The ids are checked again before paying; an empty seller or user id only
                        // logs, so no payment starts.
                        if (TextUtils.isEmpty(suid))
                            Log.e("OrderPlaceActivity", "suid is null");
                        else if (TextUtils.isEmpty(uid))
                            Log.e("OrderPlaceActivity", "uid is null");
                        else if (uid.equals(suid))
                            MessageUtils.showShortToast(OrderPlaceActivity.this, "您不能购买自己的服务");
                        else {
                            switch (payType) {
                                case 0://支付宝
                                    // Alipay receives the total as a decimal string plus a notify
                                    // URL carrying this orderId and status 120.
                                    aliPay.pay(orderId,
                                            orderName,
                                            "艾玩服务支付",
                                            "" + total_price,
                                            Constants.URL+"/api/order/updateOrderStatus?oid=" + orderId + "&status=120");
                                    break;
                                case 1://微信，金额以分为单位
                                    // Math.round removes floating-point error when converting to
                                    // cents: 0.29 × 100 is 28.999999999999996, which rounds to 29.
                                    mWXPay.pay(orderId, Math.round(total_price * 100) + "", orderName);
                                    AppHolder.getInstance().wxpayOid = orderId;
                                    AppHolder.getInstance().wxpayType = "order";
                                    break;
                                case 2:// 艾玩余额支付
                                    Intent intent = new Intent(OrderPlaceActivity.this, AiWanPayActivity.class);
                                    // Request code 1 ties the password screen's result to case 1
                                    // in onActivityResult.
                                    startActivityForResult(intent, 1);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return is handled, so a cancelled password screen leaves the order
        // unpaid.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //艾玩支付
                case 1:
                    // The "result" extra holds the entered password; payment starts only when both
                    // it and orderId are non-empty.
                    String result = data.getExtras().getString("result");//得到密码
                    if (TextUtils.isEmpty(result)) {
                        Log.e("OrderPlaceActivity", "result is empty");
                    } else if (TextUtils.isEmpty(orderId)) {
                        Log.e("OrderPlaceActivity", "orderId is empty");
                    } else {
                        showProgress(true);
                        // useYuEPay hides the progress shown just before it, in both onCompleted
                        // and onError.
                        useYuEPay(AppHolder.getInstance().user.getId() + "", result);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "支付订单";
    }

    /**
     * onNext stores the fetched detail, and onCompleted uses it to open ServiceProductActivity.
     */
    private void loadData(String sid, String uid) {

        contentLoading();

        APIFactory.getInstance().loadServiceDetail(sid, uid)
                .subscribe(new Subscriber<ServiceDetail>() {
                    @Override
                    public void onCompleted() {
                        contentLoadingComplete();

                        ServiceItem serviceDesc = myServiceDetail.getService();
                        String shopName = myServiceDetail.getPublisher().getShop_name();
                        String sid = myServiceDetail.getPublisher().getId() + "";

                        List<ServiceProduct> productList = myServiceDetail.getService_price();
                        // Replaces the product with the server's entry matching both id and
                        // service_id; if none matches, the current product is kept.
                        for (ServiceProduct product : productList) {
                            if (serviceProduct.getId() == product.getId() &&
                                    serviceProduct.getService_id() == product.getService_id()) {
                                serviceProduct = product;
                                break;
                            }
                        }

                        Intent intent = new Intent(OrderPlaceActivity.this, ServiceProductActivity.class);
                        // The publisher's id is passed under "suid".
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
                        UIUtil.errorTips(OrderPlaceActivity.this, e);
                    }

                    @Override
                    public void onNext(ServiceDetail serviceDetail) {
                        myServiceDetail = serviceDetail;
                    }
                });
    }

    private void loadBanalceData() {
        String uid = AppHolder.getInstance().user.getId() + "";

        APIFactory.getInstance().loadMyBalance(uid).subscribe(new Subscriber<JsonObject>() {
            @Override
            public void onCompleted() {
                // onCompleted runs after onNext, so the label shows the parsed balance in grey,
                // for example "(12.5元)".
                mRadioButton.setText(Html.fromHtml("艾玩余额&nbsp&nbsp&nbsp&nbsp<font color='#b5b5b5'>(" + balance + "元)</font>"));
            }

            @Override
            public void onError(Throwable e) {
                MessageUtils.showShortToast(OrderPlaceActivity.this, "连接网络错误");
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                String balanceStr = jsonObject.get("balance").getAsString();
                // When parsing fails, the error is shown and balance keeps its earlier value.
                if (!StringUtils.isNull(balanceStr)) {
                    try {
                        balance = Double.valueOf(balanceStr);
                    } catch (Exception e) {
                        UIUtil.errorTips(OrderPlaceActivity.this, e);
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Sends order id, total as a string, user id and password; the success screen opens only from
     * onCompleted, and its product details are added only when serviceProduct is set.
     */
    private void useYuEPay(String uid, String pwd) {
        Map<String, String> params = new HashMap<>();
        params.put("oid", orderId);
        params.put("total", total_price + "");
        params.put("uid", uid);
        params.put("pwd", pwd);
        APIFactory.getInstance()
                .payByBalance(params)
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                        showProgress(false);

                        Intent intent = new Intent(OrderPlaceActivity.this, PaySuccessActivity.class);
                        intent.putExtra("errCode", 0);
                        if (serviceProduct != null) {
                            intent.putExtra("title", serviceProduct.getItem_title());//产品名称
                            intent.putExtra("sid", serviceProduct.getService_id() + "");//服务id
                            intent.putExtra("faceImg", img);//服务商头像
                            intent.putExtra("content", serviceProduct.getDesc());//服务描述
                        }
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the progress is hidden and the user stays on this screen with
                        // the order still unpaid.
                        UIUtil.errorTips(OrderPlaceActivity.this, e);
                        showProgress(false);
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {

                    }
                });
    }
}
