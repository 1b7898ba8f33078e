/*
 * Fills a my-activity row holder's title text and content layout by id, failing through
 * findRequiredView when either view is absent, and nulls both fields on unbind so the holder no
 * longer references the views.
 */
package com.norrolio.aiwan.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norrolio.aiwan.R;

public class MyActivityAdapter$GroupViewHolder$$ViewBinder<T extends MyActivityAdapter.GroupViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_my_activity_title, "field 'txtMyActivityTitle'");
    target.txtMyActivityTitle = finder.castView(view, R.id.txt_my_activity_title, "field 'txtMyActivityTitle'");
    view = finder.findRequiredView(source, R.id.rl_my_activity_content, "field 'rlMyActivityContent'");
    target.rlMyActivityContent = finder.castView(view, R.id.rl_my_activity_content, "field 'rlMyActivityContent'");
  }

  @Override
  public void unbind(T target) {
    target.txtMyActivityTitle = null;
    target.rlMyActivityContent = null;
  }
}
