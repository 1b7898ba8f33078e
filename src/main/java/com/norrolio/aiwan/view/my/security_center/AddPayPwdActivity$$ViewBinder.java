/*
 * Puts the add-payment-password screen's custom keyboard view and its six password-digit image
 * views into the activity's fields. bind finds each id in source with findRequiredView, which
 * throws with the field name in its message if the view is absent, then casts the view to the
 * field's type. unbind sets the same seven fields back to null, so the activity no longer holds
 * the views.
 */
package com.norrolio.aiwan.view.my.security_center;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.support.StockKeyboardView;

public class AddPayPwdActivity$$ViewBinder<T extends com.norrolio.aiwan.view.my.security_center.AddPayPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in order, so a missing id throws here and leaves the later fields unset.
    view = finder.findRequiredView(source, R.id.keyboard_view, "field 'keyboardView'");
    target.keyboardView = finder.castView(view, R.id.keyboard_view, "field 'keyboardView'");
    view = finder.findRequiredView(source, R.id.img_pwd_1, "field 'imgPwd1'");
    target.imgPwd1 = finder.castView(view, R.id.img_pwd_1, "field 'imgPwd1'");
    view = finder.findRequiredView(source, R.id.img_pwd_2, "field 'imgPwd2'");
    target.imgPwd2 = finder.castView(view, R.id.img_pwd_2, "field 'imgPwd2'");
    view = finder.findRequiredView(source, R.id.img_pwd_3, "field 'imgPwd3'");
    target.imgPwd3 = finder.castView(view, R.id.img_pwd_3, "field 'imgPwd3'");
    view = finder.findRequiredView(source, R.id.img_pwd_4, "field 'imgPwd4'");
    target.imgPwd4 = finder.castView(view, R.id.img_pwd_4, "field 'imgPwd4'");
    view = finder.findRequiredView(source, R.id.img_pwd_5, "field 'imgPwd5'");
    target.imgPwd5 = finder.castView(view, R.id.img_pwd_5, "field 'imgPwd5'");
    view = finder.findRequiredView(source, R.id.img_pwd_6, "field 'imgPwd6'");
    target.imgPwd6 = finder.castView(view, R.id.img_pwd_6, "field 'imgPwd6'");
  }

  /**
   * Clears exactly the fields that bind assigned, so the activity sees null in each of them
   * afterwards.
   */
  @Override public void unbind(T target) {
    target.keyboardView = null;
    target.imgPwd1 = null;
    target.imgPwd2 = null;
    target.imgPwd3 = null;
    target.imgPwd4 = null;
    target.imgPwd5 = null;
    target.imgPwd6 = null;
  }
}
