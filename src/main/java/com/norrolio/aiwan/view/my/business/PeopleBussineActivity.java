/*
 * Shows a personal merchant's home screen. The avatar, nickname and age/sex line come from the
 * user held in AppHolder, and each menu view opens another screen through the one onClick switch,
 * some with string or integer extras. onCreate sets the layout, binds the views, subscribes to the
 * Arad event bus and then fills in the user info. The subscription lets another screen close this
 * one by posting the string "PeopleBussineActivity", and onDestroy ends it. The scanner screen's
 * result comes back through onActivityResult.
 */
package com.norrolio.aiwan.view.my.business;

import android.content.DialogInterface;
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
import com.norrolio.aiwan.view.my.business.outSourcing.PublishOSActivity;
import com.norrolio.aiwan.view.my.business.outSourcing.ReceiveOSActivity;
import com.norrolio.aiwan.view.my.business.service.AlreadyReleasedActivity;
import com.norrolio.aiwan.view.my.business.service.ChoiceServiceActivity;
import com.norrolio.aiwan.view.my.security_center.VierifyPhoneActivity;
import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.StringUtils;
import com.norrolio.arad.widget.dialog.AlertDialogFragment;
import com.norrolio.arad.widget.dialog.MessageDialogFragment;
import com.bumptech.glide.Glide;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 个人商家
 */

public class PeopleBussineActivity extends ToolBarActivity {


