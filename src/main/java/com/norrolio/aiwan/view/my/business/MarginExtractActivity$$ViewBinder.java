/*
 * Fills MarginExtractActivity's status and tips text fields from the required views with those
 * ids; the bind fails if either view is missing. unbind sets both fields back to null.
 */
package com.norrolio.aiwan.view.my.business;

import android.view.View;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

public class MarginExtractActivity$$ViewBinder<T extends com.norrolio.aiwan.view.my.business.MarginExtractActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.info_status, "field 'mInfoStatus'");
    target.mInfoStatus = finder.castView(view, R.id.info_status, "field 'mInfoStatus'");
    view = finder.findRequiredView(source, R.id.info_tips, "field 'mInfoTips'");
    target.mInfoTips = finder.castView(view, R.id.info_tips, "field 'mInfoTips'");
  }

  @Override
  public void unbind(T target) {
    target.mInfoStatus = null;
    target.mInfoTips = null;
  }
}
