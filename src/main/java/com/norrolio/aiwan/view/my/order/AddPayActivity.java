/*
 * Lets the user pay an extra amount on an existing order by Alipay, WeChat Pay or account balance,
 * then reports it to the server. onCreate binds the views, initData reads the order from the
 * intent, installs the amount filter and channel listener and starts the balance request, and
 * initView fills the summary. onClick stores the amount and note and hands off to the chosen
 * channel. The Alipay success callback and the balance-password result both end in tellServicePay,
 * which opens the success screen. payType, from, total_price and desc are shared between the click
 * and those later callbacks.
 */
package com.norrolio.aiwan.view.my.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.aiwan.util.Constants;
import com.norrolio.aiwan.util.UIUtil;
import com.norrolio.aiwan.view.home.AiWanPayActivity;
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

import rx.Subscriber;
import rx.Subscription;

public class AddPayActivity extends ToolBarActivity {
    @Bind(R.id.img_my_order_avatar)
    ImageView imgMyOrderAvatar;
    @Bind(R.id.txt_my_order_title)
    TextView txtMyAddPayTitle;
    @Bind(R.id.txt_my_add_pay_desc)
    TextView txtMyAddPayDesc;
    @Bind(R.id.txt_my_order_price)
    TextView txtMyOrderPrice;
    @Bind(R.id.txt_add_pay_total_money)
    TextView txtAddPayTotalMoney;
    @Bind(R.id.et_add_pay_money)
    EditText etAddPayInMoney;
    @Bind(R.id.et_add_pay_beizhu)
    EditText etAddPayBeizhu;
    @Bind(R.id.radio_group)
    RadioGroup radioGroup;
    @Bind(R.id.radio_yue)
    RadioButton mRadioButton;

    private String orderName;
    private String orderDesc;
    private String orderId;
    private String imgUrl;
    private String beforPrice;//支付前价格
    private String total_price;
    private String desc;
    /**
     * Selected channel: 0 Alipay (the default until the radio group changes), 1 WeChat Pay, 2
     * balance; set only by the radio group listener.
     */
    private int payType = 0;
    /**
     * Filled by loadBanalceData; it stays 0 until that response parses, so a balance payment is
     * refused for any positive amount before then.
     */
    private double balance = 0;
    /**
     * Channel code sent to the server: 2 for Alipay and WeChat, 1 for balance, set in onClick
     * before the payment starts.
     */
    private int from = 2;
    private Subscription balanceSubscription;

