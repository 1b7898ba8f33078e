/*
 * Connects OrderPlaceActivity's view fields and its onClick handler to the views of an inflated
 * layout, and later clears those fields. bind finds each view by resource id through the supplied
 * Finder, casts it to the field's type and stores it on the target. It then attaches click
 * listeners to three views, and each listener forwards to target.onClick, which tells them apart
 * by view id. unbind nulls the same twelve fields that bind set, so it belongs after bind, once
 * the views are no longer used.
 */
package com.norrolio.aiwan.view.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.aiwan.R;

/**
 * T is bounded by OrderPlaceActivity so the binder can assign that activity's package-private view
 * fields directly.
 */
public class OrderPlaceActivity$$ViewBinder<T extends OrderPlaceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views, and the Finder decides how to search it;
   * findRequiredView fails with an error carrying the quoted description when an id is not found,
   * instead of handing back null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_order_place_product_service_name, "field 'txtOrderPlaceProductServiceName'");
    target.txtOrderPlaceProductServiceName = finder.castView(view, R.id.txt_order_place_product_service_name, "field 'txtOrderPlaceProductServiceName'");
    view = finder.findRequiredView(source, R.id.img_order_place_product, "field 'imgOrderPlaceProduct'");
    target.imgOrderPlaceProduct = finder.castView(view, R.id.img_order_place_product, "field 'imgOrderPlaceProduct'");
    view = finder.findRequiredView(source, R.id.txt_order_place_product_title, "field 'txtOrderPlaceProductTitle'");
    target.txtOrderPlaceProductTitle = finder.castView(view, R.id.txt_order_place_product_title, "field 'txtOrderPlaceProductTitle'");
    view = finder.findRequiredView(source, R.id.txt_order_place_product_content, "field 'txtOrderPlaceProductContent'");
    target.txtOrderPlaceProductContent = finder.castView(view, R.id.txt_order_place_product_content, "field 'txtOrderPlaceProductContent'");
    view = finder.findRequiredView(source, R.id.txt_order_place_product_price, "field 'txtOrderPlaceProductPrice'");
    target.txtOrderPlaceProductPrice = finder.castView(view, R.id.txt_order_place_product_price, "field 'txtOrderPlaceProductPrice'");
    view = finder.findRequiredView(source, R.id.edit_order_place_product_mark, "field 'editOrderPlaceProductMark'");
    target.editOrderPlaceProductMark = finder.castView(view, R.id.edit_order_place_product_mark, "field 'editOrderPlaceProductMark'");
    view = finder.findRequiredView(source, R.id.edit_order_place_product_price, "field 'editOrderPlaceProductPrice'");
    target.editOrderPlaceProductPrice = finder.castView(view, R.id.edit_order_place_product_price, "field 'editOrderPlaceProductPrice'");
    view = finder.findRequiredView(source, R.id.txt_order_place_total_price, "field 'txtOrderPlaceTotalPrice'");
    target.txtOrderPlaceTotalPrice = finder.castView(view, R.id.txt_order_place_total_price, "field 'txtOrderPlaceTotalPrice'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
    // The balance-payment button gets its own field because the activity later rewrites its label
    // with the user's loaded balance.
    view = finder.findRequiredView(source, R.id.radio_yue, "field 'mRadioButton'");
    target.mRadioButton = finder.castView(view, R.id.radio_yue, "field 'mRadioButton'");
    view = finder.findRequiredView(source, R.id.scroll_view_order_place, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scroll_view_order_place, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.rl_order_goto, "field 'rlOrderGoService'");
    target.rlOrderGoService = finder.castView(view, R.id.rl_order_goto, "field 'rlOrderGoService'");
    // Minus, plus and pay all share one handler; DebouncingOnClickListener suppresses rapid repeat
    // clicks before doClick forwards the view.
    view = finder.findRequiredView(source, R.id.img_order_place_minus, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_order_place_add, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_order_place_pay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.txtOrderPlaceProductServiceName = null;
    target.imgOrderPlaceProduct = null;
    target.txtOrderPlaceProductTitle = null;
    target.txtOrderPlaceProductContent = null;
    target.txtOrderPlaceProductPrice = null;
    target.editOrderPlaceProductMark = null;
    target.editOrderPlaceProductPrice = null;
    target.txtOrderPlaceTotalPrice = null;
    target.radioGroup = null;
    target.mRadioButton = null;
    target.mScrollView = null;
    target.rlOrderGoService = null;
  }
}
