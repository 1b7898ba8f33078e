/*
 * Wires the set-new-password screen. bind finds the new and confirm password fields and assigns
 * them to the target, then attaches a debouncing click listener to the ok button that calls
 * target.onClick. The button itself is not stored, so unbind clears only the two fields.
 */
package com.norrolio.aiwan.view.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.aiwan.R;

public class MyLoginFindPwdChangeActivity$$ViewBinder<T extends com.norrolio.aiwan.view.my.MyLoginFindPwdChangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_my_login_find_pwd_change_new_pwd, "field 'etNewPwd'");
    target.etNewPwd = finder.castView(view, R.id.et_my_login_find_pwd_change_new_pwd, "field 'etNewPwd'");
    view = finder.findRequiredView(source, R.id.et_my_login_find_pwd_change_confirm_pwd, "field 'etConfirmPwd'");
    target.etConfirmPwd = finder.castView(view, R.id.et_my_login_find_pwd_change_confirm_pwd, "field 'etConfirmPwd'");
    // The ok button id must still exist in the layout for findRequiredView to succeed, even though
    // only its click is bound.
    view = finder.findRequiredView(source, R.id.btn_my_login_find_pwd_change_ok, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.etNewPwd = null;
    target.etConfirmPwd = null;
  }
}
