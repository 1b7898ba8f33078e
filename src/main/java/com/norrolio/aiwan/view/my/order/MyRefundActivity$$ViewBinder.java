/*
 * Connects MyRefundActivity's rcViewMyRefund field to the R.id.rcView_my_refund view when
 * ButterKnife.bind runs, and clears that field again on unbind.
 */
package com.norrolio.aiwan.view.my.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

public class MyRefundActivity$$ViewBinder<T extends com.norrolio.aiwan.view.my.order.MyRefundActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.rcView_my_refund, "field 'rcViewMyRefund'");
    target.rcViewMyRefund = finder.castView(view, R.id.rcView_my_refund, "field 'rcViewMyRefund'");
  }

  @Override
  public void unbind(T target) {
    target.rcViewMyRefund = null;
  }
}
