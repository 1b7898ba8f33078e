/*
 * Binds CategoryListActivity's single category RecyclerView by id from the given source, failing
 * if the view is absent, and sets that field back to null on unbind.
 */
package com.norrolio.aiwan.view.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

public class CategoryListActivity$$ViewBinder<T extends CategoryListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcView_category, "field 'rcViewCategory'");
    target.rcViewCategory = finder.castView(view, R.id.rcView_category, "field 'rcViewCategory'");
  }

  @Override public void unbind(T target) {
    target.rcViewCategory = null;
  }
}
