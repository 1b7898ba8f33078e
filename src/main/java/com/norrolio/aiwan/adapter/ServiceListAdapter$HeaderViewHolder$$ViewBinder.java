/*
 * Wires the header holder's single image field to the item_group_header_img view found under the
 * given source, failing if that view is absent. unbind sets the field back to null so the holder
 * stops referencing the view.
 */
package com.norrolio.aiwan.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

public class ServiceListAdapter$HeaderViewHolder$$ViewBinder<T extends ServiceListAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_group_header_img, "field 'itemGroupHeaderImg'");
    target.itemGroupHeaderImg = finder.castView(view, R.id.item_group_header_img, "field 'itemGroupHeaderImg'");
  }

  @Override public void unbind(T target) {
    target.itemGroupHeaderImg = null;
  }
}
