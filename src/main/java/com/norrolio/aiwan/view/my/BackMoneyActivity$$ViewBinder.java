/*
 * Binds the six views of BackMoneyActivity and later releases them. bind looks up each id in the
 * source with findRequiredView, casts the view to its field's type and stores it on the target.
 * The quoted field name is the text ButterKnife puts in its error when an id is absent. unbind
 * nulls the same six fields, so the activity drops its view references when ButterKnife.unbind
 * runs in onDestroy.
 */
package com.norrolio.aiwan.view.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

public class BackMoneyActivity$$ViewBinder<T extends com.norrolio.aiwan.view.my.BackMoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back_product, "field 'imgBackProduct'");
    target.imgBackProduct = finder.castView(view, R.id.img_back_product, "field 'imgBackProduct'");
    view = finder.findRequiredView(source, R.id.txt_back_name, "field 'txtBackName'");
    target.txtBackName = finder.castView(view, R.id.txt_back_name, "field 'txtBackName'");
    view = finder.findRequiredView(source, R.id.txt_back_num, "field 'txtBackNum'");
    target.txtBackNum = finder.castView(view, R.id.txt_back_num, "field 'txtBackNum'");
    view = finder.findRequiredView(source, R.id.txt_back_total, "field 'txtBackTotal'");
    target.txtBackTotal = finder.castView(view, R.id.txt_back_total, "field 'txtBackTotal'");
    view = finder.findRequiredView(source, R.id.txt_back_bili, "field 'txtBackBili'");
    target.txtBackBili = finder.castView(view, R.id.txt_back_bili, "field 'txtBackBili'");
    view = finder.findRequiredView(source, R.id.txt_back_money, "field 'txtBackMoney'");
    target.txtBackMoney = finder.castView(view, R.id.txt_back_money, "field 'txtBackMoney'");
  }

  /**
   * Clears exactly the fields bind set, so nothing still points at the destroyed layout.
   */
  @Override public void unbind(T target) {
    target.imgBackProduct = null;
    target.txtBackName = null;
    target.txtBackNum = null;
    target.txtBackTotal = null;
    target.txtBackBili = null;
    target.txtBackMoney = null;
  }
}
