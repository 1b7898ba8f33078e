/*
 * Wires MyActivityActivity's two tab labels and its ViewPager from the layout into the target's
 * fields, failing in findRequiredView if any id is absent. Both labels get a
 * DebouncingOnClickListener that forwards to target.onClick, which switches on the view id to pick
 * a page. unbind nulls the three fields again.
 */
package com.norrolio.aiwan.view.my.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.aiwan.R;

public class MyActivityActivity$$ViewBinder<T extends com.norrolio.aiwan.view.my.activities.MyActivityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_activity_joined, "field 'mTvActivityJoined' and method 'onClick'");
    target.mTvActivityJoined = finder.castView(view, R.id.tv_activity_joined, "field 'mTvActivityJoined'");
    // The debouncing listener drops clicks that arrive in rapid succession and passes a single one
    // to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_activity_release, "field 'mTvActivityRelease' and method 'onClick'");
    target.mTvActivityRelease = finder.castView(view, R.id.tv_activity_release, "field 'mTvActivityRelease'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vp_activity, "field 'mVpActivity'");
    target.mVpActivity = finder.castView(view, R.id.vp_activity, "field 'mVpActivity'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay set on the views.
    target.mTvActivityJoined = null;
    target.mTvActivityRelease = null;
    target.mVpActivity = null;
  }
}
