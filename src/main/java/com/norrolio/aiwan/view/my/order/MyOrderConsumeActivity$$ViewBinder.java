/*
 * Binds the pending-order screen's views and click handlers onto the activity's fields. `bind`
 * resolves each view by ID inside `source` and casts it into the matching field of `target`. It
 * also attaches click listeners to the refund button, the QR image and the address row, and each
 * listener forwards to the activity's single `onClick`. `unbind` clears the fields again, so bind
 * must run before the activity reads any of them.
 */
package com.norrolio.aiwan.view.my.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.aiwan.R;

public class MyOrderConsumeActivity$$ViewBinder<T extends com.norrolio.aiwan.view.my.order.MyOrderConsumeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    // This view is both stored in a field and wired for clicks, so the description names both uses
    // for error messages.
    view = finder.findRequiredView(source, R.id.btn_refund, "field 'mBtnRefund' and method 'onClick'");
    target.mBtnRefund = finder.castView(view, R.id.btn_refund, "field 'mBtnRefund'");
    // The debouncing listener suppresses rapid repeat taps before calling `target.onClick`. The
    // activity tells the three clickable views apart by their ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_order_consume_code, "field 'mTxtOrderConsumeCode'");
    target.mTxtOrderConsumeCode = finder.castView(view, R.id.txt_order_consume_code, "field 'mTxtOrderConsumeCode'");
    view = finder.findRequiredView(source, R.id.txt_order_consume_status, "field 'mTxtOrderConsumeStatus'");
    target.mTxtOrderConsumeStatus = finder.castView(view, R.id.txt_order_consume_status, "field 'mTxtOrderConsumeStatus'");
    view = finder.findRequiredView(source, R.id.img_order_consume_qr, "field 'mImgOrderConsumeQr' and method 'onClick'");
    target.mImgOrderConsumeQr = finder.castView(view, R.id.img_order_consume_qr, "field 'mImgOrderConsumeQr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_order_consume_shop, "field 'mTxtOrderConsumeShop'");
    target.mTxtOrderConsumeShop = finder.castView(view, R.id.txt_order_consume_shop, "field 'mTxtOrderConsumeShop'");
    view = finder.findRequiredView(source, R.id.txt_order_consume_address, "field 'mTxtOrderConsumeAddress'");
    target.mTxtOrderConsumeAddress = finder.castView(view, R.id.txt_order_consume_address, "field 'mTxtOrderConsumeAddress'");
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
    view = finder.findRequiredView(source, R.id.txt_order_consume_product_date, "field 'mTxtOrderConsumeProductDate'");
    target.mTxtOrderConsumeProductDate = finder.castView(view, R.id.txt_order_consume_product_date, "field 'mTxtOrderConsumeProductDate'");
    view = finder.findRequiredView(source, R.id.txt_order_product_name, "field 'mTxtOrderProductName'");
    target.mTxtOrderProductName = finder.castView(view, R.id.txt_order_product_name, "field 'mTxtOrderProductName'");
    // The address row is only wired for clicks and never kept in a field, which is why `unbind`
    // has no entry for it.
    view = finder.findRequiredView(source, R.id.rl_order_consume_address, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mIhnImg = null;
    target.mIhnTitle = null;
    target.mIhnType = null;
    target.mIhnDesc = null;
    target.mIhnPrice = null;
    target.mTxtOrderConsumeDeadline = null;
    target.mBtnRefund = null;
    target.mTxtOrderConsumeCode = null;
    target.mTxtOrderConsumeStatus = null;
    target.mImgOrderConsumeQr = null;
    target.mTxtOrderConsumeShop = null;
    target.mTxtOrderConsumeAddress = null;
    target.mTxtOrderConsumeProductInfo = null;
    target.mTxtOrderConsumeOPhone = null;
    target.mTxtOrderConsumeOTime = null;
    target.mTxtOrderConsumeONum = null;
    target.mTxtOrderConsumeOPrice = null;
    target.mTxtOrderConsumeProductDate = null;
    target.mTxtOrderProductName = null;
  }
}
