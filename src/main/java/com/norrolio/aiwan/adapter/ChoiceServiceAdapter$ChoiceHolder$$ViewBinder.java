/*
 * Finds the single button of a service-type row by id and assigns it to btnChoieServiceType,
 * failing with the quoted field name if it is absent. unbind nulls it again.
 */
package com.norrolio.aiwan.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

public class ChoiceServiceAdapter$ChoiceHolder$$ViewBinder<T extends ChoiceServiceAdapter.ChoiceHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_choice_service_type, "field 'btnChoieServiceType'");
    target.btnChoieServiceType = finder.castView(view, R.id.btn_choice_service_type, "field 'btnChoieServiceType'");
  }

  @Override public void unbind(T target) {
    target.btnChoieServiceType = null;
  }
}
