/*
 * Wires the password-recovery screen's views into its fields. bind looks up four required views by
 * id and casts each into the matching field on the target. The get-code text and the next button
 * each get a debouncing click listener that forwards to target.onClick. unbind nulls the same four
 * fields so the activity stops holding the views.
 */
package com.norrolio.aiwan.view.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.aiwan.R;

public class MyLoginFindPwdActivity$$ViewBinder<T extends com.norrolio.aiwan.view.my.MyLoginFindPwdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the inflated layout, so the layout must
   * contain all four ids before bind runs; the description string only feeds that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_my_login_find_pwd_phone, "field 'etMyLoginFindPwdPhone'");
    target.etMyLoginFindPwdPhone = finder.castView(view, R.id.et_my_login_find_pwd_phone, "field 'etMyLoginFindPwdPhone'");
    view = finder.findRequiredView(source, R.id.txt_my_login_find_pwd_get_verfication_code, "field 'tvMyLoginFindPwdGetCerCode' and method 'onClick'");
    target.tvMyLoginFindPwdGetCerCode = finder.castView(view, R.id.txt_my_login_find_pwd_get_verfication_code, "field 'tvMyLoginFindPwdGetCerCode'");
    // Both clickable views share one target.onClick(View), which tells them apart by view id;
    // DebouncingOnClickListener suppresses rapid repeat clicks.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_login_find_pwd_next, "field 'btnLoginFindPwdNext' and method 'onClick'");
    target.btnLoginFindPwdNext = finder.castView(view, R.id.btn_login_find_pwd_next, "field 'btnLoginFindPwdNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_my_login_find_pwd_verification_code, "field 'mEtMyLoginFindPwdVerificationCode'");
    target.mEtMyLoginFindPwdVerificationCode = finder.castView(view, R.id.et_my_login_find_pwd_verification_code, "field 'mEtMyLoginFindPwdVerificationCode'");
  }

  @Override public void unbind(T target) {
    target.etMyLoginFindPwdPhone = null;
    target.tvMyLoginFindPwdGetCerCode = null;
    target.btnLoginFindPwdNext = null;
    target.mEtMyLoginFindPwdVerificationCode = null;
  }
}
