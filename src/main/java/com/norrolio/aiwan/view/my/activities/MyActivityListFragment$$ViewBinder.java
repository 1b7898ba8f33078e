/*
 * Binds the RecyclerView with id arad_content to the fragment's recyclerView field and clears it
 * on unbind. The fragment treats that null field as meaning no view exists.
 */
package com.norrolio.aiwan.view.my.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

public class MyActivityListFragment$$ViewBinder<T extends com.norrolio.aiwan.view.my.activities.MyActivityListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.arad_content, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.arad_content, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
