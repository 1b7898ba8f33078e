/*
 * Binds the layout's notification RecyclerView into the activity's rcViewNotificationConter field
 * during ButterKnife.bind, failing in findRequiredView if the id is absent, and clears the field
 * again on unbind.
 */
package com.norrolio.aiwan.view.my.NotificationCenter;

import android.view.View;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

public class NotificationCenterActivity$$ViewBinder<T extends com.norrolio.aiwan.view.my.NotificationCenter.NotificationCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcView_notification_conter_list, "field 'rcViewNotificationConter'");
    target.rcViewNotificationConter = finder.castView(view, R.id.rcView_notification_conter_list, "field 'rcViewNotificationConter'");
  }

  @Override
  public void unbind(T target) {
    target.rcViewNotificationConter = null;
  }
}
