/*
 * Puts PublishedOSFragment's list and no-data label into its fields. bind looks each required view
 * up by id and casts it. unbind clears both fields so the fragment keeps no views once its view is
 * gone.
 */
package com.norrolio.aiwan.view.my.business.outSourcing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

public class PublishedOSFragment$$ViewBinder<T extends com.norrolio.aiwan.view.my.business.outSourcing.PublishedOSFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error rather than returning null when the id is missing, and
    // the quoted label names the field in that message.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'mNoData'");
    target.mNoData = (TextView) finder.castView(view, R.id.no_data, "field 'mNoData'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mNoData = null;
  }
}
