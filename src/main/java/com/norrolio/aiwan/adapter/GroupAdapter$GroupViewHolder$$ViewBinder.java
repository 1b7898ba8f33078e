/*
 * Attaches the seven views of a group list row to the matching fields of
 * GroupAdapter.GroupViewHolder, and detaches them again. bind looks each view up by id in source
 * through the Finder and casts it to the field's type. unbind sets the same seven fields back to
 * null, so the holder keeps no view references afterwards.
 */
package com.norrolio.aiwan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

public class GroupAdapter$GroupViewHolder$$ViewBinder<T extends GroupAdapter.GroupViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when source has no view with this id, and the quoted field name is
    // what that failure reports. castView then converts the found View to the field's declared
    // type, here a RelativeLayout.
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
    view = finder.findRequiredView(source, R.id.item_group_today_tag, "field 'itemGroupTodayTag'");
    target.itemGroupTodayTag = finder.castView(view, R.id.item_group_today_tag, "field 'itemGroupTodayTag'");
  }

  /**
   * Clears every field that bind set, in the same order. Reading any of them after this gives
   * null.
   */
  @Override public void unbind(T target) {
    target.itemGroupRl = null;
    target.itemGroupImg = null;
    target.itemGroupNumberOfPeople = null;
    target.itemGroupTitle = null;
    target.itemGroupTime = null;
    target.itemGroupAddress = null;
    target.itemGroupTodayTag = null;
  }
}
