/*
 * Shows the business account's own screen: the signed-in user's avatar, name and age/sex label,
 * plus menu entries that each open another screen. onCreate binds the views, starts listening on
 * the app event bus for a String event that closes this screen, then fills the profile from
 * AppHolder. Each menu click goes through onClick, which starts the matching activity with the
 * extras that screen expects; the security entry also closes this one. onDestroy ends the bus
 * subscription.
 */
package com.norrolio.aiwan.view.my.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.bean.User;
import com.norrolio.aiwan.support.CropCircleTransformation;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.aiwan.util.Constants;
import com.norrolio.aiwan.view.my.BondActivity;
import com.norrolio.aiwan.view.my.MyBalanceActivity;
import com.norrolio.aiwan.view.my.QRShareActivity;
import com.norrolio.aiwan.view.my.SweepActivity;
import com.norrolio.aiwan.view.my.business.service.AlreadyReleasedActivity;
import com.norrolio.aiwan.view.my.business.service.ChoiceServiceActivity;
import com.norrolio.aiwan.view.my.security_center.VierifyPhoneActivity;
import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.StringUtils;
import com.bumptech.glide.Glide;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class EnterpriseBussineActivity extends ToolBarActivity {

    @Bind(R.id.img_enterprise_bussine_my_avatar)
    ImageView mImgEnterpriseBussineMyAvatar;
    @Bind(R.id.txt_enterprise_bussine_my_name)
    TextView mTxtEnterpriseBussineMyName;
    @Bind(R.id.txt_enterprise_bussine_my_label)
    TextView mTxtEnterpriseBussineMyLabel;
    /**
     * Bus subscription created in getCancellationRes and ended in onDestroy.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_bussine);
        ButterKnife.bind(this);
        getCancellationRes();
        // showUserInfo writes into the bound views, so it runs after ButterKnife.bind.
        showUserInfo();
    }

    /**
     * Each id listed here also gets a forwarding listener in the view binder. A new menu view
     * needs both its id here and a case below.
     */
    @OnClick({R.id.rl_enterprise_bussine_my_info, R.id.txt_enterprise_bussine_my_balance, R.id.txt_enterprise_bussine_my_jyxx, R.id.txt_enterprise_bussine_my_bzj, R.id.enterprise_bussine_menu_post_service, R.id.enterprise_bussine_menu_yfb, R.id.enterprise_bussine_menu_share, R.id.enterprise_bussine_menu_shzx, R.id.rl_enterprise_bussine_sys, R.id.enterprise_bussine_menu_order})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            //基本资料
            case R.id.rl_enterprise_bussine_my_info:
                break;
            //余额提现
            case R.id.txt_enterprise_bussine_my_balance:
                intent = new Intent(this, MyBalanceActivity.class);
                startActivity(intent);
                break;
            //交易信息
            case R.id.txt_enterprise_bussine_my_jyxx:
                intent = new Intent(this, BusinessOrderActivity.class);
                // BusinessOrderActivity reads this "form" value and sends it with every order-list
                // request.
                intent.putExtra("form", "2");
                startActivity(intent);
                break;
            //保证金
            case R.id.txt_enterprise_bussine_my_bzj:
                intent = new Intent(this, BondActivity.class);
                // The extra is the String "1", so the opened screen must read it as a String.
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            //发布服务
            case R.id.enterprise_bussine_menu_post_service:
                intent = new Intent(this, ChoiceServiceActivity.class);
                // Here "type" is the int 2, not a String like the other "type" extras in this
                // switch.
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            //已发布
            case R.id.enterprise_bussine_menu_yfb:
                intent = new Intent(this, AlreadyReleasedActivity.class);
                // The key is upper-case "TYPE", unlike the "type" used elsewhere in this switch.
                intent.putExtra("TYPE", "2");
                startActivity(intent);
                break;
            //分享
            case R.id.enterprise_bussine_menu_share:
                intent = new Intent(this, QRShareActivity.class);
                startActivity(intent);
                break;
            //账户安全
            case R.id.enterprise_bussine_menu_shzx:
                intent = new Intent(this, VierifyPhoneActivity.class);
                intent.putExtra("from", 3);
                startActivity(intent);
                // This is the only entry that also closes this screen after starting the next one.
                finish();
                break;
            //扫一扫
            case R.id.rl_enterprise_bussine_sys:
                intent = new Intent(this, SweepActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.enterprise_bussine_menu_order://订单统计
                intent = new Intent(this, OrderStatisticsActivity.class);
                startActivity(intent);
                break;
        }


    }

    @Override
    public String setupToolBarTitle() {
        return "企业商家";
    }

    /**
     * Turns the toolbar's right button into a close button labelled "我的" in the selected text
     * color.
     */
    @Override
    public boolean setupToolBarRightButton(View rightButton) {
        ((TextView) rightButton).setText("我的");
        ((TextView) rightButton).setTextColor(getResources().getColor(R.color.text_select));
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return true;
    }

    @Override
    protected void onDestroy() {
        // Views are unbound before the bus subscription ends. The isUnsubscribed check avoids
        // unsubscribing a second time.
        super.onDestroy();
        ButterKnife.unbind(this);
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    // 获取用户信息显示在界面上
    public void showUserInfo() {
        User user = AppHolder.getInstance().user;
        // For a signed-out user the profile views are left as the layout defines them.
        if (!user.isLogin()) {


        } else {
            // The image path is appended to Constants.IMAGE_URL. When StringUtils.isNull reports
            // no path, the bundled default avatar is shown instead, and a failed download falls
            // back to the same image.
            if (!StringUtils.isNull(user.getImg_url())) {

                Glide.with(this).load(Constants.IMAGE_URL + user.getImg_url()).bitmapTransform(new CropCircleTransformation(this)).error(R.drawable.my_head_portrait).into(mImgEnterpriseBussineMyAvatar);

            } else {

                Glide.with(this).load(R.drawable.my_head_portrait).bitmapTransform(new CropCircleTransformation(this)).into(mImgEnterpriseBussineMyAvatar);
            }
            mTxtEnterpriseBussineMyName.setText(user.getNickname());
            // Age and sex are joined into one label. For example, age 25 with getSex() true gives
            // "25岁    男"; a null age gives just "男" or "女".
            mTxtEnterpriseBussineMyLabel.setText((user.getAge() == null ? "" : user.getAge() + "岁    ") + (user.getSex() ? "男" : "女"));
        }
    }

    //监听取消的事件
    private void getCancellationRes() {
        // Every String sent on the bus passes through here. Only the exact value
        // "EnterpriseBussineActivity" closes this screen; any other string is ignored.
        subscription = Arad.bus.toObserverable(String.class)
                .map(new Func1<Object, String>() {
                    @Override
                    public String call(Object o) {
                        return (String) o;
                    }
                })
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String eventType) {
                        if (eventType.equals("EnterpriseBussineActivity")) {
                            finish();
                        }
                    }
                });
    }
}