    @Bind(R.id.img_enterprise_bussine_my_avatar)
    ImageView mImgEnterpriseBussineMyAvatar;
    @Bind(R.id.txt_enterprise_bussine_my_name)
    TextView mTxtEnterpriseBussineMyName;
    @Bind(R.id.txt_enterprise_bussine_my_label)
    TextView mTxtEnterpriseBussineMyLabel;
    /**
     * Holds the bus subscription made in getCancellationRes so onDestroy can end it; it stays null
     * until onCreate runs.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_bussine);
        // Binding must follow setContentView, since the bound views exist only once the layout is
        // inflated, and must come before showUserInfo, which writes into them.
        ButterKnife.bind(this);
        getCancellationRes();
        showUserInfo();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops the bus from holding this activity and calling finish on it after
        // destruction; the checks skip a subscription that was never made or has already ended.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public String setupToolBarTitle() {
        return "个人商家";
    }

    @OnClick({R.id.rl_enterprise_bussine_my_info, R.id.txt_enterprise_bussine_my_balance, R.id.txt_enterprise_bussine_my_jyxx, R.id.txt_enterprise_bussine_my_bzj, R.id.enterprise_bussine_menu_post_service, R.id.enterprise_bussine_menu_yfb, R.id.enterprise_bussine_menu_fenbao, R.id.enterprise_bussine_menu_jiebao, R.id.enterprise_bussine_menu_share,R.id.enterprise_bussine_menu_shzx,R.id.rl_enterprise_bussine_sys})
    public void onClick(View view) {

        // Branches on the clicked view's id; an id with no case here does nothing.
        switch (view.getId()) {

            case R.id.txt_enterprise_bussine_my_balance://余额
                Intent intent_ye = new Intent(this, MyBalanceActivity.class);
                startActivity(intent_ye);
                break;
            case R.id.txt_enterprise_bussine_my_jyxx://交易信息
                Intent intent_jy = new Intent(this, BusinessOrderActivity.class);
                // Extras differ in key and type between branches ("form" "1", "type" "0" as a
                // String, "type" 1 as an int, "TYPE" "1"), so each receiving screen must read
                // exactly the key and type put here.
                intent_jy.putExtra("form", "1");
                startActivity(intent_jy);
                break;
            case R.id.txt_enterprise_bussine_my_bzj://保证金
                Intent intent_bond = new Intent(this, BondActivity.class);
                intent_bond.putExtra("type", "0");
                startActivity(intent_bond);
                break;
            case R.id.enterprise_bussine_menu_post_service://发布服务
                Intent intent_ps = new Intent(this, ChoiceServiceActivity.class);
                intent_ps.putExtra("type", 1);
                startActivity(intent_ps);
                break;
            case R.id.enterprise_bussine_menu_yfb://已发布
                Intent intent_yfb = new Intent(this, AlreadyReleasedActivity.class);
                intent_yfb.putExtra("TYPE", "1");
                startActivity(intent_yfb);
                break;
            case R.id.enterprise_bussine_menu_share://二维码分享
                Intent intent_share = new Intent(this, QRShareActivity.class);
                startActivity(intent_share);
                break;

            case R.id.enterprise_bussine_menu_shzx://注销个人商家
                // The is_servant level picks the path: 12 shows the blocking dialog from
                // showDialog, 11 opens phone verification with from=2, and any other value makes
                // this click do nothing.
                int lvl = AppHolder.getInstance().user.getIs_servant();
                if (lvl == 12) {
                    showDialog();
                } else if(lvl==11){
                    // 验证手机号
                    Intent intent = new Intent(this, VierifyPhoneActivity.class);
                    intent.putExtra("from",2);
                    startActivity(intent);
                }

                break;

            case R.id.rl_enterprise_bussine_sys:
                //消费码
                Intent intent_qr = new Intent(this, SweepActivity.class);//扫码
                intent_qr.putExtra("type", "0");//0为消费码
                // Request code 1 marks the scanner result, which onActivityResult answers with a
                // success message.
                startActivityForResult(intent_qr, 1);
                break;

            case R.id.enterprise_bussine_menu_fenbao://分包外发
                Intent intent_pos = new Intent(this, PublishOSActivity.class);
                startActivity(intent_pos);
                break;

            case R.id.enterprise_bussine_menu_jiebao://接包外发
                Intent intent_ros = new Intent(this, ReceiveOSActivity.class);
                startActivity(intent_ros);
                break;


        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled scan shows nothing; request code 0
        // finishes this activity and code 1 shows the message dialog.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                finish();
            } else if (requestCode == 1) {
                MessageDialogFragment dialogFragment = MessageDialogFragment.newInstance("消费成功");
                dialogFragment.show(getSupportFragmentManager(), "dialog");
            }
        }
    }

    public void showUserInfo() {
        User user = AppHolder.getInstance().user;
        // When the user is not logged in nothing is set, so the views keep whatever the layout
        // defines.
        if (user.isLogin()) {
            if (!StringUtils.isNull(user.getImg_url())) {
                // The stored image path is appended to Constants.IMAGE_URL. If loading fails the
                // default drawable is shown, and both the avatar and the fallback are cropped to a
                // circle.
                Glide.with(PeopleBussineActivity.this).load(Constants.IMAGE_URL + user.getImg_url())
                        .bitmapTransform(new CropCircleTransformation(this))
                        .error(R.drawable.my_head_portrait)
                        .into(mImgEnterpriseBussineMyAvatar);
            } else {
                Glide.with(this).load(R.drawable.my_head_portrait)
                        .bitmapTransform(new CropCircleTransformation(this))
                        .into(mImgEnterpriseBussineMyAvatar);
            }
            mTxtEnterpriseBussineMyName.setText(user.getNickname());
            // For example, age 25 with getSex() true gives "25岁    男", and a null age with
            // getSex() false gives just "女"; the four spaces separate age from sex.
            mTxtEnterpriseBussineMyLabel.setText((user.getAge() == null ? "" : user.getAge() + "岁    ") + (user.getSex() ? "男" : "女"));
        }
    }

    /**
     * 获取退出的通知
     */
    private void getCancellationRes() {
        // The bus is asked for String.class, and map casts each item to String before the check
        // below.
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
                        // Only the exact string "PeopleBussineActivity" closes this screen; other
                        // strings posted on the bus are ignored.
                        if (eventType.equals("PeopleBussineActivity")) {
                            finish();
                        }
                    }
                });
    }


    public void showDialog() {
        // Confirming only dismisses the dialog; nothing else about the merchant state changes
        // here.
        AlertDialogFragment dialogFragment =
                AlertDialogFragment.newInstance("提示", "只有先注销企业商家才能注销个人商家", "确定", null);
        dialogFragment.show(getSupportFragmentManager(), "alert");

        dialogFragment.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }


}
