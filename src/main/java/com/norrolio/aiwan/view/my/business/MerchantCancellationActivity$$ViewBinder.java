/*
 * Wires MerchantCancellationActivity's views from its layout. bind finds the rotating text view
 * and the confirm button by id, casts them into the activity's fields and routes button clicks to
 * onClick. unbind sets both fields back to null.
 */
package com.norrolio.aiwan.view.my.business;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.support.RotateTextView;

public class MerchantCancellationActivity$$ViewBinder<T extends MerchantCancellationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rtv_merchant_cancell, "field 'rtv'");
    target.rtv = finder.castView(view, R.id.rtv_merchant_cancell, "field 'rtv'");
    view = finder.findRequiredView(source, R.id.btn_merchant_cancell_ok, "field 'btn_ok' and method 'onClick'");
    target.btn_ok = finder.castView(view, R.id.btn_merchant_cancell_ok, "field 'btn_ok'");
    // Clicks pass through ButterKnife's debouncing listener, so rapid repeat taps are filtered
    // before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.rtv = null;
    target.btn_ok = null;
  }
}
