/*
 * A settings screen with five preference toggles and four action items. onCreate restores each
 * toggle from Arad.preferences, defaulting to true, and only afterwards registers this activity as
 * their change listener. onCheckedChanged then writes and flushes whichever toggle changed.
 * onClick either opens one of three information activities or performs logout. Logout clears the
 * in-memory user and saved credentials, removes any ShareSDK account recorded in preferences,
 * posts a "LoginOut" bus event, clears the JPush alias and tags, logs out of RongIM, and finally
 * closes the screen.
 */
package com.norrolio.aiwan.view.my.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.bean.User;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.support.log.KLog;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.arad.utils.StringUtils;

import io.rong.imlib.RongIMClient;

import java.util.Set;

/**
 * Serves as the one OnCheckedChangeListener shared by all five checkboxes and tells them apart by
 * reference.
 */
public class SettingActivity extends ToolBarActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * These fields are filled by the generated binder during ButterKnife.bind and are null before
     * that call.
     */
    @Bind(R.id.radio_prompt)
    CheckBox radioPrompt;
    @Bind(R.id.radio_sound)
    CheckBox radioSound;
    @Bind(R.id.radio_vibrate)
    CheckBox radioVibrate;
    @Bind(R.id.radio_photo)
    CheckBox radioPhoto;
    @Bind(R.id.radio_activity)
    CheckBox radioActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding has to follow setContentView, because the binder looks the views up in the
        // inflated layout and throws if any id is absent.
        ButterKnife.bind(this);

        // A key that was never written reads as true, so on first launch all five boxes show
        // checked.
        radioPrompt.setChecked(Arad.preferences.getBoolean("setting_prompt", true));
        radioSound.setChecked(Arad.preferences.getBoolean("setting_sound", true));
        radioVibrate.setChecked(Arad.preferences.getBoolean("setting_vibrate", true));
        radioPhoto.setChecked(Arad.preferences.getBoolean("setting_photo", true));
        radioActivity.setChecked(Arad.preferences.getBoolean("setting_activity", true));

        // Listeners are attached only after the restored values are set, so the initial setChecked
        // calls do not fire onCheckedChanged and rewrite the same preferences.
        radioPrompt.setOnCheckedChangeListener(this);
        radioSound.setOnCheckedChangeListener(this);
        radioVibrate.setOnCheckedChangeListener(this);
        radioPhoto.setOnCheckedChangeListener(this);
        radioActivity.setOnCheckedChangeListener(this);
    }

    @Override
    public String setupToolBarTitle() {
        return "设置中心";
    }

    /**
     * The four ids must match the ones the generated binder wires; any other view's click falls
     * through the switch unhandled.
     */
    @OnClick({R.id.txt_setting_intro, R.id.txt_setting_service, R.id.txt_setting_about, R.id.btn_setting_quit})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.txt_setting_intro:
                //功能介绍
                Intent intent = new Intent(this, FunctionIntroActivity.class);
                startActivity(intent);
                break;
            case R.id.txt_setting_service:
                //服务中心
                Intent serviceIntent = new Intent(this, ServiceActivity.class);
                startActivity(serviceIntent);
                break;
            case R.id.txt_setting_about:
                //关于我们
                Intent aboutIntent = new Intent(this, AboutActivity.class);
                startActivity(aboutIntent);
                break;
            case R.id.btn_setting_quit:
                //退出登录
                AppHolder.getInstance().user = new User();
                Arad.preferences.putString("name", "");
                Arad.preferences.putString("password", "");

                // The "nhumwd" preference is compared with ShareSDK platform names; when it
                // matches QQ, SinaWeibo or Wechat, that platform's stored account is removed.
                String loginThird = Arad.preferences.getString("nhumwd");
                // A null or empty value skips third-party logout, and a value matching none of the
                // three names does nothing.
                if(!StringUtils.isNull(loginThird)){
                    //执行第三方退出登录
                    if(loginThird.equals(QQ.NAME)){
                        // Each branch initialises ShareSDK before fetching its platform, so
                        // removeAccount works even if the SDK was not started earlier in this
                        // process.
                        ShareSDK.initSDK (this);
                        Platform qq = ShareSDK.getPlatform(QQ.NAME);
                        qq.removeAccount ();
                    }else if(loginThird.equals(SinaWeibo.NAME)){
                        ShareSDK.initSDK (this);
                        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                        weibo.removeAccount ();
                    }else if(loginThird.equals(Wechat.NAME)){
                        ShareSDK.initSDK (this);
                        Platform weibo = ShareSDK.getPlatform(Wechat.NAME);
                        weibo.removeAccount ();
                    }
                }
                // The marker is cleared whichever branch ran, so the next logout will not try the
                // platform again.
                Arad.preferences.putString("nhumwd", "");
                // One flush persists the name, password and marker writes together.
                Arad.preferences.flush();

                // Other components subscribed to this bus receive the plain "LoginOut" string as
                // the logout signal.
                Arad.bus.post("LoginOut");
                // An empty alias with null tags clears this device's JPush registration; the
                // callback only logs when the result code is 0, and other codes are ignored.
                JPushInterface.setAliasAndTags(getApplicationContext(), "", null, new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {
                        if(i==0){
                            KLog.d("极光别名取消成功");
                        }
                    }
                });
                //断开IM连接
                if(RongIMClient.getInstance() != null)
                    RongIMClient.getInstance().logout();
                // The toast and finish run immediately, without waiting for the asynchronous JPush
                // callback.
                MessageUtils.showShortToast(this, "退出登录成功");
                this.finish();
                break;
        }
    }

    /**
     * Reads each box's own isChecked, which equals the parameter, and flushes after every change
     * so a single toggle is persisted at once; a button other than the five is ignored.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == radioPrompt) {
            Arad.preferences.putBoolean("setting_prompt", radioPrompt.isChecked());
            Arad.preferences.flush();
        } else if (buttonView == radioSound) {
            Arad.preferences.putBoolean("setting_sound", radioSound.isChecked());
            Arad.preferences.flush();
        } else if (buttonView == radioVibrate) {
            Arad.preferences.putBoolean("setting_vibrate", radioVibrate.isChecked());
            Arad.preferences.flush();
        } else if (buttonView == radioPhoto) {
            Arad.preferences.putBoolean("setting_photo", radioPhoto.isChecked());
            Arad.preferences.flush();
        } else if (buttonView == radioActivity) {
            Arad.preferences.putBoolean("setting_activity", radioActivity.isChecked());
            Arad.preferences.flush();
        }
    }
}
