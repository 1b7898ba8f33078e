/*
 * Reuses WebActivity and changes only the toolbar title, so page loading behaves exactly as in
 * WebActivity.
 */
package com.norrolio.aiwan.view.my.NotificationCenter;

import com.norrolio.aiwan.view.my.setting.WebActivity;

/**
 * 系统通知：用网页打开通知中的链接（extra "url"）
 */
public class SystemMediaNotificationActivity extends WebActivity {

    @Override
    public String setupToolBarTitle() {
        return "系统通知";
    }
}
