/*
 * Attaches click listeners to the friend, system and order views in the activity's layout. Each
 * listener forwards the tapped view to the target's onClick, which picks the category by id. No
 * fields are stored on the target, which is why unbind has nothing to clear. Each lookup fails
 * during bind if its id is missing from the layout.
 */
package com.norrolio.aiwan.view.my.NotificationCenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.aiwan.R;

public class NotificationTypeActivity$$ViewBinder<T extends com.norrolio.aiwan.view.my.NotificationCenter.NotificationTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_notification_friend, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_notification_system, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_notification_order, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
  }
}
