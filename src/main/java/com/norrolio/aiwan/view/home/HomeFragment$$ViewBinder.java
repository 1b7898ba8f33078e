/*
 * Binds HomeFragment's list and swipe-refresh fields to views in an inflated layout, failing
 * through the finder when either id is missing, and sets both fields back to null on unbind.
 */
package com.norrolio.aiwan.view.home;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.support.CustomSwipeToRefresh;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id and then cast to the field's type; the quoted text only names the
   * field in error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.arad_content, "field 'homeListview'");
    target.homeListview = finder.castView(view, R.id.arad_content, "field 'homeListview'");
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mSwiperefreshlayout'");
    target.mSwiperefreshlayout = finder.castView(view, R.id.swiperefreshlayout, "field 'mSwiperefreshlayout'");
  }

  @Override public void unbind(T target) {
    target.homeListview = null;
    target.mSwiperefreshlayout = null;
  }
}
