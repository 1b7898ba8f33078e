/*
 * Connects the withdrawal screen. bind assigns the account input and the amount field from
 * required ids. It routes clicks on the ok button, through a debouncing listener, to the target's
 * no-argument onClick. unbind nulls the two stored fields; the button is not kept.
 */
package com.norrolio.aiwan.view.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.aiwan.R;

public class MyTiXianActivity$$ViewBinder<T extends com.norrolio.aiwan.view.my.MyTiXianActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_my_tixian, "field 'etMyTixian'");
    target.etMyTixian = finder.castView(view, R.id.et_my_tixian, "field 'etMyTixian'");
    view = finder.findRequiredView(source, R.id.txt_my_balance_money, "field 'txtMyBalanceMoney'");
    target.txtMyBalanceMoney = finder.castView(view, R.id.txt_my_balance_money, "field 'txtMyBalanceMoney'");
    view = finder.findRequiredView(source, R.id.btn_my_tixian_ok, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The clicked view is dropped because the target handler takes no parameter.
          target.onClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.etMyTixian = null;
    target.txtMyBalanceMoney = null;
  }
}
