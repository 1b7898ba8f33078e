/*
 * Connects the service-type grid field to the view with id arad_content: bind finds the required
 * view and casts it to RecyclerView, and unbind nulls the field so the view is released.
 */
package com.norrolio.aiwan.view.my.business.service;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

public class ChoiceServiceActivity$$ViewBinder<T extends com.norrolio.aiwan.view.my.business.service.ChoiceServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.arad_content, "field 'rcChoiceService'");
    target.rcChoiceService = (RecyclerView) finder.castView(view, R.id.arad_content, "field 'rcChoiceService'");
  }

  @Override
  public void unbind(T target) {
    target.rcChoiceService = null;
  }
}
