/*
 * Connects AddPayActivity's annotated view fields to its inflated layout and releases them again.
 * bind looks up each required view by id in source, casts it to the field's widget type and stores
 * it on target. It then puts a debounced click listener on the pay button that forwards to
 * target.onClick. unbind later clears the same nine fields that bind filled.
 */
package com.norrolio.aiwan.view.my.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.aiwan.R;

public class AddPayActivity$$ViewBinder<T extends AddPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a description naming the target field or method, which the finder puts in
    // its error when a required id is missing or the cast fails. The title field is filled from
    // the txt_my_order_title id, the same id the field's annotation uses.
    view = finder.findRequiredView(source, R.id.img_my_order_avatar, "field 'imgMyOrderAvatar'");
    target.imgMyOrderAvatar = (ImageView) finder.castView(view, R.id.img_my_order_avatar, "field 'imgMyOrderAvatar'");
    view = finder.findRequiredView(source, R.id.txt_my_order_title, "field 'txtMyAddPayTitle'");
    target.txtMyAddPayTitle = (TextView) finder.castView(view, R.id.txt_my_order_title, "field 'txtMyAddPayTitle'");
    view = finder.findRequiredView(source, R.id.txt_my_add_pay_desc, "field 'txtMyAddPayDesc'");
    target.txtMyAddPayDesc = (TextView) finder.castView(view, R.id.txt_my_add_pay_desc, "field 'txtMyAddPayDesc'");
    view = finder.findRequiredView(source, R.id.txt_my_order_price, "field 'txtMyOrderPrice'");
    target.txtMyOrderPrice = (TextView) finder.castView(view, R.id.txt_my_order_price, "field 'txtMyOrderPrice'");
    view = finder.findRequiredView(source, R.id.txt_add_pay_total_money, "field 'txtAddPayTotalMoney'");
    target.txtAddPayTotalMoney = (TextView) finder.castView(view, R.id.txt_add_pay_total_money, "field 'txtAddPayTotalMoney'");
    view = finder.findRequiredView(source, R.id.et_add_pay_money, "field 'etAddPayInMoney'");
    target.etAddPayInMoney = (EditText) finder.castView(view, R.id.et_add_pay_money, "field 'etAddPayInMoney'");
    view = finder.findRequiredView(source, R.id.et_add_pay_beizhu, "field 'etAddPayBeizhu'");
    target.etAddPayBeizhu = (EditText) finder.castView(view, R.id.et_add_pay_beizhu, "field 'etAddPayBeizhu'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = (RadioGroup) finder.castView(view, R.id.radio_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.radio_yue, "field 'mRadioButton'");
    target.mRadioButton = (RadioButton) finder.castView(view, R.id.radio_yue, "field 'mRadioButton'");
    view = finder.findRequiredView(source, R.id.btn_add_go_pay, "method 'onClick'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap on
    // the pay button reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the nine fields are cleared; the listener set in bind stays attached to the button view.
   */
  @Override public void unbind(T target) {
    target.imgMyOrderAvatar = null;
    target.txtMyAddPayTitle = null;
    target.txtMyAddPayDesc = null;
    target.txtMyOrderPrice = null;
    target.txtAddPayTotalMoney = null;
    target.etAddPayInMoney = null;
    target.etAddPayBeizhu = null;
    target.radioGroup = null;
    target.mRadioButton = null;
  }
}
