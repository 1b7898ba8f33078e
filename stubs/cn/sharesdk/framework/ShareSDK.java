// Stand-in for ShareSDK's ShareSDK (third-party sign-in not available here): hands out Platforms whose
// sign-in always fails.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    static Context context;

    public static void initSDK(Context context) {
        ShareSDK.context = context.getApplicationContext();
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
