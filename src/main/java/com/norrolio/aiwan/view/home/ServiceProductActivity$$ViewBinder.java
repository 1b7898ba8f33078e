/*
 * Connects ServiceProductActivity to its layout. bind looks up each required view by id in source,
 * casts it to the type of the matching activity field and stores it, then attaches click handlers
 * that forward to the activity's onClick. unbind later clears those fields, so bind must run
 * before any field is read, and unbind only once the activity no longer needs its views.
 */
package com.norrolio.aiwan.view.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.aiwan.R;

public class ServiceProductActivity$$ViewBinder<T extends com.norrolio.aiwan.view.home.ServiceProductActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted description names
    // the field in that failure, so every id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.img_product_header_bg, "field 'imgProductHeaderBg'");
    target.imgProductHeaderBg = finder.castView(view, R.id.img_product_header_bg, "field 'imgProductHeaderBg'");
    view = finder.findRequiredView(source, R.id.txt_product_company, "field 'txtProductCompany'");
    target.txtProductCompany = finder.castView(view, R.id.txt_product_company, "field 'txtProductCompany'");
    view = finder.findRequiredView(source, R.id.txt_product_price, "field 'txtProductPrice'");
    target.txtProductPrice = finder.castView(view, R.id.txt_product_price, "field 'txtProductPrice'");
    view = finder.findRequiredView(source, R.id.txt_product_sales, "field 'txtProductSales'");
    target.txtProductSales = finder.castView(view, R.id.txt_product_sales, "field 'txtProductSales'");
    view = finder.findRequiredView(source, R.id.txt_product_address, "field 'txtProductAddress'");
    target.txtProductAddress = finder.castView(view, R.id.txt_product_address, "field 'txtProductAddress'");
    view = finder.findRequiredView(source, R.id.rating_bar_product, "field 'ratingBarProduct'");
    target.ratingBarProduct = finder.castView(view, R.id.rating_bar_product, "field 'ratingBarProduct'");
    view = finder.findRequiredView(source, R.id.txt_product_title, "field 'txtProductTitle'");
    target.txtProductTitle = finder.castView(view, R.id.txt_product_title, "field 'txtProductTitle'");
    view = finder.findRequiredView(source, R.id.webView_product_content, "field 'webViewProductContent'");
    target.webViewProductContent = finder.castView(view, R.id.webView_product_content, "field 'webViewProductContent'");
    view = finder.findRequiredView(source, R.id.sv, "field 'mElasticScrollView'");
    target.mElasticScrollView = finder.castView(view, R.id.sv, "field 'mElasticScrollView'");
    // One lookup serves both the field and the click listener, which is why the description
    // mentions the method as well as the field.
    view = finder.findRequiredView(source, R.id.btn_product_cart, "field 'btnProductCart' and method 'onClick'");
    target.btnProductCart = finder.castView(view, R.id.btn_product_cart, "field 'btnProductCart'");
    // DebouncingOnClickListener ignores a click that arrives too soon after the previous one, so a
    // very fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_product_order, "field 'btnProductOrder' and method 'onClick'");
    target.btnProductOrder = finder.castView(view, R.id.btn_product_order, "field 'btnProductOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The more-comments row has no field on the activity; it is looked up only to attach the
    // listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_more_comment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view references are cleared here; the click listeners set in bind stay attached to
    // the views.
    target.imgProductHeaderBg = null;
    target.txtProductCompany = null;
    target.txtProductPrice = null;
    target.txtProductSales = null;
    target.txtProductAddress = null;
    target.ratingBarProduct = null;
    target.txtProductTitle = null;
    target.webViewProductContent = null;
    target.mElasticScrollView = null;
    target.btnProductCart = null;
    target.btnProductOrder = null;
  }
}
