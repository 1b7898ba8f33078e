/*
 * Attaches OrderStatisticsActivity's pull-to-refresh expandable list and its progress image by id
 * when bind runs, and sets both fields to null in unbind. If either id is missing from the layout,
 * the lookup fails with the quoted field description.
 */
package com.norrolio.aiwan.view.my.business;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

public class OrderStatisticsActivity$$ViewBinder<T extends OrderStatisticsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.elv_list_content, "field 'expandableListView'");
    target.expandableListView = finder.castView(view, R.id.elv_list_content, "field 'expandableListView'");
    view = finder.findRequiredView(source, R.id.img_progress, "field 'arad_progress'");
    target.arad_progress = finder.castView(view, R.id.img_progress, "field 'arad_progress'");
  }

  @Override public void unbind(T target) {
    target.expandableListView = null;
    target.arad_progress = null;
  }
}
