/*
 * Shows the profile of the user whose id arrives as the uid intent extra, fetched once through
 * APIFactory together with the signed-in user's id. The fetched FriendDetail is stored in friend
 * when it arrives, but refreshView draws it only when the request completes, so every view keeps
 * its layout default until then. onClick reads uid and friend to open the photo, dynamic, preview,
 * add-friend and chat screens, and sends a signed-out user to login instead. A second subscription
 * listens on the app bus for a close event and finishes the activity, and onDestroy releases both
 * subscriptions.
 */
package com.norrolio.aiwan.view.nearby;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.mode.bean.FriendDetail;
import com.norrolio.aiwan.mode.bean.ImageItem;
import com.norrolio.aiwan.mode.bean.User;
import com.norrolio.aiwan.support.CropCircleTransformation;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.aiwan.util.Constants;
import com.norrolio.aiwan.util.UIUtil;
import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class UserDetailActivity extends ToolBarActivity {

    @Bind(R.id.txt_user_detail_name)
    TextView txtUserDetailName;
    @Bind(R.id.txt_user_detail_label)
    TextView txtUserDetailLabel;
    @Bind(R.id.txt_user_detail_awId)
    TextView txtUserDetailAwId;
    @Bind(R.id.txt_user_detail_sign)
    TextView txtUserDetailSign;
    @Bind(R.id.txt_user_detail_address)
    TextView txtUserDetailAddress;
    @Bind(R.id.img_user_detail_1)
    ImageView imgUserDetail1;
    @Bind(R.id.img_user_detail_2)
    ImageView imgUserDetail2;
    @Bind(R.id.img_user_detail_3)
    ImageView imgUserDetail3;
    @Bind(R.id.img_user_detail_4)
    ImageView imgUserDetail4;
    @Bind(R.id.btn_user_detail_add_friend)
    Button btnUserDetailAddFriend;
    @Bind(R.id.btn_user_detail_chat)
    Button btnUserDetailChat;
    @Bind(R.id.rl_my_info)
    RelativeLayout rlMyInfo;
    @Bind(R.id.img_user_detail_next)
    ImageView imgUserDetailNext;
    @Bind(R.id.txt_user_detail_news)
    TextView txtUserDetailNews;
    @Bind(R.id.img_user_detail_avatar)
    ImageView imgUserDetailAvatar;
    @Bind(R.id.rl_user_detail_bottom)
    RelativeLayout rlUserDetailBottom;
    @Bind(R.id.view_line)
    View mViewLine;
    @Bind(R.id.txt_user_detail_phone)
    TextView mTxtUserDetailPhone;
    @Bind(R.id.ll_user_detail_phone)
    LinearLayout mLlUserDetailPhone;
    @Bind(R.id.img_user_people_bao)
    ImageView mImgUserPeopleBao;
    @Bind(R.id.img_user_business_bao)
    ImageView mImgUserBusinessBao;
    /**
     * Last detail delivered by the load request; it is null until onNext runs and stays null if
     * the request fails, in which case the add-friend tap goes to login and previews get an empty
     * list.
     */
    FriendDetail friend;
    /**
     * Profile owner's id from the launching intent; it is sent to the API and forwarded unchanged
     * to each screen opened from here.
     */
    String uid;
    /**
     * Launch source from the intent; only the value "1" reveals the phone row in onCreate.
     */
    String from;
    /**
     * Handle of the detail request, released in onDestroy.
     */
    Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        ButterKnife.bind(this);
        uid = getIntent().getStringExtra("uid");
        from = getIntent().getStringExtra("from");
        // With from equal to "1", the divider and the phone row become visible; any other value,
        // or none, leaves them as the layout set them.
        if (!StringUtils.isNull(from) && "1".equals(from)) {
            mViewLine.setVisibility(View.VISIBLE);
            mLlUserDetailPhone.setVisibility(View.VISIBLE);
        }
        // The signed-in user's id is turned into a String by concatenation. Storing in onNext and
        // drawing in onCompleted means refreshView gets the last delivered detail; when the
        // request errors, onCompleted never runs and nothing is drawn.
        mSubscription = APIFactory.getInstance().loadFriendDetail(uid, AppHolder.getInstance().user.getId() + "")
                .subscribe(new Subscriber<FriendDetail>() {
                    @Override
                    public void onCompleted() {
                        refreshView(friend);

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(FriendDetail friendDetail) {

                        friend = friendDetail;
                    }
                });
        // Both subscription fields are assigned by the end of onCreate, and onDestroy dereferences
        // both of them.
        getAddUserRes();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing keeps a pending request or bus event from calling back into a destroyed
        // activity.
        if (!mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "用户信息";
    }

    /**
     * A null detail leaves the screen untouched. The user header and the photos are handled
     * separately, so a detail without a user still gets its photos drawn.
     */
    private void refreshView(FriendDetail friendDetail) {
        if (friendDetail != null) {
            if (friendDetail.getUser() != null) {
                User user = friendDetail.getUser();


                // img_url is relative and gets Constants.IMAGE_URL as a prefix; Glide crops the
                // avatar to a circle and shows the default portrait while it loads. An empty url
                // shows the default portrait directly.
                if (!StringUtils.isNull(user.getImg_url())) {
                    Glide.with(this).load(Constants.IMAGE_URL + user.getImg_url())
                            .centerCrop().bitmapTransform(new CropCircleTransformation(this))
                            .placeholder(R.drawable.my_head_portrait).into(imgUserDetailAvatar);
                } else {
                    imgUserDetailAvatar.setImageResource(R.drawable.my_head_portrait);
                }
                // On one's own profile, chat and add-friend are disabled and greyed; on anyone
                // else's they are enabled with their normal backgrounds.
                if (user.getId() == AppHolder.getInstance().user.getId()) {
                    btnUserDetailChat.setEnabled(false);
                    btnUserDetailAddFriend.setEnabled(false);
                    btnUserDetailChat.setBackgroundResource(R.drawable.button_disable);
                    btnUserDetailAddFriend.setBackgroundResource(R.drawable.button_disable);
                } else {
                    btnUserDetailChat.setEnabled(true);
                    btnUserDetailAddFriend.setEnabled(true);
                    btnUserDetailChat.setBackgroundResource(R.drawable.button_yellow);
                    btnUserDetailAddFriend.setBackgroundResource(R.drawable.button_white);
                }
                txtUserDetailName.setText(user.getNickname());
                String age = user.getAge();
                // An empty age shows as 0, so a user with sex true and no age gets the label "男
                // 0".
                if (TextUtils.isEmpty(age)) age = "0";
                txtUserDetailLabel.setText((user.getSex() ? "男 " : "女 ") + age);
                txtUserDetailAwId.setText(user.getAw_id());
                txtUserDetailSign.setText(user.getSign());
                txtUserDetailAddress.setText(user.getAddr());
                mTxtUserDetailPhone.setText(user.getTel());
                // This runs after the enable branch above, so for an existing friend the add
                // button is disabled and shows the already-friends text while keeping its white
                // background.
                if (user.isHas_added()) {
                    btnUserDetailAddFriend.setText("已是好友");
                    btnUserDetailAddFriend.setEnabled(false);
                }
                // The personal flag swaps between two icons, while the company flag shows or hides
                // its icon entirely.
                if (user.isMargin_personal()) {
                    mImgUserPeopleBao.setImageResource(R.drawable.people_bao);
                } else {
                    mImgUserPeopleBao.setImageResource(R.drawable.people_no_bao);
                }

                if (user.isMargin_company()) {
                    mImgUserBusinessBao.setVisibility(View.VISIBLE);
                } else {
                    mImgUserBusinessBao.setVisibility(View.GONE);
                }

                // The name colour follows the same sex flag as the label: blue for true, purple
                // for false.
                if (user.getSex()) {
                    txtUserDetailName.setTextColor(getResources().getColor(R.color.font_blue));
                } else {
                    txtUserDetailName.setTextColor(getResources().getColor(R.color.font_purple));
                }
            }
            // Photo i goes into slot i in list order. A photo with an empty url leaves its slot at
            // its layout visibility, and gotoPreviewActivity maps slot indices with the same
            // order.
            List<ImageView> imageViews = new ArrayList<>();
            imageViews.add(imgUserDetail1);
            imageViews.add(imgUserDetail2);
            imageViews.add(imgUserDetail3);
            imageViews.add(imgUserDetail4);
            if (friendDetail.getImgs() != null) {
                for (int i = 0; i < friendDetail.getImgs().size(); i++) {
                    ImageItem item = friendDetail.getImgs().get(i);
                    if (!StringUtils.isNull(item.getImg_url())) {
                        imageViews.get(i).setVisibility(View.VISIBLE);
                        Glide.with(this).load(Constants.IMAGE_URL + item.getImg_url())

                                .priority(Priority.HIGH)

                                .placeholder(R.drawable.my_head_portrait)

                                .into(imageViews.get(i));
                    }
                }
            }
        }
    }


    /**
     * One handler serves all eight clickable views and tells them apart by id; each photo slot
     * passes its fixed index, 0 to 3, to gotoPreviewActivity.
     */
    @OnClick({R.id.img_user_detail_next, R.id.btn_user_detail_chat,
            R.id.btn_user_detail_add_friend, R.id.txt_user_detail_news, R.id.img_user_detail_1, R.id.img_user_detail_2, R.id.img_user_detail_3, R.id.img_user_detail_4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_user_detail_next://获取照片
                Intent intent = new Intent(UserDetailActivity.this, UserPhotoActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("showMenu", false);
                startActivity(intent);
                break;
            case R.id.txt_user_detail_news://动态
                Intent intent_news = new Intent(UserDetailActivity.this, UserDynamicActivity.class);
                intent_news.putExtra("uid", uid);
                startActivity(intent_news);
                break;
            case R.id.img_user_detail_1://图片预览
                gotoPreviewActivity(0);
                break;
            case R.id.img_user_detail_2://图片预览
                gotoPreviewActivity(1);
                break;
            case R.id.img_user_detail_3://图片预览
                gotoPreviewActivity(2);
                break;
            case R.id.img_user_detail_4://图片预览
                gotoPreviewActivity(3);
                break;
            case R.id.btn_user_detail_add_friend://申请加好友

                // "Not logged in" and "detail or its user not loaded" lead to the login screen.
                if (AppHolder.getInstance().user.isLogin() && friend != null && friend.getUser() != null) {
                    Intent intent_add_friend = new Intent(this, UserAddFriendActivity.class);
                    intent_add_friend.putExtra("uid", uid);
                    // The avatar is passed as the raw img_url, without the IMAGE_URL prefix this
                    // screen adds for display.
                    intent_add_friend.putExtra("nickName", friend.getUser().getNickname());
                    intent_add_friend.putExtra("avatar", friend.getUser().getImg_url());
                    intent_add_friend.putExtra("sign", friend.getUser().getSign());
                    startActivity(intent_add_friend);
                } else {
                    UIUtil.gotoLogin(this);
                }
                break;
            case R.id.btn_user_detail_chat://私信页面
                // Chat needs only a signed-in user, not a loaded detail. Without a nickname the
                // title falls back to the generic one, and when RongIM.getInstance() returns null
                // the tap does nothing.
                if (AppHolder.getInstance().user.isLogin()) {
                    if (RongIM.getInstance() != null) {
                        String name = "";
                        if (friend != null) {
                            if (friend.getUser() != null) {
                                name = friend.getUser().getNickname();
                            }
                        }

                        if (!TextUtils.isEmpty(name) && name != null) {
                            RongIM.getInstance().startPrivateChat(UserDetailActivity.this, uid, "与" + name + "聊天中");
                        } else {
                            RongIM.getInstance().startPrivateChat(UserDetailActivity.this, uid, "聊天中");
                        }
                    }
                } else {
                    UIUtil.gotoLogin(this);
                }
                break;
        }
    }


    /**
     * 预览图片
     *
     * @param position
     */
    private void gotoPreviewActivity(int position) {
        // Only non-empty urls are collected, in list order and without the IMAGE_URL prefix used
        // for display. Before the detail loads, the list is empty. The tapped slot index, less the
        // empty entries before it, is passed as position.
        ArrayList<String> urls = new ArrayList<>();
        // For photos with urls [a, empty, b] and a tap on slot 2, urls becomes [a, b] and index
        // drops from 2 to 1, which points at b; a tap on slot 0 keeps index 0.
        int index = position;
        if (friend != null && friend.getImgs() != null) {
            for (int i = 0; i < friend.getImgs().size(); i++) {
                ImageItem item = friend.getImgs().get(i);
                if (!StringUtils.isNull(item.getImg_url())) {
                    urls.add(item.getImg_url());
                } else if (i < position) {
                    index--;
                }
            }
        }
        Intent intent = new Intent(UserDetailActivity.this, PhotoPreviewActivity.class);
        intent.putStringArrayListExtra("photo_list", urls);
        intent.putExtra("position", index);
        startActivity(intent);
    }

    /**
     * Handle of the bus listener set up by getAddUserRes, released in onDestroy.
     */
    private Subscription subscription;

    /**
     * Listens for String events on Arad.bus for as long as the activity lives, and the map step
     * only casts each event to String. Only the exact text "closeUserDeatail" finishes this
     * activity; any other string is ignored.
     */
    private void getAddUserRes() {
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
                        if (eventType.equals("closeUserDeatail")) {
                            finish();
                        }
                    }
                });
    }
}
