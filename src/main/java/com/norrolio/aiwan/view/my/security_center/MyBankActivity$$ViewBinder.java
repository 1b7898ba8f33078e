/*
 * Binds MyBankActivity's single RecyclerView by id, failing at bind time if the layout lacks it,
 * and clears the field on unbind.
 */
package com.norrolio.aiwan.view.my.security_center;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

// Generated code from Butter Knife. Do not modify!
public class MyBankActivity$$ViewBinder<T extends com.norrolio.aiwan.view.my.security_center.MyBankActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_content, "field 'recyclerContent'");
    // castView also checks that the view found is a RecyclerView.
    target.recyclerContent = (RecyclerView) finder.castView(view, R.id.recycler_content, "field 'recyclerContent'");
  }

  @Override public void unbind(T target) {
    target.recyclerContent = null;
  }
}
