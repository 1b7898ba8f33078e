/*
 * Shows the profile tab: a login button when logged out, or avatar, nickname and an age/sex label
 * when logged in, plus many menu entries. Login state comes from the shared user in AppHolder and
 * is applied in two ways. onViewCreated draws it for each new view, and a bus subscription opened
 * in onCreate and closed in onDestroy reacts to "LoginSuccess" and "LoginOut". Because the
 * subscription outlives the view, the update methods check btnMyLogin for null before touching
 * views. One click handler sends logged-out users to login and otherwise routes by view id.
 */
package com.norrolio.aiwan.view.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.bean.User;
import com.norrolio.aiwan.support.CropCircleTransformation;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.aiwan.util.Constants;
import com.norrolio.aiwan.view.my.NotificationCenter.NotificationTypeActivity;
import com.norrolio.aiwan.view.my.activities.MyActivityActivity;
import com.norrolio.aiwan.view.my.activities.PostActivityActivity;
import com.norrolio.aiwan.view.my.business.ApplyBusinessActivity;
import com.norrolio.aiwan.view.my.business.ApplyEnterpriseBussineActivity;
import com.norrolio.aiwan.view.my.business.EnterpriseBussineActivity;
import com.norrolio.aiwan.view.my.business.PeopleBussineActivity;
import com.norrolio.aiwan.view.my.order.MyOrderActivity;
import com.norrolio.aiwan.view.my.order.MyRefundActivity;
import com.norrolio.aiwan.view.my.security_center.BoundPhoneActivity;
import com.norrolio.aiwan.view.my.security_center.SecurityCenterActivity;
import com.norrolio.aiwan.view.nearby.UserPhotoActivity;
import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarFragment;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.arad.utils.StringUtils;
import com.bumptech.glide.Glide;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 我的
 */
public class MyFragment extends ToolBarFragment {

    @Bind(R.id.btn_my_login)
    Button btnMyLogin;
    @Bind(R.id.rl_my_info)
    RelativeLayout rlMyInfo;
    @Bind(R.id.img_my_avatar)
    ImageView imgMyAvatar;
    @Bind(R.id.txt_my_name)
    TextView txtMyName;
    @Bind(R.id.txt_my_label)
    TextView txtMyLabel;
    /**
     * Created in onCreate and released in onDestroy, so it spans every view this fragment creates
     * in between.
     */
    private Subscription subscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribing here rather than with the view means login events still arrive while no view
        // exists; the view methods guard against that.
        getWhenUserInformation();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Events received while no view existed left no trace, so the current state is redrawn for
        // each new view; a logged-out user keeps the layout's default look.
        if (AppHolder.getInstance().user.isLogin()) {
            showUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast assumes the host is an AppCompatActivity; the up arrow is turned off each time
        // the fragment resumes.
        final ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, and showUserInfo and clearUserInfo check those fields
        // to skip work when no view exists.
        ButterKnife.unbind(this);
    }

    @Override
    public String setupToolBarTitle() {
        return "我的";
    }

