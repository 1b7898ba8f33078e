/*
 * Connects the four view fields of a notification row holder to the views with matching resource
 * ids in the row, and clears them again. bind finds each required view, failing with the quoted
 * description if an id is missing, and casts it to the field's type. unbind nulls all four fields
 * so the holder releases the row's views.
 */
package com.norrolio.aiwan.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

public class NotificationCenterAdapter$NotificationCenterHolder$$ViewBinder<T extends com.norrolio.aiwan.adapter.NotificationCenterAdapter.NotificationCenterHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup reuses this local. The id passed to findRequiredView must match the id passed to
    // castView on the next line.
    View view;
    view = finder.findRequiredView(source, R.id.img_item_notification_icon, "field 'imgItemNotificationIcon'");
    target.imgItemNotificationIcon = finder.castView(view, R.id.img_item_notification_icon, "field 'imgItemNotificationIcon'");
    view = finder.findRequiredView(source, R.id.txt_item_notification, "field 'txtItemNotification'");
    target.txtItemNotification = finder.castView(view, R.id.txt_item_notification, "field 'txtItemNotification'");
    view = finder.findRequiredView(source, R.id.txt_item_notification_tiem, "field 'txtItemNotificationTiem'");
    target.txtItemNotificationTiem = finder.castView(view, R.id.txt_item_notification_tiem, "field 'txtItemNotificationTiem'");
    view = finder.findRequiredView(source, R.id.rl_item_notifiaction, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.rl_item_notifiaction, "field 'relativeLayout'");
  }

  @Override
  public void unbind(T target) {
    // These are the same four fields that bind assigns.
    target.imgItemNotificationIcon = null;
    target.txtItemNotification = null;
    target.txtItemNotificationTiem = null;
    target.relativeLayout = null;
  }
}
