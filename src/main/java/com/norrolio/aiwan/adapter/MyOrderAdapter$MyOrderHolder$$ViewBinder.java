/*
 * Binds the fourteen view fields of an order-row holder to views inside a row layout. bind runs
 * once per holder. For each field it looks the view up by resource id in the source, then casts it
 * into the matching field of the target. unbind nulls the same fields, so the holder's views must
 * not be used after it runs.
 */
package com.norrolio.aiwan.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

/**
 * The bound on T lets this binder assign MyOrderHolder's package-private fields directly, which
 * works because both classes share a package.
 */
public class MyOrderAdapter$MyOrderHolder$$ViewBinder<T extends MyOrderAdapter.MyOrderHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps that share the local view: a required lookup, then a cast. The
   * quoted description names the field in any failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the row layout lacks an id, its lookup fails. That stops bind, and every later field
    // stays unset. For example, a missing ll_order_item leaves all fourteen fields null.
    view = finder.findRequiredView(source, R.id.ll_order_item, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, R.id.ll_order_item, "field 'mLinearLayout'");
    view = finder.findRequiredView(source, R.id.txt_my_order_shop_name, "field 'mTxtMyOrderShopName'");
    target.mTxtMyOrderShopName = finder.castView(view, R.id.txt_my_order_shop_name, "field 'mTxtMyOrderShopName'");
    view = finder.findRequiredView(source, R.id.txt_my_order_name, "field 'mTxtMyOrderName'");
    target.mTxtMyOrderName = finder.castView(view, R.id.txt_my_order_name, "field 'mTxtMyOrderName'");
    view = finder.findRequiredView(source, R.id.txt_my_order_status, "field 'mTxtMyOrderStatus'");
    target.mTxtMyOrderStatus = finder.castView(view, R.id.txt_my_order_status, "field 'mTxtMyOrderStatus'");
    view = finder.findRequiredView(source, R.id.img_my_order_avatar, "field 'mImgMyOrderAvatar'");
    target.mImgMyOrderAvatar = finder.castView(view, R.id.img_my_order_avatar, "field 'mImgMyOrderAvatar'");
    view = finder.findRequiredView(source, R.id.txt_my_order_title, "field 'mTxtMyOrderTitle'");
    target.mTxtMyOrderTitle = finder.castView(view, R.id.txt_my_order_title, "field 'mTxtMyOrderTitle'");
    view = finder.findRequiredView(source, R.id.txt_my_order_num, "field 'mTxtMyOrderNum'");
    target.mTxtMyOrderNum = finder.castView(view, R.id.txt_my_order_num, "field 'mTxtMyOrderNum'");
    view = finder.findRequiredView(source, R.id.txt_my_order_price, "field 'mTxtMyOrderPrice'");
    target.mTxtMyOrderPrice = finder.castView(view, R.id.txt_my_order_price, "field 'mTxtMyOrderPrice'");
    view = finder.findRequiredView(source, R.id.txt_my_order_business_hours, "field 'mTxtMyOrderBusinessHours'");
    target.mTxtMyOrderBusinessHours = finder.castView(view, R.id.txt_my_order_business_hours, "field 'mTxtMyOrderBusinessHours'");
    view = finder.findRequiredView(source, R.id.btn_my_order_refund, "field 'mBtnMyOrderRefund'");
    target.mBtnMyOrderRefund = finder.castView(view, R.id.btn_my_order_refund, "field 'mBtnMyOrderRefund'");
    view = finder.findRequiredView(source, R.id.btn_my_order_delay, "field 'mBtnMyOrderDelay'");
    target.mBtnMyOrderDelay = finder.castView(view, R.id.btn_my_order_delay, "field 'mBtnMyOrderDelay'");
    view = finder.findRequiredView(source, R.id.btn_my_order_contact, "field 'mBtnMyOrderContact'");
    target.mBtnMyOrderContact = finder.castView(view, R.id.btn_my_order_contact, "field 'mBtnMyOrderContact'");
    view = finder.findRequiredView(source, R.id.btn_my_order_pay, "field 'mBtnMyOrderPay'");
    target.mBtnMyOrderPay = finder.castView(view, R.id.btn_my_order_pay, "field 'mBtnMyOrderPay'");
    // The id btn_my_order_pay_add lands in mBtnPayAdd. Unlike the other fields, this name does not
    // mirror its id.
    view = finder.findRequiredView(source, R.id.btn_my_order_pay_add, "field 'mBtnPayAdd'");
    target.mBtnPayAdd = finder.castView(view, R.id.btn_my_order_pay_add, "field 'mBtnPayAdd'");
  }

  /**
   * After this runs, calling the holder's bind or its click handlers would dereference null
   * fields.
   */
  @Override public void unbind(T target) {
    target.mLinearLayout = null;
    target.mTxtMyOrderShopName = null;
    target.mTxtMyOrderName = null;
    target.mTxtMyOrderStatus = null;
    target.mImgMyOrderAvatar = null;
    target.mTxtMyOrderTitle = null;
    target.mTxtMyOrderNum = null;
    target.mTxtMyOrderPrice = null;
    target.mTxtMyOrderBusinessHours = null;
    target.mBtnMyOrderRefund = null;
    target.mBtnMyOrderDelay = null;
    target.mBtnMyOrderContact = null;
    target.mBtnMyOrderPay = null;
    target.mBtnPayAdd = null;
  }
}
