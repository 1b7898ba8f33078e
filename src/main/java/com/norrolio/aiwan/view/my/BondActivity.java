/*
 * Shows the current user's deposit balance, either for an individual (type "0") or for a business
 * (type "1"). onCreate binds the views, sets the initial button visibility from the type, shows
 * the no-deposit icon, then starts the matching request using the id of the user held in
 * AppHolder. Each request shows a progress indicator that its onCompleted or onError hides. Its
 * onNext replaces the icon and amount and adjusts the buttons. onClick sends taps on the recharge
 * and withdraw buttons to their screens.
 */
package com.norrolio.aiwan.view.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.aiwan.view.my.security_center.VierifyPhoneActivity;
import com.norrolio.arad.base.ToolBarActivity;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;

import rx.Subscriber;

/**
 * <p/>
 * 我的保证金
 */
public class BondActivity extends ToolBarActivity {

    /* 我的保证金 */
    @Bind(R.id.my_bond)
    TextView mMyBond;

    /* 充值 */
    @Bind(R.id.btn_bond_changzhi)
    TextView mMyChongZhi;

    /* 提取 */
    @Bind(R.id.btn_bond_tiqu)
    TextView mTextTiQu;

    @Bind(R.id.img_bond_icon)
    ImageView mMyImgIcon;

    @Bind(R.id.txt_bond_tel)
    TextView txtBusinessTel;

    /**
     * The "type" extra: "0" selects the personal path and "1" the business path.
     */
    String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bond);
        ButterKnife.bind(this);

        mType = getIntent().getStringExtra("type");

        // Any value other than "0", including a missing extra, gets the business layout: recharge
        // hidden and phone text shown.
        if ("0".equals(mType)) {
            mMyChongZhi.setVisibility(View.VISIBLE);
            txtBusinessTel.setVisibility(View.GONE);
        } else {
            mMyChongZhi.setVisibility(View.GONE);
            txtBusinessTel.setVisibility(View.VISIBLE);
        }

        // Shows the no-deposit icon until a response replaces it.
        mMyImgIcon.setImageResource(R.drawable.busess_no_bound);

        // Only the business path uses this format, which always prints two decimals, so 1500
        // becomes "1500.00" and 0.5 becomes "0.50".
        DecimalFormat df = new DecimalFormat();
        df.applyPattern("0.00");

        final String uid = "" + AppHolder.getInstance().user.getId();

        // A missing "type" extra is switched on as an empty string. Values other
        // than "0" and "1" load nothing.
        switch (mType == null ? "" : mType) {
            case "0":
                // 个人
                getPeopleBao(uid);
                break;
            case "1":
                // 商家
                getBusinessBao(df, uid);
                break;
        }

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_bond_changzhi: {
                Intent intent = new Intent(this, RechargeActivity.class);
                // The recharge button is made visible only on the personal path, so this extra
                // always marks the recharge as personal.
                intent.putExtra("bao", "people");
                startActivity(intent);
            }
            break;
            case R.id.btn_bond_tiqu: {
                Intent intent = new Intent(this, VierifyPhoneActivity.class);
                intent.putExtra("from", 2);
                startActivity(intent);
            }
            break;
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "我的保障金";
    }

    /**
     * 获取个人的保障金
     *
     * @param uid
     */
    public void getPeopleBao(final String uid) {
        // The spinner stays up until the stream completes or fails.
        showProgress(true);
        APIFactory.getInstance().getMargin(uid).subscribe(new Subscriber<JsonObject>() {
            @Override
            public void onCompleted() {
                showProgress(false);
            }

            @Override
            public void onError(Throwable e) {
                showProgress(false);
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                // Code "1" means a deposit exists. A cashback of "request" means withdrawal was
                // already requested, so the withdraw button is shown disabled with a label saying
                // so. Otherwise it is shown as laid out. Recharge is hidden either way.
                String code = jsonObject.get("code").getAsString();
                if ("1".equals(code)) {
                    String margin = jsonObject.get("margin").getAsString();
                    String cashback = jsonObject.get("cashback").getAsString();
                    if ("request".equals(cashback)) {
                        mTextTiQu.setVisibility(View.VISIBLE);
                        mTextTiQu.setEnabled(false);
                        mTextTiQu.setText("已申请提取保证金");
                    } else {
                        mTextTiQu.setVisibility(View.VISIBLE);
                    }
                    mMyChongZhi.setVisibility(View.GONE);
                    mMyImgIcon.setImageResource(R.drawable.bussess_bound);
                    mMyBond.setText(margin + "元");
                } else {
                    jsonObject.get("msg").getAsString();
                    // Codes "-2" and "-1" both show a zero balance with the recharge button and
                    // the no-deposit icon. Any other code leaves the screen as it was.
                    if ("-2".equals(code)) {
                        mMyChongZhi.setVisibility(View.VISIBLE);
                        mMyImgIcon.setImageResource(R.drawable.busess_no_bound);
                        mMyBond.setText("0元");
                    } else if ("-1".equals(code)) {   // 该用户没有保障金
                        mMyChongZhi.setVisibility(View.VISIBLE);
                        mMyImgIcon.setImageResource(R.drawable.busess_no_bound);
                        mMyBond.setText("0元");
                    } else if ("1".equals(code)) {    //有保障金
                        mMyChongZhi.setVisibility(View.GONE);
                        mMyImgIcon.setImageResource(R.drawable.bussess_bound);
                        String margin = jsonObject.get("margin").getAsString();
                        mMyBond.setText(margin + "元");
                    }
                }
            }
        });
    }

    /**
     * 获取商家的保障金
     *
     * @param df
     * @param uid
     */
    public void getBusinessBao(DecimalFormat df, final String uid) {
        // Same progress handling as the personal request.
        showProgress(true);
        APIFactory.getInstance().loadBusinessBound(uid).subscribe(new Subscriber<JsonObject>() {
            @Override
            public void onCompleted() {
                showProgress(false);
            }

            @Override
            public void onError(Throwable e) {
                showProgress(false);
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                // The balance is read as a number. Zero or less shows "0元" with the no-deposit
                // icon. A positive value such as 2000 shows "2000.00" with the deposit icon.
                // Recharge stays hidden in both cases.
                double margin_com = jsonObject.get("margin_com").getAsDouble();
                if (margin_com <= 0) {
                    mMyChongZhi.setVisibility(View.GONE);
                    mMyImgIcon.setImageResource(R.drawable.busess_no_bound);
                    mMyBond.setText("0元");
                } else {
                    mMyChongZhi.setVisibility(View.GONE);
                    mMyImgIcon.setImageResource(R.drawable.bussess_bound);
                    mMyBond.setText(df.format(margin_com));

                }
            }
        });
    }
}
