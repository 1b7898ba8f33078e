/*
 * Withdrawal screen. On create it fetches the user's balance, keeps it as a number in banacle and
 * shows it, at two decimals, as the hint of the amount field. On ok it parses the typed amount and
 * rejects amounts above banacle. For a positive amount with an account filled in, it posts a
 * drawCash request under a progress indicator. Success posts a DrawCash EventItem on the default
 * EventBus, shows a toast and closes the screen.
 */
package com.norrolio.aiwan.view.my;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.mode.bean.EventItem;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.aiwan.util.UIUtil;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.arad.utils.StringUtils;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;

import rx.Subscriber;

public class MyTiXianActivity extends ToolBarActivity {

    @Bind(R.id.et_my_tixian)
    EditText etMyTixian;
    @Bind(R.id.txt_my_balance_money)
    EditText txtMyBalanceMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ti_xian);
        ButterKnife.bind(this);

        loadData();
    }

    private void loadData() {
        // The user id is dereferenced here, so AppHolder's user must be set before this screen
        // opens.
        final String uid = AppHolder.getInstance().user.getId() + "";

        APIFactory.getInstance().loadMyBalance(uid)
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        UIUtil.errorTips(MyTiXianActivity.this, e);
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // The balance goes into the hint, not the text, so the field stays free
                        // for input; e.g. "12.5" parses to 12.5 and shows as 12.50.
                        String balance = jsonObject.get("balance").getAsString();
                        if (!StringUtils.isNull(balance)) {
                            try {
                                // banacle is updated only when parsing succeeds; a non-numeric
                                // balance leaves it unchanged and shows an error tip instead of
                                // the hint.
                                double bb = Double.valueOf(balance);
                                banacle = bb;
                                DecimalFormat decimalFormat = new DecimalFormat();//格式化设置
                                decimalFormat.applyPattern("0.00");//保留两位哦
                                txtMyBalanceMoney.setHint("可提现金额：" + decimalFormat.format(bb));
                            } catch (Exception e) {
                                UIUtil.errorTips(MyTiXianActivity.this, e);
                            }
                        } else
                            txtMyBalanceMoney.setHint("可提现金额：0.00");
                    }
                });
    }

    /**
     * Last parsed balance, 0 until loadData succeeds, so any positive amount typed before then is
     * rejected as insufficient.
     */
    double banacle;

    @OnClick(R.id.btn_my_tixian_ok)
    public void onClick() {
        // etMyTixian holds the payout account, and txtMyBalanceMoney holds the amount to withdraw.
        String alipay = etMyTixian.getText().toString();
        String money = txtMyBalanceMoney.getText().toString();
        String uid = AppHolder.getInstance().user.getId() + "";
        try {
            // Empty or non-numeric amounts throw NumberFormatException and reach the catch's
            // invalid-amount toast. With balance 10.00, input 12 gives the insufficient-funds
            // toast, while input 0 or a blank account gives the fill-in-account toast.
            double bb = Double.valueOf(money);
            if (bb > banacle)
                MessageUtils.showShortToast(this, "金额不足");
            else if (bb > 0 && !StringUtils.isNull(alipay)) {
                // The raw typed string, not the parsed value, is sent as the amount.
                showProgress(true);
                APIFactory.getInstance()
                        .drawCash(alipay, money, uid)
                        .subscribe(new Subscriber<JsonObject>() {
                            @Override
                            public void onCompleted() {
                                MyTiXianActivity.this.showProgress(false);
                                // Other EventBus subscribers get the DrawCash event before this
                                // screen closes.
                                EventBus.getDefault()
                                        .post(new EventItem(EventItem.EventType.DrawCash));
                                MessageUtils.showShortToast(MyTiXianActivity.this, "提现申请成功");
                                finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure the progress indicator is hidden and the screen stays
                                // open so the request can be retried.
                                MyTiXianActivity.this.showProgress(false);
                                UIUtil.errorTips(MyTiXianActivity.this, e);
                            }

                            @Override
                            public void onNext(JsonObject jsonObject) {

                            }
                        });
            } else
                MessageUtils.showShortToast(this, "请填写支付宝账号信息");
        } catch (Exception e) {
            e.printStackTrace();
            MessageUtils.showShortToast(this, "请输入正确的提现金额");
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "提现";
    }
}
