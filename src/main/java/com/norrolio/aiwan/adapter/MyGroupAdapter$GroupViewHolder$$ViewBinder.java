/*
 * Binds the six views of one group row to the holder's fields by resource id, and releases them
 * again. bind finds each required view in the source and casts it to the field's type. If the
 * layout lacks an id, binding fails with a message naming the quoted field. unbind sets the same
 * six fields to null, so the views are only valid between the two calls.
 */
package com.norrolio.aiwan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

public class MyGroupAdapter$GroupViewHolder$$ViewBinder<T extends MyGroupAdapter.GroupViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The order of lookups does not matter; each one fills exactly one field of the target holder.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_group_rl, "field 'itemGroupRl'");
    target.itemGroupRl = finder.castView(view, R.id.item_group_rl, "field 'itemGroupRl'");
    view = finder.findRequiredView(source, R.id.item_group_img, "field 'itemGroupImg'");
    target.itemGroupImg = finder.castView(view, R.id.item_group_img, "field 'itemGroupImg'");
    view = finder.findRequiredView(source, R.id.item_group_number_of_people, "field 'itemGroupNumberOfPeople'");
    target.itemGroupNumberOfPeople = finder.castView(view, R.id.item_group_number_of_people, "field 'itemGroupNumberOfPeople'");
    view = finder.findRequiredView(source, R.id.item_group_title, "field 'itemGroupTitle'");
    target.itemGroupTitle = finder.castView(view, R.id.item_group_title, "field 'itemGroupTitle'");
    view = finder.findRequiredView(source, R.id.item_group_time, "field 'itemGroupTime'");
    target.itemGroupTime = finder.castView(view, R.id.item_group_time, "field 'itemGroupTime'");
    view = finder.findRequiredView(source, R.id.item_group_address, "field 'itemGroupAddress'");
    target.itemGroupAddress = finder.castView(view, R.id.item_group_address, "field 'itemGroupAddress'");
  }

  /**
   * After this call the holder keeps no view references, and its bind code must not run until the
   * views are bound again.
   */
  @Override public void unbind(T target) {
    target.itemGroupRl = null;
    target.itemGroupImg = null;
    target.itemGroupNumberOfPeople = null;
    target.itemGroupTitle = null;
    target.itemGroupTime = null;
    target.itemGroupAddress = null;
  }
}
