/*
 * Binds CommentListActivity's comment RecyclerView by id from the given source, failing if it is
 * absent, and sets it back to null on unbind.
 */
package com.norrolio.aiwan.view.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

public class CommentListActivity$$ViewBinder<T extends CommentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcView_comment, "field 'rcViewComment'");
    target.rcViewComment = finder.castView(view, R.id.rcView_comment, "field 'rcViewComment'");
  }

  @Override public void unbind(T target) {
    target.rcViewComment = null;
  }
}
