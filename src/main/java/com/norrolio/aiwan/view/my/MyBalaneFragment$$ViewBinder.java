/*
 * Wires a MyBalaneFragment to its inflated layout. bind looks up the balance text view and both
 * buttons in source and stores the text view on the target. Clicks on either button go to the
 * target's single onClick, which tells them apart by id. unbind clears only the stored field,
 * because the listeners stay attached to the views.
 */
package com.norrolio.aiwan.view.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.aiwan.R;

public class MyBalaneFragment$$ViewBinder<T extends com.norrolio.aiwan.view.my.MyBalaneFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_balance_money, "field 'txtBalanceMoney'");
    target.txtBalanceMoney = finder.castView(view, R.id.txt_balance_money, "field 'txtBalanceMoney'");
    view = finder.findRequiredView(source, R.id.btn_balance_recharge, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_balance_withdraw, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.txtBalanceMoney = null;
  }
}
