/*
 * Looks up the eight views ConfirmPwdActivity needs in its inflated layout and stores them in the
 * activity's package-visible fields, then clears those fields again on unbind. Each view is
 * fetched with findRequiredView, so a layout lacking any of these ids fails at bind time with a
 * message naming the field instead of leaving a null to be hit later. castView then checks the
 * view's type against the field's type.
 */
package com.norrolio.aiwan.view.my.security_center;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.support.StockKeyboardView;

// Generated code from Butter Knife. Do not modify!
public class ConfirmPwdActivity$$ViewBinder<T extends com.norrolio.aiwan.view.my.security_center.ConfirmPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.keyboard_view_confirm, "field 'keyboardView'");
    // castView reports a wrong widget type for the id together with the field name given in the
    // description string.
    target.keyboardView = (StockKeyboardView) finder.castView(view, R.id.keyboard_view_confirm, "field 'keyboardView'");
    view = finder.findRequiredView(source, R.id.img_pwd_1, "field 'imgPwd1'");
    target.imgPwd1 = (ImageView) finder.castView(view, R.id.img_pwd_1, "field 'imgPwd1'");
    view = finder.findRequiredView(source, R.id.img_pwd_2, "field 'imgPwd2'");
    target.imgPwd2 = (ImageView) finder.castView(view, R.id.img_pwd_2, "field 'imgPwd2'");
    view = finder.findRequiredView(source, R.id.img_pwd_3, "field 'imgPwd3'");
    target.imgPwd3 = (ImageView) finder.castView(view, R.id.img_pwd_3, "field 'imgPwd3'");
    view = finder.findRequiredView(source, R.id.img_pwd_4, "field 'imgPwd4'");
    target.imgPwd4 = (ImageView) finder.castView(view, R.id.img_pwd_4, "field 'imgPwd4'");
    view = finder.findRequiredView(source, R.id.img_pwd_5, "field 'imgPwd5'");
    target.imgPwd5 = (ImageView) finder.castView(view, R.id.img_pwd_5, "field 'imgPwd5'");
    view = finder.findRequiredView(source, R.id.img_pwd_6, "field 'imgPwd6'");
    target.imgPwd6 = (ImageView) finder.castView(view, R.id.img_pwd_6, "field 'imgPwd6'");
    view = finder.findRequiredView(source, R.id.txt_confirm_error, "field 'txtConfirmError'");
    target.txtConfirmError = (TextView) finder.castView(view, R.id.txt_confirm_error, "field 'txtConfirmError'");
  }

  /**
   * Unbind only nulls the fields, since no listeners were attached in bind; ButterKnife.unbind in
   * the activity's onDestroy ends up here.
   */
  @Override public void unbind(T target) {
    target.keyboardView = null;
    target.imgPwd1 = null;
    target.imgPwd2 = null;
    target.imgPwd3 = null;
    target.imgPwd4 = null;
    target.imgPwd5 = null;
    target.imgPwd6 = null;
    target.txtConfirmError = null;
  }
}