    /**
     * paySuccess runs after the Alipay flow and reports with the total_price, desc and from that
     * onClick stored just before calling pay, so those fields must keep their values between the
     * click and this callback.
     */
    AliPay aliPay = new AliPay(this) {
        @Override
        public void paySuccess(String out_trade_no) {
            KLog.d(out_trade_no);
            tellServicePay(orderId, total_price, desc, from + "");
        }
    };
    WXPay mWXPay = new WXPay(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_pay);
        // Views must be bound before initData, which registers listeners on the amount field and
        // the radio group.
        ButterKnife.bind(this);

        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        orderName = intent.getStringExtra("title");
        orderDesc = intent.getStringExtra("desc");
        orderId = intent.getStringExtra("oid");
        imgUrl = intent.getStringExtra("img");
        beforPrice = intent.getStringExtra("price");
        // Keeps the amount to two decimals and mirrors it into the total label as the user types.
        setPricePoint(etAddPayInMoney, txtAddPayTotalMoney);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_wechat:
                        payType = 1;
                        break;
                    case R.id.radio_alipay:
                        payType = 0;
                        break;
                    case R.id.radio_yue:
                        payType = 2;
                        break;
                }
            }
        });
        loadBanalceData();
    }

    @OnClick(R.id.btn_add_go_pay)
    public void onClick(View view) {
        // Kept in fields rather than locals because the Alipay callback and onActivityResult read
        // them after this method returns.
        total_price = etAddPayInMoney.getText().toString();

        if (TextUtils.isEmpty(total_price)) {
            MessageUtils.showShortToast(this, "请输入金额");
            return;
        }

        // Float copy used for the cents conversion and the balance check; the string form is what
        // goes to Alipay and to the server.
        float price = Float.parseFloat(total_price);

        desc = etAddPayBeizhu.getText().toString();
        switch (payType) {
            //支付宝支付
            case 0:
                from = 2;
                aliPay.pay(orderId, orderName + "追加支付", orderName + "追加支付",
                        total_price, null);
                break;
            //微信支付
            case 1:
                from = 2;
                // WeChat Pay takes the amount as integer cents: 12.5 becomes (int) 1250.0 and is
                // sent as "1250".
                mWXPay.pay(aliPay.getOutTradeNo(),
                        ((int) (price * 100)) + "", orderName);
                // Order id, type tag, amount and note are left on the shared AppHolder instance;
                // nothing in this file reads them back.
                AppHolder.getInstance().wxpayOid = orderId;
                AppHolder.getInstance().wxpayType = "addOrder";
                AppHolder.getInstance().wxpayMoney = price;
                AppHolder.getInstance().wxpayBeizhu = desc;
                break;
            //余额支付
            case 2:
                from = 1;
                // Before the balance response has parsed, balance is still 0, so any positive
                // price takes the else branch.
                if (balance >= price) {
                    // Without a stored payment password the user is sent to set one and this
                    // payment stops; they must tap pay again afterwards.
                    if (TextUtils.isEmpty(AppHolder.getInstance().user.getPlain_pwd())) {
                        Log.e("OrderPlaceActivity", "mPwd is empty");
                        Intent intent = new Intent(this, PayPwdActivity.class);
                        intent.putExtra("pay", "orderPlace");
                        startActivity(intent);
                        return;
                    }
                    Intent intent = new Intent(this, AiWanPayActivity.class);
                    // Request code 1 is what onActivityResult matches to continue the balance
                    // payment.
                    startActivityForResult(intent, 1);
                } else {
                    MessageUtils.showShortToast(this, "余额不足，请重新选择支付方式");
                }
                break;

        }

    }

    private void initView() {
        // Strike-through marks the pre-payment price as the old value.
        txtMyOrderPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        if (!TextUtils.isEmpty(orderName)) {
            txtMyAddPayTitle.setText(orderName);
        }
        if (!TextUtils.isEmpty(orderDesc)) {
            txtMyAddPayDesc.setText(orderDesc);
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            // imgUrl is a path appended to Constants.IMAGE_URL.
            Glide.with(this)
                    .load(Constants.IMAGE_URL + imgUrl)
                    .into(imgMyOrderAvatar);
        }
        if (!TextUtils.isEmpty(beforPrice)) {
            txtMyOrderPrice.setText("￥" + beforPrice);
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "追加订单";
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling before ButterKnife.unbind keeps the balance onCompleted from reaching
        // mRadioButton after unbind has set it to null.
        if (balanceSubscription != null) {
            balanceSubscription.unsubscribe();
        }
        ButterKnife.unbind(this);
    }


    //输入框的监听
    public static void setPricePoint(final EditText editText, final TextView txtAddPayTotalMoney) {
        // Each setText inside onTextChanged fires this watcher again with the corrected text, so
        // every rule below is reapplied to its own output.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Cuts digits beyond two after the point: for "12.345" the point is at 2 and
                    // 6-1-2=3 exceeds 2, so the text becomes its first 5 chars, "12.34", with the
                    // cursor at the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString()
                                .subSequence(0,
                                        s.toString().indexOf(".") + 2 + 1);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0.", and the cursor goes after the point at index 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }
                // The label reads the field rather than s, so it shows the text after either
                // rewrite above.
                txtAddPayTotalMoney.setText("￥" + editText.getText().toString());
                // A leading zero not followed by a point is cut to just "0": "05" becomes "0",
                // while "0.5" passes because its second char is the point.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                        txtAddPayTotalMoney.setText("￥" + editText.getText().toString());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 通知服务器支付成功
     *
     * @param orderId 订单id
     */
    public void tellServicePay(final String orderId, String total_price, String content, String from) {
        // onNext ignores the body, so success here means only that the call finished without
        // error.
        APIFactory.getInstance().addMoreOrder(orderId, total_price, content, from)
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                        showProgress(false);
                        // Passes the order's title, id, image and description to the success
                        // screen with errCode 0, then finishes so back does not return to the paid
                        // form.
                        Intent intent = new Intent(AddPayActivity.this, PaySuccessActivity.class);
                        intent.putExtra("errCode", 0);
                        intent.putExtra("title", orderName);
                        intent.putExtra("sid", orderId);
                        intent.putExtra("faceImg", Constants.IMAGE_URL + imgUrl);
                        intent.putExtra("content", orderDesc);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showProgress(false);
                        // The activity stays open after this message; nothing resends the report.
                        MessageUtils.showShortToast(AddPayActivity.this, "追加订单支付失败");
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the password screen started with request code 1 and returning RESULT_OK continues
        // the payment.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            Bundle bundle = data.getExtras();
            String result = bundle.getString("result");//result是余额支付返回的参数 没有就是没有 有就是密码输入正确
            if (TextUtils.isEmpty(result)) {//密码输入 取消了
                Log.e("OrderPlaceActivity", "result is empty");
            } else {
                if (TextUtils.isEmpty(orderId)) {
                    Log.e("OrderPlaceActivity", "orderId is empty");
                } else {
                    // Progress is shown only on this balance path; tellServicePay hides it on both
                    // success and error.
                    showProgress(true);
                    tellServicePay(orderId, total_price, desc, from + "");
                }
            }
        }
    }

    /**
     * 获取余额
     */
    private void loadBanalceData() {
        String uid = AppHolder.getInstance().user.getId() + "";
        // Kept so onDestroy can cancel the request before the views are unbound.
        balanceSubscription = APIFactory.getInstance()
                .loadMyBalance(uid)
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                        // Relabels the balance radio button with the balance in grey parentheses;
                        // if parsing failed, the last value, initially 0, is shown.
                        mRadioButton.setText(Html.fromHtml("艾玩余额&nbsp&nbsp&nbsp&nbsp<font color=\'#b5b5b5\'>(" + balance + "元)</font>"));
                    }

                    @Override
                    public void onError(Throwable e) {
                        MessageUtils.showShortToast(AddPayActivity.this, "连接网络错误");
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // A value that StringUtils.isNull rejects, or one that fails to parse,
                        // leaves balance unchanged; parse errors are also shown through
                        // UIUtil.errorTips.
                        String balanceStr = jsonObject.get("balance").getAsString();
                        if (!StringUtils.isNull(balanceStr)) {
                            try {
                                balance = Double.valueOf(balanceStr);
                            } catch (Exception e) {
                                UIUtil.errorTips(AddPayActivity.this, e);
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
}
