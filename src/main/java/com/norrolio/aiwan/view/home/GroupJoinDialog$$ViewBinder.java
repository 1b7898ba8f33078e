/*
 * Binds the join dialog's phone and introduction inputs into its fields. It attaches a debounced
 * listener to the join button that calls the dialog's no-argument onClick. The button itself is
 * not kept in a field, so unbind only clears the two inputs.
 */
package com.norrolio.aiwan.view.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.aiwan.R;

public class GroupJoinDialog$$ViewBinder<T extends com.norrolio.aiwan.view.home.GroupJoinDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_join_group_phone, "field 'editJoinGroupPhone'");
    target.editJoinGroupPhone = finder.castView(view, R.id.edit_join_group_phone, "field 'editJoinGroupPhone'");
    view = finder.findRequiredView(source, R.id.edit_join_group_intro, "field 'editJoinGroupIntro'");
    target.editJoinGroupIntro = finder.castView(view, R.id.edit_join_group_intro, "field 'editJoinGroupIntro'");
    // The button is looked up only to attach the listener; a missing id still throws like the
    // required fields.
    view = finder.findRequiredView(source, R.id.btn_join_group, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.editJoinGroupPhone = null;
    target.editJoinGroupIntro = null;
  }
}
