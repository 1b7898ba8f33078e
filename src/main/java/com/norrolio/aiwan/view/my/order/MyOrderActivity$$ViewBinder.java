/*
 * Attaches MyOrderActivity's order list and tab host to the layout: bind finds each required view
 * by id, casts it to RecyclerView or TabHost and stores it on the activity, and unbind clears both
 * fields again.
 */
package com.norrolio.aiwan.view.my.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TabHost;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.arad_content, "field 'rcViewMyOrder'");
    target.rcViewMyOrder = (RecyclerView) finder.castView(view, R.id.arad_content, "field 'rcViewMyOrder'");
    view = finder.findRequiredView(source, R.id.tabhost, "field 'tabHost'");
    target.tabHost = (TabHost) finder.castView(view, R.id.tabhost, "field 'tabHost'");
  }

  @Override public void unbind(T target) {
    target.rcViewMyOrder = null;
    target.tabHost = null;
  }
}
