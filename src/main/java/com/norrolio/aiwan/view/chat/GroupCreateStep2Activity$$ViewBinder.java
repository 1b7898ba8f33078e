/*
 * Finds the step-two name input and the coordinator layout in the source and assigns them to the
 * activity. A missing view makes findRequiredView fail with the quoted description, and unbind
 * sets both fields back to null.
 */
package com.norrolio.aiwan.view.chat;

import android.view.View;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

public class GroupCreateStep2Activity$$ViewBinder<T extends com.norrolio.aiwan.view.chat.GroupCreateStep2Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_group_name, "field 'txtGroupName'");
    target.txtGroupName = finder.castView(view, R.id.txt_group_name, "field 'txtGroupName'");
    view = finder.findRequiredView(source, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    target.coordinatorLayout = finder.castView(view, R.id.coordinatorLayout, "field 'coordinatorLayout'");
  }

  @Override public void unbind(T target) {
    target.txtGroupName = null;
    target.coordinatorLayout = null;
  }
}
