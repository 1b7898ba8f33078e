/*
 * Connects SecurityCenterActivity's layout to it. Three views are stored in fields: the phone row,
 * the email row, and the score view cast to TextViewAnimation. All six menu rows, including three
 * held in no field, get a listener that forwards to the target's onClick, which tells them apart
 * by id. unbind clears the three fields.
 */
package com.norrolio.aiwan.view.my.security_center;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.support.TextViewAnimation;

public class SecurityCenterActivity$$ViewBinder<T extends SecurityCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing, naming the field or method from the
    // description. Layout mismatches therefore fail as soon as the screen opens.
    view = finder.findRequiredView(source, R.id.tv_security_center_bound_phone, "field 'tvBoundPhone' and method 'onClick'");
    target.tvBoundPhone = finder.castView(view, R.id.tv_security_center_bound_phone, "field 'tvBoundPhone'");
    // The debounced listener drops further taps until it re-enables, so a quick double tap starts
    // only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_security_center_num, "field 'mTvSecurityCenterNum'");
    // castView checks the view's type, so the layout must use TextViewAnimation here for
    // numberAnimation to be callable.
    target.mTvSecurityCenterNum = finder.castView(view, R.id.tv_security_center_num, "field 'mTvSecurityCenterNum'");
    view = finder.findRequiredView(source, R.id.tv_security_center_bound_ems, "field 'mTvSecurityCenterBoundEms' and method 'onClick'");
    target.mTvSecurityCenterBoundEms = finder.castView(view, R.id.tv_security_center_bound_ems, "field 'mTvSecurityCenterBoundEms'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These rows only need clicks, so the lookup stays in the local view and is never stored on
    // the target.
    view = finder.findRequiredView(source, R.id.tv_security_center_change_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_security_center_landing_protection, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_security_center_add_bank_card, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_security_center_pay_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the three fields are cleared, and the listeners set in bind remain on their views.
   */
  @Override public void unbind(T target) {
    target.tvBoundPhone = null;
    target.mTvSecurityCenterNum = null;
    target.mTvSecurityCenterBoundEms = null;
  }
}
