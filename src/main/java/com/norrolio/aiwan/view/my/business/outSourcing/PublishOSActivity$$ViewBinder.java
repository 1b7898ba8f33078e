/*
 * Binds the two tab labels and the ViewPager of PublishOSActivity by id and clears all three
 * fields in unbind. Taps on either label go through a DebouncingOnClickListener to the activity's
 * onClick(View). That method switches pages according to the clicked view's id.
 */
package com.norrolio.aiwan.view.my.business.outSourcing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.aiwan.R;

public class PublishOSActivity$$ViewBinder<T extends com.norrolio.aiwan.view.my.business.outSourcing.PublishOSActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_publish_btn, "field 'mTvPublishBtn' and method 'onClick'");
    target.mTvPublishBtn = finder.castView(view, R.id.tv_publish_btn, "field 'mTvPublishBtn'");
    // Both labels forward to the same onClick(View); the view is passed along so the handler can
    // pick the page from its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_published_btn, "field 'mTvPublishedBtn' and method 'onClick'");
    target.mTvPublishedBtn = finder.castView(view, R.id.tv_published_btn, "field 'mTvPublishedBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vp_publish_os, "field 'mVpPublishOs'");
    target.mVpPublishOs = finder.castView(view, R.id.vp_publish_os, "field 'mVpPublishOs'");
  }

  @Override public void unbind(T target) {
    target.mTvPublishBtn = null;
    target.mTvPublishedBtn = null;
    target.mVpPublishOs = null;
  }
}
