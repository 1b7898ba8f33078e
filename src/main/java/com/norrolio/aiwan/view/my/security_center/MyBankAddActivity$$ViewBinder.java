/*
 * Binds MyBankAddActivity's two input fields by id and attaches a click listener to the add
 * button. The button has no field of its own, so unbind clears only the two inputs.
 */
package com.norrolio.aiwan.view.my.security_center;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.aiwan.R;

// Generated code from Butter Knife. Do not modify!
public class MyBankAddActivity$$ViewBinder<T extends com.norrolio.aiwan.view.my.security_center.MyBankAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_bank_people, "field 'editBankPeople'");
    target.editBankPeople = (EditText) finder.castView(view, R.id.edit_bank_people, "field 'editBankPeople'");
    view = finder.findRequiredView(source, R.id.edit_bank_no, "field 'editBankNo'");
    target.editBankNo = (EditText) finder.castView(view, R.id.edit_bank_no, "field 'editBankNo'");
    // The button is looked up only to attach the listener, so a missing id reports "method
    // 'onClick'" in its message.
    view = finder.findRequiredView(source, R.id.btn_bank_add, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.editBankPeople = null;
    target.editBankNo = null;
  }
}
