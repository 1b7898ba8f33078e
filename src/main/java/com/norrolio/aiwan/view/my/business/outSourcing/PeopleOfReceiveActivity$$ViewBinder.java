/*
 * Binds PeopleOfReceiveActivity's single RecyclerView by id in bind, failing if the layout lacks
 * it, and clears the field in unbind so the activity holds no view reference.
 */
package com.norrolio.aiwan.view.my.business.outSourcing;

import android.view.View;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

public class PeopleOfReceiveActivity$$ViewBinder<T extends com.norrolio.aiwan.view.my.business.outSourcing.PeopleOfReceiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
