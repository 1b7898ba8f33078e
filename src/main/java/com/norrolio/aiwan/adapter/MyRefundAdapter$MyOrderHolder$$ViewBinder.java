/*
 * Connects the views of one refund-list row to the fields of a MyOrderHolder and unhooks them
 * again. bind looks up each view by id in the source, casts it to the field's type and stores it
 * on the holder. For the four action buttons, bind also installs a click listener that forwards to
 * the holder's single onClick method, which then dispatches on the view id. unbind clears the same
 * fields so the holder stops holding on to the row's views.
 */
package com.norrolio.aiwan.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.aiwan.R;

public class MyRefundAdapter$MyOrderHolder$$ViewBinder<T extends MyRefundAdapter.MyOrderHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder hides whether source is a view or an activity. Each lookup is required, so a layout
   * that lacks one of these ids stops binding with an error. That error names the field given in
   * the description string.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_order_item, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, R.id.ll_order_item, "field 'mLinearLayout'");
    view = finder.findRequiredView(source, R.id.txt_my_order_shop_name, "field 'txtMyOrderShopName'");
    target.txtMyOrderShopName = finder.castView(view, R.id.txt_my_order_shop_name, "field 'txtMyOrderShopName'");
    view = finder.findRequiredView(source, R.id.txt_my_order_name, "field 'txtMyOrderName'");
    target.txtMyOrderName = finder.castView(view, R.id.txt_my_order_name, "field 'txtMyOrderName'");
    view = finder.findRequiredView(source, R.id.txt_my_order_status, "field 'txtMyOrderStatus'");
    target.txtMyOrderStatus = finder.castView(view, R.id.txt_my_order_status, "field 'txtMyOrderStatus'");
    view = finder.findRequiredView(source, R.id.img_my_order_avatar, "field 'imgMyOrderAvatar'");
    target.imgMyOrderAvatar = finder.castView(view, R.id.img_my_order_avatar, "field 'imgMyOrderAvatar'");
    view = finder.findRequiredView(source, R.id.txt_my_order_title, "field 'txtMyOrderTitle'");
    target.txtMyOrderTitle = finder.castView(view, R.id.txt_my_order_title, "field 'txtMyOrderTitle'");
    view = finder.findRequiredView(source, R.id.txt_my_order_num, "field 'txtMyOrderNum'");
    target.txtMyOrderNum = finder.castView(view, R.id.txt_my_order_num, "field 'txtMyOrderNum'");
    view = finder.findRequiredView(source, R.id.txt_my_order_price, "field 'txtMyOrderPrice'");
    target.txtMyOrderPrice = finder.castView(view, R.id.txt_my_order_price, "field 'txtMyOrderPrice'");
    view = finder.findRequiredView(source, R.id.txt_my_order_business_hours, "field 'txtMyOrderBusinessHours'");
    target.txtMyOrderBusinessHours = finder.castView(view, R.id.txt_my_order_business_hours, "field 'txtMyOrderBusinessHours'");
    // The description names both the field and onClick because this id drives the field assignment
    // and the click binding alike.
    view = finder.findRequiredView(source, R.id.btn_my_order_refund, "field 'btnMyOrderRefund' and method 'onClick'");
    // The cast happens after the lookup but before the listener is set, so a wrong view type fails
    // before any listener is attached.
    target.btnMyOrderRefund = finder.castView(view, R.id.btn_my_order_refund, "field 'btnMyOrderRefund'");
    // A DebouncingOnClickListener filters out quick repeat taps and then hands the clicked view to
    // target.onClick. That means the holder sees the real button and can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Delay, contact and pay are wired the same way as refund: each gets its own listener, and all
    // of them forward to the same onClick.
    view = finder.findRequiredView(source, R.id.btn_my_order_delay, "field 'btnMyOrderDelay' and method 'onClick'");
    target.btnMyOrderDelay = finder.castView(view, R.id.btn_my_order_delay, "field 'btnMyOrderDelay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_my_order_contact, "field 'btnMyOrderContact' and method 'onClick'");
    target.btnMyOrderContact = finder.castView(view, R.id.btn_my_order_contact, "field 'btnMyOrderContact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_my_order_pay, "field 'btnMyOrderPay' and method 'onClick'");
    target.btnMyOrderPay = finder.castView(view, R.id.btn_my_order_pay, "field 'btnMyOrderPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the thirteen fields that bind assigned. The click listeners stay on the views
   * themselves and are not removed here.
   */
  @Override public void unbind(T target) {
    target.mLinearLayout = null;
    target.txtMyOrderShopName = null;
    target.txtMyOrderName = null;
    target.txtMyOrderStatus = null;
    target.imgMyOrderAvatar = null;
    target.txtMyOrderTitle = null;
    target.txtMyOrderNum = null;
    target.txtMyOrderPrice = null;
    target.txtMyOrderBusinessHours = null;
    target.btnMyOrderRefund = null;
    target.btnMyOrderDelay = null;
    target.btnMyOrderContact = null;
    target.btnMyOrderPay = null;
  }
}
