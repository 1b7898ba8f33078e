/*
 * Connects the seven views of a nearby-channel row to a NearbyChannelHolder. bind looks up each id
 * in the source and casts it into the matching field. unbind clears those fields again, so the
 * holder stops keeping the row's views.
 */
package com.norrolio.aiwan.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

public class NearbyChannelAdapetr$NearbyChannelHolder$$ViewBinder<T extends NearbyChannelAdapetr.NearbyChannelHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids stops binding with an error
   * that names the field. No click listeners are set here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.inc_pic, "field 'incPic'");
    target.incPic = finder.castView(view, R.id.inc_pic, "field 'incPic'");
    view = finder.findRequiredView(source, R.id.inc_title, "field 'incTitle'");
    target.incTitle = finder.castView(view, R.id.inc_title, "field 'incTitle'");
    view = finder.findRequiredView(source, R.id.inc_goto, "field 'incGoto'");
    target.incGoto = finder.castView(view, R.id.inc_goto, "field 'incGoto'");
    view = finder.findRequiredView(source, R.id.inc_online_num, "field 'incOnlineNum'");
    target.incOnlineNum = finder.castView(view, R.id.inc_online_num, "field 'incOnlineNum'");
    view = finder.findRequiredView(source, R.id.inc_type, "field 'incType'");
    target.incType = finder.castView(view, R.id.inc_type, "field 'incType'");
    view = finder.findRequiredView(source, R.id.inc_distance, "field 'incDistance'");
    target.incDistance = finder.castView(view, R.id.inc_distance, "field 'incDistance'");
    view = finder.findRequiredView(source, R.id.inc_position, "field 'incPosition'");
    target.incPosition = finder.castView(view, R.id.inc_position, "field 'incPosition'");
  }

  /**
   * Nulls exactly the seven fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.incPic = null;
    target.incTitle = null;
    target.incGoto = null;
    target.incOnlineNum = null;
    target.incType = null;
    target.incDistance = null;
    target.incPosition = null;
  }
}
