// Stand-in for ShareSDK's Platform (third-party sign-in and sharing not available here): showUser always
// answers onError on the main thread, never onComplete; share only tells the user it is not available.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ShareSDK.context, "第三方登录暂不可用", Toast.LENGTH_SHORT).show();
                if (listener != null) {
                    listener.onError(Platform.this, ACTION_USER_INFOR, new Throwable(name + " sign-in is not available here"));
                }
            }
        });
    }

    public void share(ShareParams params) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ShareSDK.context, "分享暂不可用", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void removeAccount() {
    }

    public PlatformDb getDb() {
        return new PlatformDb(name);
    }

    /** What to share; nothing can be sent from here, so it is not kept. */
    public static class ShareParams {
        public void setTitle(String title) {
        }

        public void setText(String text) {
        }

        public void setImageUrl(String imageUrl) {
        }
    }
}
