/*
 * Generated ButterKnife binder that looks up the search field and results list in the activity's
 * layout, casts them and assigns them to the activity's two fields; unbind clears both references.
 */
package com.norrolio.aiwan.view.home;

import android.view.View;

import com.norrolio.aiwan.R;

public class SearchAllActivity$$ViewBinder<T extends com.norrolio.aiwan.view.home.SearchAllActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message when the layout lacks this
    // id.
    view = finder.findRequiredView(source, R.id.search_view, "field 'mSearchView'");
    target.mSearchView = finder.castView(view, R.id.search_view, "field 'mSearchView'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mSearchView = null;
    target.mRecyclerView = null;
  }
}
