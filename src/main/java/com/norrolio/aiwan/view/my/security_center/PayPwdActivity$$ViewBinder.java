/*
 * Connects PayPwdActivity's layout to its fields. bind looks up eight views by id in the source,
 * stores each in the target's field, and hooks the add/change button to the target's onClick.
 * unbind clears those same eight fields. bind has to run after the layout is set, because every
 * lookup is required.
 */
package com.norrolio.aiwan.view.my.security_center;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.aiwan.R;

public class PayPwdActivity$$ViewBinder<T extends PayPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the source, and the description string
    // names the field in the message. A layout without any of these views therefore fails at bind
    // time instead of later.
    view = finder.findRequiredView(source, R.id.txt_add_pwd, "field 'txtAddPwd' and method 'onClick'");
    target.txtAddPwd = finder.castView(view, R.id.txt_add_pwd, "field 'txtAddPwd'");
    // The debouncing listener drops further taps until it re-enables, so a quick double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The six password dots are bound one at a time, and initView later groups them into an array
    // in this same order.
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
    view = finder.findRequiredView(source, R.id.txt_is_add_pwd, "field 'txtIsAddPwd'");
    target.txtIsAddPwd = finder.castView(view, R.id.txt_is_add_pwd, "field 'txtIsAddPwd'");
  }

  /**
   * Only the fields assigned in bind are nulled, and the click listener stays on its view.
   */
  @Override public void unbind(T target) {
    target.txtAddPwd = null;
    target.imgPwd1 = null;
    target.imgPwd2 = null;
    target.imgPwd3 = null;
    target.imgPwd4 = null;
    target.imgPwd5 = null;
    target.imgPwd6 = null;
    target.txtIsAddPwd = null;
  }
}
