/*
 * Wires the group list screen's views into its fields. Each required view is looked up by id in
 * the source, cast and stored. Both filter tabs also get a debounced click listener that forwards
 * to the screen's onClick(View), which switches on the view id. unbind clears the four fields so
 * the screen no longer holds the views.
 */
package com.norrolio.aiwan.view.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.aiwan.R;

public class GroupActivity$$ViewBinder<T extends com.norrolio.aiwan.view.home.GroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.arad_content, "field 'groupRecycleView'");
    target.groupRecycleView = finder.castView(view, R.id.arad_content, "field 'groupRecycleView'");
    // The area tab needs both a field and a click handler, so the looked-up view is reused for the
    // listener. findRequiredView throws if the id is missing from the inflated layout.
    view = finder.findRequiredView(source, R.id.txt_group_area, "field 'txtGroupArea' and method 'onClick'");
    target.txtGroupArea = finder.castView(view, R.id.txt_group_area, "field 'txtGroupArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_group, "field 'flGroup'");
    target.flGroup = finder.castView(view, R.id.fl_group, "field 'flGroup'");
    view = finder.findRequiredView(source, R.id.txt_group_same_city, "field 'txtGroupSameCity' and method 'onClick'");
    target.txtGroupSameCity = finder.castView(view, R.id.txt_group_same_city, "field 'txtGroupSameCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.groupRecycleView = null;
    target.txtGroupArea = null;
    target.flGroup = null;
    target.txtGroupSameCity = null;
  }
}
