/*
 * Fills ReceiveOSActivity's two tab labels and its pager. bind finds each required view by id and
 * casts it into the matching field. It also attaches a click listener to both labels that forwards
 * to the activity's onClick. unbind nulls the three fields.
 */
package com.norrolio.aiwan.view.my.business.outSourcing;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.aiwan.R;

public class ReceiveOSActivity$$ViewBinder<T extends com.norrolio.aiwan.view.my.business.outSourcing.ReceiveOSActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_os_btn, "field 'mTvOsBtn' and method 'onClick'");
    target.mTvOsBtn = (TextView) finder.castView(view, R.id.tv_os_btn, "field 'mTvOsBtn'");
    // DebouncingOnClickListener forwards a click to doClick but drops further clicks until the
    // next frame, so a fast double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_received_btn, "field 'mTvReceivedBtn' and method 'onClick'");
    target.mTvReceivedBtn = (TextView) finder.castView(view, R.id.tv_received_btn, "field 'mTvReceivedBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // No listener is attached to the pager here; the activity handles page changes itself.
    view = finder.findRequiredView(source, R.id.vp_receive_os, "field 'mVpReceiveOs'");
    target.mVpReceiveOs = (ViewPager) finder.castView(view, R.id.vp_receive_os, "field 'mVpReceiveOs'");
  }

  @Override
  public void unbind(T target) {
    // The click listeners stay on the views; only the field references are dropped.
    target.mTvOsBtn = null;
    target.mTvReceivedBtn = null;
    target.mVpReceiveOs = null;
  }
}
