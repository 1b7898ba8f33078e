/*
 * Copies the seven views of an event row from the bound source into the matching fields of an
 * EventHolder, and clears them again on unbind. Each lookup goes through the ButterKnife Finder by
 * resource id. The quoted field name is what the Finder puts in its error when a view is absent or
 * has the wrong type.
 */
package com.norrolio.aiwan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

public class UserDynamicAdapter$EventHolder$$ViewBinder<T extends UserDynamicAdapter.EventHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails instead of returning null when an id is absent, so after bind every
   * field is set. castView then casts each view to the field's declared type.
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
    view = finder.findRequiredView(source, R.id.img_activity_tag, "field 'imgActivityTag'");
    target.imgActivityTag = finder.castView(view, R.id.img_activity_tag, "field 'imgActivityTag'");
  }

  /**
   * Nulls every field bound above so the holder keeps no references to the row's views.
   */
  @Override public void unbind(T target) {
    target.itemGroupRl = null;
    target.itemGroupImg = null;
    target.itemGroupNumberOfPeople = null;
    target.itemGroupTitle = null;
    target.itemGroupTime = null;
    target.itemGroupAddress = null;
    target.imgActivityTag = null;
  }
}
