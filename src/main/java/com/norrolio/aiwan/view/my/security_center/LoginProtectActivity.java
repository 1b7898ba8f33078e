/*
 * Shows a login protection screen whose on/off state lives only in the "account_protect"
 * preference. Opening the screen reads that flag to choose the enabled look. Pressing the button
 * waits two seconds behind a progress indicator, then sets the flag and switches to the enabled
 * look.
 */
package com.norrolio.aiwan.view.my.security_center;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.aiwan.R;
import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.MessageUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginProtectActivity extends ToolBarActivity {
    @Bind(R.id.btn_start_protect)
    Button btnStartProtect;
    @Bind(R.id.img_tag_protect)
    ImageView mImgTagProtect;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_protect);
        ButterKnife.bind(this);
        // The flag defaults to false, so on a first visit the button is active.
        boolean isOpen = Arad.preferences.getBoolean("account_protect", false);
        if(isOpen){
            openProtectSuc();
        }
    }

    @OnClick(R.id.btn_start_protect)
    public void onClick() {
        showProgress(true);
        // Observable.empty emits no items, so delay shifts only the completion by 2000 ms; onNext
        // never runs, and onCompleted does all the work on the main thread.
        Observable.empty()
                .delay(2000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        showProgress(false);
                        MessageUtils.showShortToast(LoginProtectActivity.this, "保护已经开启，请放心使用");
                        Arad.preferences.putBoolean("account_protect", true);
                        Arad.preferences.flush();
                        openProtectSuc();
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onNext(Object o) {

                    }
                });

    }

    /**
     * Disables the button, so once protection is on it cannot be started again from this screen.
     */
    private void openProtectSuc() {
        btnStartProtect.setText("保护已开启");
        btnStartProtect.setEnabled(false);
        mImgTagProtect.setImageResource(R.drawable.ic_i_p);
    }

    @Override
    public String setupToolBarTitle() {
        return "登录保护";
    }
}
