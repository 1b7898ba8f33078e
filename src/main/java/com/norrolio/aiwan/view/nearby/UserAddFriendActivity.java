/*
 * Sends a friend request to the user given in the intent. onCreate fills the header with the
 * intent's nickname, signature and avatar, and prefills the message with the signed-in user's
 * nickname. The toolbar's right button is turned into a send button that calls addFriend. That
 * call posts the request through APIFactory and closes the screen when it completes.
 */
package com.norrolio.aiwan.view.nearby;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.aiwan.util.Constants;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.support.log.KLog;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.arad.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import rx.Subscriber;

/**
 * 用户添加好友
 */
public class UserAddFriendActivity extends ToolBarActivity {

    @Bind(R.id.img_add_friend_avatar)
    ImageView imgAddFriendAvatar;
    @Bind(R.id.txt_add_friend_name)
    TextView txtAddFriendName;
    @Bind(R.id.txt_add_friend_sign)
    TextView txtAddFriendSign;
    @Bind(R.id.edit_add_friend_content)
    EditText editAddFriendContent;

    String friendId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_add_friend);
        ButterKnife.bind(this);

        // The "uid" extra is the target user, and it is passed as the second argument of
        // addFriendPush.
        friendId = getIntent().getStringExtra("uid");
        String nickName = getIntent().getStringExtra("nickName");
        String avatar = getIntent().getStringExtra("avatar");
        String sign = getIntent().getStringExtra("sign");
        // The avatar loads only when a path was passed; the placeholder shows until the image
        // arrives.
        if (!StringUtils.isNull(avatar))
            Glide.with(this).load(Constants.IMAGE_URL + avatar).placeholder(R.drawable.my_head_portrait).into(imgAddFriendAvatar);
        txtAddFriendName.setText(nickName);
        txtAddFriendSign.setText(sign);

        // Prefills "我是" plus the current nickname, but only when a user is signed in.
        if (AppHolder.getInstance().user != null)
            editAddFriendContent.setText("我是" + AppHolder.getInstance().user.getNickname());
    }

    @Override
    public boolean setupToolBarRightButton(View rightButton) {
        ((TextView) rightButton).setText("发送");
        ((TextView) rightButton).setTextColor(getResources().getColor(R.color.text_select));
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFriend();
            }
        });
        return true;
    }

    private void addFriend() {
        String content = editAddFriendContent.getText().toString();
        // Needs AppHolder to hold a user, because its id and nickname are read here without a null
        // check. The id is turned into a string by concatenating it with "".
        String Id = AppHolder.getInstance().user.getId() + "";
        String nickname = AppHolder.getInstance().user.getNickname();
        // If StringUtils.isNull reports the message empty, a toast asks for text and nothing is
        // sent.
        if (!StringUtils.isNull(content)) {
            showProgress(true);
            APIFactory.getInstance().addFriendPush(Id, friendId, nickname, content).subscribe(new Subscriber<JsonObject>() {
                @Override
                public void onCompleted() {
                    KLog.d("发送成功");
                    showProgress(false);
                    // The screen closes only on completion; on error it stays open with the
                    // message kept, so the user can press send again.
                    finish();
                }

                @Override
                public void onError(Throwable e) {
                    KLog.d("发送失败,请重新发送");
                    showProgress(false);
                }

                @Override
                public void onNext(JsonObject jsonObject) {
                    KLog.d(jsonObject);
                }
            });
        } else {
            MessageUtils.showShortToast(this, "请添加发送信息");
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "添加好友";
    }
}
