/*
 * Looks up the two views of the step-one layout in the given source and stores them in the
 * activity's fields, and unbind clears them again. findRequiredView fails with the quoted field
 * description when a view is absent, so bind must run after the layout is set.
 */
package com.norrolio.aiwan.view.chat;

import android.view.View;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

public class GroupCreateStep1Activity$$ViewBinder<T extends com.norrolio.aiwan.view.chat.GroupCreateStep1Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_group_address, "field 'editGroupAddress'");
    target.editGroupAddress = finder.castView(view, R.id.edit_group_address, "field 'editGroupAddress'");
    view = finder.findRequiredView(source, R.id.txt_group_address, "field 'txtGroupAddress'");
    target.txtGroupAddress = finder.castView(view, R.id.txt_group_address, "field 'txtGroupAddress'");
  }

  @Override public void unbind(T target) {
    target.editGroupAddress = null;
    target.txtGroupAddress = null;
  }
}
