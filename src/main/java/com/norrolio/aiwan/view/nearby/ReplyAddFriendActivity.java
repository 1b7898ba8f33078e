/*
 * Lets the user answer a friend request. onCreate shows the request message and starts two profile
 * loads. The "uid" profile fills the name, signature and avatar. The "fid" profile supplies
 * myName, which is later sent as the sender name. Either button calls agreeOrReject, which sends
 * the reply and a push notice in parallel and zips them together. The screen closes only when both
 * calls succeed.
 */
package com.norrolio.aiwan.view.nearby;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.mode.bean.EventItem;
import com.norrolio.aiwan.mode.bean.FriendDetail;
import com.norrolio.aiwan.util.Constants;
import com.norrolio.aiwan.util.UIUtil;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.arad.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func2;

/**
 *  回复好友申请
 */
public class ReplyAddFriendActivity extends ToolBarActivity {

    @Bind(R.id.img_raf_avatar)
    ImageView imgRafAvatar;
    @Bind(R.id.txt_raf_name)
    TextView txtRafName;
    @Bind(R.id.txt_raf_sign)
    TextView txtRafSign;
    @Bind(R.id.txt_raf_content)
    TextView txtRafContent;

    /**
     * aid is the user whose profile is shown. bid is the user whose nickname becomes myName, and
     * it is passed first to both reply calls.
     */
    String aid;
    String bid;
    /**
     * Starts as "" so the push still has a name value if the bid profile load has not finished or
     * has failed.
     */
    String myName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_add_friend);
        ButterKnife.bind(this);

        aid = getIntent().getStringExtra("uid");
        bid = getIntent().getStringExtra("fid");
        String content = getIntent().getStringExtra("content");
        txtRafContent.setText(content);

        // One progress indicator covers both loads, and each subscriber hides it when its own
        // request completes or fails.
        showProgress(true);
        APIFactory.getInstance().loadFriendDetail(aid, "").subscribe(new Subscriber<FriendDetail>() {
            @Override
            public void onCompleted() {
                showProgress(false);
            }

            @Override
            public void onError(Throwable e) {
                showProgress(false);
            }

            @Override
            public void onNext(FriendDetail friendDetail) {

                txtRafName.setText(friendDetail.getUser().getNickname());
                txtRafSign.setText(friendDetail.getUser().getSign());
                // The avatar loads only when an image path is present, and that path is appended
                // to Constants.IMAGE_URL.
                if (!StringUtils.isNull(friendDetail.getUser().getImg_url()))
                    Glide.with(ReplyAddFriendActivity.this).load(Constants.IMAGE_URL + friendDetail.getUser()
                            .getImg_url()).into(imgRafAvatar);
            }
        });
        APIFactory.getInstance().loadFriendDetail(bid, "").subscribe(
                new Subscriber<FriendDetail>() {
                    @Override
                    public void onCompleted() {
                        showProgress(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showProgress(false);
                    }

                    @Override
                    public void onNext(FriendDetail friendDetail) {
                        myName = friendDetail.getUser().getNickname();
                    }
                });

    }

    @OnClick({R.id.btn_raf_reject, R.id.btn_raf_agree})
    public void onClick(View view) {
        // Reject sends "0" and agree sends "1"; any other view id does nothing.
        switch (view.getId()) {
            case R.id.btn_raf_reject:
                agreeOrReject("0");
                break;
            case R.id.btn_raf_agree:
                agreeOrReject("1");
                break;
        }
    }

    private void agreeOrReject(final String agree) {
        showProgress(true);
        // zip emits one pair only after both calls emit. If either call fails, onError runs and
        // the screen stays open. The push call gets its own code, "1" for agree and "2" otherwise,
        // so a reject ("0") is pushed as "2".
        Observable.zip(APIFactory.getInstance().addFriendAgreeOrReject(bid, aid, agree),
                APIFactory.getInstance().addFriendAgreeOrRejectPush(bid, myName, aid, agree.equals("1") ? "1" : "2"),
                new Func2<JsonObject, JsonObject, DouJsonObject>() {
                    @Override
                    public DouJsonObject call(JsonObject parameter, JsonObject parameter2) {

                        DouJsonObject object = new DouJsonObject();
                        object.setObject1(parameter);
                        object.setObject2(parameter2);

                        return object;
                    }
                }).subscribe(new Subscriber<DouJsonObject>() {
            @Override
            public void onCompleted() {
                // Agreeing posts UpdateAddressBook on the default EventBus so that subscribers can
                // refresh their friend lists, and then shows a toast.
                if ("1".equals(agree)) {
                    EventBus.getDefault().post(new EventItem(EventItem.EventType.UpdateAddressBook));
                    MessageUtils.showShortToast(ReplyAddFriendActivity.this, "同意成功");
                } else if ("0".equals(agree)) {
                    MessageUtils.showShortToast(ReplyAddFriendActivity.this, "已拒绝");

                }
                showProgress(false);
                // UIUtil.isRunningForeground chooses the exit path: finish() when it is true,
                // onBackPressed() otherwise.
                if (UIUtil.isRunningForeground(ReplyAddFriendActivity.this)) {
                    finish();
                } else {
                    onBackPressed();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only the stack trace is printed and the progress is hidden, so the user can
                // press a button again to retry.
                e.printStackTrace();
                showProgress(false);
            }

            @Override
            public void onNext(DouJsonObject douJsonObject) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public String setupToolBarTitle() {
        return "添加好友";
    }

    /**
     * Holds the two responses combined by zip: the reply result and the push result.
     */
    class DouJsonObject {
        private JsonObject mObject1;
        private JsonObject mObject2;

        public JsonObject getObject1() {
            return mObject1;
        }

        public void setObject1(JsonObject object1) {
            mObject1 = object1;
        }

        public JsonObject getObject2() {
            return mObject2;
        }

        public void setObject2(JsonObject object2) {
            mObject2 = object2;
        }
    }
}
