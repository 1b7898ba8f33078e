/*
 * Attaches the bound-phone screen's views to the activity. The new-phone and code inputs, the
 * agreement switch and its label, and the get-code button are found by id, cast and stored. The
 * get-code and confirm buttons both forward clicks to the activity's onClick, which tells them
 * apart by view id. unbind nulls the five stored fields; the confirm button is never stored, so
 * there is nothing to clear for it.
 */
package com.norrolio.aiwan.view.my.security_center;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.support.CheckSwitchButton;

public class BoundPhoneActivity$$ViewBinder<T extends com.norrolio.aiwan.view.my.security_center.BoundPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_bound_phone_new, "field 'etNewPhone'");
    target.etNewPhone = finder.castView(view, R.id.et_bound_phone_new, "field 'etNewPhone'");
    view = finder.findRequiredView(source, R.id.et_bound_phone_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_bound_phone_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.csb_bound_phone_agreement, "field 'csbBoundPhoneAgreement'");
    target.csbBoundPhoneAgreement = finder.castView(view, R.id.csb_bound_phone_agreement, "field 'csbBoundPhoneAgreement'");
    view = finder.findRequiredView(source, R.id.txt_bound_phone_agreement, "field 'tvBounPhoneAgreement'");
    target.tvBounPhoneAgreement = finder.castView(view, R.id.txt_bound_phone_agreement, "field 'tvBounPhoneAgreement'");
    view = finder.findRequiredView(source, R.id.btn_bound_phone_code, "field 'btnGetCode' and method 'onClick'");
    target.btnGetCode = finder.castView(view, R.id.btn_bound_phone_code, "field 'btnGetCode'");
    // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still being
    // dispatched, then calls onClick with the clicked view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Found only to attach its listener, but the lookup still throws if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.btn_bound_phone_code_ok, "method 'onClick'");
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
    target.etNewPhone = null;
    target.etCode = null;
    target.csbBoundPhoneAgreement = null;
    target.tvBounPhoneAgreement = null;
    target.btnGetCode = null;
  }
}
