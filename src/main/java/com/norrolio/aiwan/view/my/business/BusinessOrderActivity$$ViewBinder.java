/*
 * Fills BusinessOrderActivity's two bound fields from the layout passed as source. bind looks up
 * each required view by id and casts it to the field's type. unbind sets both fields back to null
 * so the activity stops holding those views.
 */
package com.norrolio.aiwan.view.my.business;

import android.view.View;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

public class BusinessOrderActivity$$ViewBinder<T extends com.norrolio.aiwan.view.my.business.BusinessOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcView_my_order, "field 'mRcViewMyOrder'");
    target.mRcViewMyOrder = finder.castView(view, R.id.rcView_my_order, "field 'mRcViewMyOrder'");
    view = finder.findRequiredView(source, R.id.tabhost, "field 'mTabhost'");
    target.mTabhost = finder.castView(view, R.id.tabhost, "field 'mTabhost'");
  }

  @Override
  public void unbind(T target) {
    target.mRcViewMyOrder = null;
    target.mTabhost = null;
  }
}
