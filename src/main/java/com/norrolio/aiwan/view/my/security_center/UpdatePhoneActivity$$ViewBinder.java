/*
 * Supplies the ButterKnife view binder for UpdatePhoneActivity. bind looks up each required view
 * by id inside source, casts it into the matching field on the target, and sends clicks on the
 * get-code and next buttons to the activity's onClick. unbind nulls the five stored view fields.
 */
package com.norrolio.aiwan.view.my.security_center;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.aiwan.R;

public class UpdatePhoneActivity$$ViewBinder<T extends UpdatePhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The old-number field is bound as a plain TextView in the activity, so the cast here must
    // match that type, not EditText.
    view = finder.findRequiredView(source, R.id.et_update_phone_old, "field 'etUpdatePhoneOld'");
    target.etUpdatePhoneOld = finder.castView(view, R.id.et_update_phone_old, "field 'etUpdatePhoneOld'");
    view = finder.findRequiredView(source, R.id.et_update_phone_code, "field 'etUpdatePhoneCode'");
    target.etUpdatePhoneCode = finder.castView(view, R.id.et_update_phone_code, "field 'etUpdatePhoneCode'");
    // findRequiredView fails with this description if the layout lacks the id. Every id below must
    // therefore exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.btn_update_phone_getcode, "field 'btnUpdatePhoneGetcode' and method 'onClick'");
    target.btnUpdatePhoneGetcode = finder.castView(view, R.id.btn_update_phone_getcode, "field 'btnUpdatePhoneGetcode'");
    // `view` is still the get-code button, so the listener is attached to it. The debouncing
    // wrapper ignores rapid repeat taps.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.csb_bound_phone_agreement, "field 'csbBoundPhoneAgreement'");
    target.csbBoundPhoneAgreement = finder.castView(view, R.id.csb_bound_phone_agreement, "field 'csbBoundPhoneAgreement'");
    view = finder.findRequiredView(source, R.id.txt_update_phone_agreement, "field 'txtUpdatePhoneAgreement'");
    target.txtUpdatePhoneAgreement = finder.castView(view, R.id.txt_update_phone_agreement, "field 'txtUpdatePhoneAgreement'");
    // The next button is only given a listener and is never stored in a field.
    view = finder.findRequiredView(source, R.id.btn_update_phone_next, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Listeners set in bind remain on the views; only the activity's references are dropped.
   */
  @Override public void unbind(T target) {
    target.etUpdatePhoneOld = null;
    target.etUpdatePhoneCode = null;
    target.btnUpdatePhoneGetcode = null;
    target.csbBoundPhoneAgreement = null;
    target.txtUpdatePhoneAgreement = null;
  }
}
