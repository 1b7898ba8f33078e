/*
 * Binds the activity's views and click handlers. bind looks up ten views by resource id in the
 * source, stores seven of them in the target's fields and gives six a click listener. Each
 * listener forwards to the single target.onClick, which tells the views apart by id. unbind clears
 * only the seven stored fields and leaves every listener on its view.
 */
package com.norrolio.aiwan.view.my.business;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.aiwan.R;

/**
 * The type parameter lets the generated code write directly into the target's package-visible
 * fields without reflection.
 */
public class ApplyEnterpriseBussineActivity$$ViewBinder<T extends com.norrolio.aiwan.view.my.business.ApplyEnterpriseBussineActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each field assignment and listener uses the view
    // found just before it.
    View view;
    // findRequiredView fails with an error that includes the quoted description when the id is not
    // in the source, so binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.et_apply_enterprise_business_name, "field 'etApplyEnterpriseBusinessName'");
    target.etApplyEnterpriseBusinessName = finder.castView(view, R.id.et_apply_enterprise_business_name, "field 'etApplyEnterpriseBusinessName'");
    view = finder.findRequiredView(source, R.id.et_apply_enterprise_business_sfz, "field 'etApplyEnterpriseBusinessSfz'");
    target.etApplyEnterpriseBusinessSfz = finder.castView(view, R.id.et_apply_enterprise_business_sfz, "field 'etApplyEnterpriseBusinessSfz'");
    view = finder.findRequiredView(source, R.id.txt_apply_enterprise_business_phone, "field 'txtApplyEnterpriseBusinessPhone'");
    target.txtApplyEnterpriseBusinessPhone = finder.castView(view, R.id.txt_apply_enterprise_business_phone, "field 'txtApplyEnterpriseBusinessPhone'");
    view = finder.findRequiredView(source, R.id.et_apply_enterprise_business_code, "field 'etApplyEnterpriseBusinessCode'");
    target.etApplyEnterpriseBusinessCode = finder.castView(view, R.id.et_apply_enterprise_business_code, "field 'etApplyEnterpriseBusinessCode'");
    // This view is both stored and clickable, so one lookup serves the field and the listener, and
    // the description names both for the error message.
    view = finder.findRequiredView(source, R.id.btn_apply_enterprise_business_code, "field 'btnApplyEnterpriseBusinessCode' and method 'onClick'");
    target.btnApplyEnterpriseBusinessCode = finder.castView(view, R.id.btn_apply_enterprise_business_code, "field 'btnApplyEnterpriseBusinessCode'");
    // DebouncingOnClickListener drops clicks that follow each other too quickly, so a double tap
    // does not run onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // The clicked view itself is passed on, and the target's onClick picks the action from
          // that view's id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_apply_enterprise_business_card_z, "field 'imgApplyEnterpriseBusinessCardZ' and method 'onClick'");
    target.imgApplyEnterpriseBusinessCardZ = finder.castView(view, R.id.img_apply_enterprise_business_card_z, "field 'imgApplyEnterpriseBusinessCardZ'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_apply_enterprise_business_card_f, "field 'imgApplyEnterpriseBusinessCardF' and method 'onClick'");
    target.imgApplyEnterpriseBusinessCardF = finder.castView(view, R.id.img_apply_enterprise_business_card_f, "field 'imgApplyEnterpriseBusinessCardF'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The last three views only get a listener and are never kept in a field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.txt_apply_enterprise_business_NO, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_card_guide, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_apply_enterprise_business_ok, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulling the stored views stops the target from holding them; the listeners from bind stay
   * attached.
   */
  @Override
  public void unbind(T target) {
    target.etApplyEnterpriseBusinessName = null;
    target.etApplyEnterpriseBusinessSfz = null;
    target.txtApplyEnterpriseBusinessPhone = null;
    target.etApplyEnterpriseBusinessCode = null;
    target.btnApplyEnterpriseBusinessCode = null;
    target.imgApplyEnterpriseBusinessCardZ = null;
    target.imgApplyEnterpriseBusinessCardF = null;
  }
}
