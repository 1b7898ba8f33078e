/*
 * Binds twelve view fields of OrderDetailForBusinessActivity to their layout ids and wires the
 * btn_refund button to the activity's onClick. bind runs each lookup in turn and stores the cast
 * view in the matching field, and unbind sets the same twelve fields back to null. The button
 * itself is not kept in any field, so unbind leaves its listener attached.
 */
package com.norrolio.aiwan.view.my.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.aiwan.R;

public class OrderDetailForBusinessActivity$$ViewBinder<T extends OrderDetailForBusinessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is declared final so that the anonymous click listener below can call target.onClick.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with the quoted field or method description if the id is
    // absent from source. castView then casts the view to the field's declared type, such as
    // ImageView for mIhnImg.
    view = finder.findRequiredView(source, R.id.ihn_img, "field 'mIhnImg'");
    target.mIhnImg = finder.castView(view, R.id.ihn_img, "field 'mIhnImg'");
    view = finder.findRequiredView(source, R.id.ihn_title, "field 'mIhnTitle'");
    target.mIhnTitle = finder.castView(view, R.id.ihn_title, "field 'mIhnTitle'");
    view = finder.findRequiredView(source, R.id.ihn_type, "field 'mIhnType'");
    target.mIhnType = finder.castView(view, R.id.ihn_type, "field 'mIhnType'");
    view = finder.findRequiredView(source, R.id.ihn_desc, "field 'mIhnDesc'");
    target.mIhnDesc = finder.castView(view, R.id.ihn_desc, "field 'mIhnDesc'");
    view = finder.findRequiredView(source, R.id.ihn_price, "field 'mIhnPrice'");
    target.mIhnPrice = finder.castView(view, R.id.ihn_price, "field 'mIhnPrice'");
    view = finder.findRequiredView(source, R.id.txt_order_consume_deadline, "field 'mTxtOrderConsumeDeadline'");
    target.mTxtOrderConsumeDeadline = finder.castView(view, R.id.txt_order_consume_deadline, "field 'mTxtOrderConsumeDeadline'");
    view = finder.findRequiredView(source, R.id.txt_order_consume_product_date, "field 'mTxtOrderConsumeProductDate'");
    target.mTxtOrderConsumeProductDate = finder.castView(view, R.id.txt_order_consume_product_date, "field 'mTxtOrderConsumeProductDate'");
    view = finder.findRequiredView(source, R.id.txt_order_consume_product_info, "field 'mTxtOrderConsumeProductInfo'");
    target.mTxtOrderConsumeProductInfo = finder.castView(view, R.id.txt_order_consume_product_info, "field 'mTxtOrderConsumeProductInfo'");
    view = finder.findRequiredView(source, R.id.txt_order_consume_o_phone, "field 'mTxtOrderConsumeOPhone'");
    target.mTxtOrderConsumeOPhone = finder.castView(view, R.id.txt_order_consume_o_phone, "field 'mTxtOrderConsumeOPhone'");
    view = finder.findRequiredView(source, R.id.txt_order_consume_o_time, "field 'mTxtOrderConsumeOTime'");
    target.mTxtOrderConsumeOTime = finder.castView(view, R.id.txt_order_consume_o_time, "field 'mTxtOrderConsumeOTime'");
    view = finder.findRequiredView(source, R.id.txt_order_consume_o_num, "field 'mTxtOrderConsumeONum'");
    target.mTxtOrderConsumeONum = finder.castView(view, R.id.txt_order_consume_o_num, "field 'mTxtOrderConsumeONum'");
    view = finder.findRequiredView(source, R.id.txt_order_consume_o_price, "field 'mTxtOrderConsumeOPrice'");
    target.mTxtOrderConsumeOPrice = finder.castView(view, R.id.txt_order_consume_o_price, "field 'mTxtOrderConsumeOPrice'");
    // The button is looked up only so a listener can be attached. Its description names the method
    // it triggers rather than a field.
    view = finder.findRequiredView(source, R.id.btn_refund, "method 'onClick'");
    // DebouncingOnClickListener drops further clicks that arrive before the previous one has been
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // The clicked view p0 is not passed on, since the activity's onClick takes no arguments.
        target.onClick(
        );
      }
    });
  }

  /**
   * Clears every bound field so the activity no longer holds its views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mIhnImg = null;
    target.mIhnTitle = null;
    target.mIhnType = null;
    target.mIhnDesc = null;
    target.mIhnPrice = null;
    target.mTxtOrderConsumeDeadline = null;
    target.mTxtOrderConsumeProductDate = null;
    target.mTxtOrderConsumeProductInfo = null;
    target.mTxtOrderConsumeOPhone = null;
    target.mTxtOrderConsumeOTime = null;
    target.mTxtOrderConsumeONum = null;
    target.mTxtOrderConsumeOPrice = null;
  }
}
