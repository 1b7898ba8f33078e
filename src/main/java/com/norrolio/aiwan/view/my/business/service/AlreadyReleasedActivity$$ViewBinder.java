/*
 * Connects the activity's already-released list field to its RecyclerView: bind looks the view up
 * by id, failing if it is absent, and casts it, and unbind clears the field so the activity no
 * longer holds the view.
 */
package com.norrolio.aiwan.view.my.business.service;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

public class AlreadyReleasedActivity$$ViewBinder<T extends com.norrolio.aiwan.view.my.business.service.AlreadyReleasedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcView_alread_released, "field 'rcAlreadReleased'");
    target.rcAlreadReleased = (RecyclerView) finder.castView(view, R.id.rcView_alread_released, "field 'rcAlreadReleased'");
  }

  @Override
  public void unbind(T target) {
    target.rcAlreadReleased = null;
  }
}
