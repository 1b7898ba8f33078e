/*
 * Connects the four view fields of a product row holder to the image, title, price and sales views
 * in the row layout. bind and unbind cover the same four fields.
 */
package com.norrolio.aiwan.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

public class ServiceProductAdapter$ViewHolder$$ViewBinder<T extends ServiceProductAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up with findRequiredView, so a row layout lacking any of the four ids fails
   * here rather than leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_product, "field 'imgProduct'");
    target.imgProduct = finder.castView(view, R.id.img_product, "field 'imgProduct'");
    view = finder.findRequiredView(source, R.id.txt_product_title, "field 'txtProductTitle'");
    target.txtProductTitle = finder.castView(view, R.id.txt_product_title, "field 'txtProductTitle'");
    view = finder.findRequiredView(source, R.id.txt_product_price, "field 'txtProductPrice'");
    target.txtProductPrice = finder.castView(view, R.id.txt_product_price, "field 'txtProductPrice'");
    view = finder.findRequiredView(source, R.id.txt_product_sales, "field 'txtProductSales'");
    target.txtProductSales = finder.castView(view, R.id.txt_product_sales, "field 'txtProductSales'");
  }

  /**
   * Nulls the four fields so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.imgProduct = null;
    target.txtProductTitle = null;
    target.txtProductPrice = null;
    target.txtProductSales = null;
  }
}