    @OnClick({R.id.btn_my_login, R.id.my_menu_post, R.id.txt_my_person, R.id.txt_my_enterprise, R.id.txt_my_order,
            R.id.txt_my_balance, R.id.txt_my_coin, R.id.txt_my_d_fk, R.id.txt_my_d_xf, R.id.txt_my_d_pj, R.id.txt_my_d_tk, R.id.my_menu_collection, R.id.my_menu_photo, R.id.my_menu_share, R.id.my_menu_safe, R.id.rl_my_info, R.id.my_menu_activity,R.id.txt_my_notification})
    public void onClick(View view) {
        int id = view.getId();
        // Every id requires login; when logged out, a tap on any of them, including the login
        // button, opens LoginActivity.
        if (AppHolder.getInstance().user.isLogin()) {
            if (id == R.id.my_menu_post) {
                Intent intent = new Intent(getActivity(), PostActivityActivity.class);
                startActivity(intent);
            } else if (id == R.id.txt_my_person) {
                // Routing by is_servant: -11 shows a pending toast. 1 sends a user with no phone
                // number to bind one first, and otherwise to the application screen. 11 and 12
                // open the personal merchant screen. Any other value does nothing.
                switch (AppHolder.getInstance().user.getIs_servant()) {
                    case -11://申请个人
                        MessageUtils.showShortToast(getActivity(), "个人商家正在申请中，请耐心等待");
                        break;
                    case 1:
                        if (TextUtils.isEmpty(AppHolder.getInstance().user.getTel())) {
                            Intent intent = new Intent(getActivity(), BoundPhoneActivity.class);
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(getActivity(), ApplyBusinessActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case 11:
                    case 12:
                        Intent intent = new Intent(getActivity(), PeopleBussineActivity.class);
                        startActivity(intent);
                        break;
                }
            } else if (id == R.id.txt_my_enterprise) {
                // Enterprise entry: -11 and 1 only show a toast, 11 opens the enterprise
                // application, 12 opens the enterprise screen, and other values do nothing. A user
                // at 1 must reach 11 before the enterprise path opens.
                switch (AppHolder.getInstance().user.getIs_servant()) {
                    case -11:
                    case 1:
                        MessageUtils.showShortToast(getActivity(), "需要申请通过个人商家申请");
                        break;
                    case 11:
                        Intent intent = new Intent(getActivity(), ApplyEnterpriseBussineActivity.class);
                        startActivity(intent);
                        break;
                    case 12://进入企业商户
                        Intent intent_enterprise= new Intent(getActivity(), EnterpriseBussineActivity.class);
                        startActivity(intent_enterprise);
                        break;
                }

            } else if (id == R.id.txt_my_order) {
                Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                // Each order entry passes a different tabId extra: "all" here, then "dfk-all",
                // "dxf" and "dpj" below.
                intent.putExtra("tabId", "all");
                startActivity(intent);
            } else if (id == R.id.txt_my_balance) {
                Intent intent = new Intent(getActivity(), MyBalanceActivity.class);
                startActivity(intent);
            } else if (id == R.id.txt_my_coin) {
                MessageUtils.showShortToast(getActivity(), "新功能正在开发中");
            } else if (id == R.id.txt_my_d_fk) {
                Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                intent.putExtra("tabId", "dfk-all");
                startActivity(intent);
            } else if (id == R.id.txt_my_d_xf) {
                Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                intent.putExtra("tabId", "dxf");
                startActivity(intent);
            } else if (id == R.id.txt_my_d_pj) {
                Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                intent.putExtra("tabId", "dpj");
                startActivity(intent);
            } else if (id == R.id.txt_my_d_tk) {
                Intent intent = new Intent(getActivity(), MyRefundActivity.class);
                startActivity(intent);
            } else if (id == R.id.my_menu_collection) {
                Intent intent = new Intent(getActivity(), MyCollectionActivity.class);
                startActivity(intent);
            } else if (id == R.id.my_menu_photo) {
                Intent intent = new Intent(getActivity(), UserPhotoActivity.class);
                // The numeric id is turned into a string by concatenation, and showMenu is passed
                // as true alongside it.
                intent.putExtra("uid", AppHolder.getInstance().user.getId() + "");
                intent.putExtra("showMenu",true);
                startActivity(intent);
            } else if (id == R.id.my_menu_share) {
                Intent intent = new Intent(getActivity(), QRShareActivity.class);
                startActivity(intent);
            } else if (id == R.id.my_menu_safe) {
                Intent intent = new Intent(getActivity(), SecurityCenterActivity.class);
                startActivity(intent);
            } else if (id == R.id.rl_my_info) {
                Intent intent = new Intent(getActivity(), MyInfoActivity.class);
                startActivity(intent);
            } else if (id == R.id.my_menu_activity) {
                Intent intent = new Intent(getActivity(), MyActivityActivity.class);
                startActivity(intent);
            } else if (id == R.id.txt_my_notification) {
                Intent intent = new Intent(getActivity(), NotificationTypeActivity.class);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 用户已经登录，显示个人信息
     */
    public void showUserInfo() {
        // Does nothing unless the user is logged in and a view is bound, so bus events that arrive
        // with no view are ignored.
        User userInfo = AppHolder.getInstance().user;
        if (userInfo.isLogin()) {
            if (btnMyLogin != null) {
                btnMyLogin.setVisibility(View.GONE);
                if (!StringUtils.isNull(userInfo.getImg_url())) {
                    // The stored image path is appended to Constants.IMAGE_URL. Both branches crop
                    // to a circle and fall back to the default portrait: here on a load error,
                    // below when no path is set.
                    Glide.with(this).load(Constants.IMAGE_URL + userInfo.getImg_url()).bitmapTransform(new CropCircleTransformation(getActivity())).error(R.drawable.my_head_portrait).into(imgMyAvatar);
                } else {
                    Glide.with(this).load(R.drawable.my_head_portrait).bitmapTransform(new CropCircleTransformation(getActivity())).into(imgMyAvatar);
                }
                txtMyName.setText(userInfo.getNickname());

                // Example: age 25 and sex true give "25岁    男". A null age drops the age part,
                // leaving just "女" when sex is false.
                txtMyLabel.setText((userInfo.getAge() == null ? "" : userInfo.getAge() + "岁" + "    ") + (userInfo.getSex() ? "男" : "女"));
                rlMyInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    private void getWhenUserInformation() {
        // Every String on the bus reaches call, but only "LoginSuccess" and "LoginOut" act; other
        // strings are ignored.
        subscription = Arad.bus.toObserverable(String.class).map(
                new Func1<Object, String>() {
                    @Override
                    public String call(Object obj) {
                        return (String) obj;
                    }
                }).subscribe(new Action1<String>() {
            @Override
            public void call(String eventType) {
                if (eventType.equals("LoginSuccess")) {//登录成功
                    showUserInfo();
                } else if (eventType.equals("LoginOut")) {//退出账号
                    clearUserInfo();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // subscription is set in onCreate, so it is non-null here, and the check skips
        // unsubscribing one that is already closed.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    private void clearUserInfo() {
        // A null btnMyLogin means no view is bound; a later view starts in the logged-out layout.
        if (btnMyLogin == null) {
            return;
        }
        // Undoes showUserInfo: the login button comes back, name and label are emptied and the
        // info row is hidden, while the avatar image is left as it was.
        btnMyLogin.setVisibility(View.VISIBLE);
        txtMyName.setText("");
        txtMyLabel.setText("");
        rlMyInfo.setVisibility(View.GONE);
    }
}
