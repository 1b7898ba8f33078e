/*
 * Attaches the group list header image to HeaderViewHolder.itemGroupHeaderImg by id, failing if
 * the layout lacks that id, and unbind sets the field back to null.
 */
package com.norrolio.aiwan.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

public class GroupAdapter$HeaderViewHolder$$ViewBinder<T extends GroupAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_group_header_img, "field 'itemGroupHeaderImg'");
    target.itemGroupHeaderImg = finder.castView(view, R.id.item_group_header_img, "field 'itemGroupHeaderImg'");
  }

  @Override public void unbind(T target) {
    target.itemGroupHeaderImg = null;
  }
}
