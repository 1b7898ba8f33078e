/*
 * Fills the change-password screen's three EditText fields from views found by id, and each lookup
 * throws if its id is absent. Clicks on the confirm button go to the activity's onClick through a
 * debouncing listener. The button is not kept in a field, so unbind clears only the three inputs.
 */
package com.norrolio.aiwan.view.my.security_center;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.aiwan.R;

public class ChangePwdActivity$$ViewBinder<T extends com.norrolio.aiwan.view.my.security_center.ChangePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_change_old_pwd, "field 'editOldPwd'");
    target.editOldPwd = finder.castView(view, R.id.et_change_old_pwd, "field 'editOldPwd'");
    view = finder.findRequiredView(source, R.id.et_change_new_pwd, "field 'editNewPwd'");
    target.editNewPwd = finder.castView(view, R.id.et_change_new_pwd, "field 'editNewPwd'");
    view = finder.findRequiredView(source, R.id.et_change_confirm_pwd, "field 'editConfirmPwd'");
    target.editConfirmPwd = finder.castView(view, R.id.et_change_confirm_pwd, "field 'editConfirmPwd'");
    // Found only to attach the click listener.
    view = finder.findRequiredView(source, R.id.btn_change_pwd_confirm, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Afterwards the activity's fields are null, which its onCompleted callback checks before using
   * them.
   */
  @Override public void unbind(T target) {
    target.editOldPwd = null;
    target.editNewPwd = null;
    target.editConfirmPwd = null;
  }
}
