/*
 * Binds the activity's form widgets to its fields and routes clicks from seven views to the
 * activity's single onClick method, then clears those fields again on unbind. Bind must run after
 * the layout is set, because each lookup searches the already inflated view hierarchy of source.
 */
package com.norrolio.aiwan.view.my.business;

import android.view.View;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

public class ApplyBusinessActivity$$ViewBinder<T extends com.norrolio.aiwan.view.my.business.ApplyBusinessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup finds the view by id in source and throws with the given description if
   * it is absent, so a layout missing any of these ids fails at bind time rather than later on
   * first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_ab_name, "field 'editAbName'");
    // castView converts the found view to the field's declared type, here an edit field; a view of
    // an incompatible type makes it throw with the quoted description instead of a later
    // ClassCastException.
    target.editAbName = finder.castView(view, R.id.edit_ab_name, "field 'editAbName'");
    view = finder.findRequiredView(source, R.id.edit_ab_cardNo, "field 'editAbCardNo'");
    target.editAbCardNo = finder.castView(view, R.id.edit_ab_cardNo, "field 'editAbCardNo'");
    view = finder.findRequiredView(source, R.id.txt_ab_phone, "field 'txtAbPhone'");
    target.txtAbPhone = finder.castView(view, R.id.txt_ab_phone, "field 'txtAbPhone'");
    view = finder.findRequiredView(source, R.id.edit_ab_captcha, "field 'editAbCaptcha'");
    target.editAbCaptcha = finder.castView(view, R.id.edit_ab_captcha, "field 'editAbCaptcha'");
    // The two ID-card image views are both stored in fields and made clickable, so the same view
    // reference is used twice before view is reassigned.
    view = finder.findRequiredView(source, R.id.img_apply_business_card_z, "field 'imgApplyBusinessCardZ' and method 'onClick'");
    target.imgApplyBusinessCardZ = finder.castView(view, R.id.img_apply_business_card_z, "field 'imgApplyBusinessCardZ'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, then passes the clicked view to target.onClick, where the view id selects the
    // action.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_apply_business_card_f, "field 'imgApplyBusinessCardF' and method 'onClick'");
    target.imgApplyBusinessCardF = finder.castView(view, R.id.img_apply_business_card_f, "field 'imgApplyBusinessCardF'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The captcha button is kept as a field because the activity's countdown timer later rewrites
    // its text and clickability.
    view = finder.findRequiredView(source, R.id.btn_ab_captcha, "field 'btnAbCaptcha' and method 'onClick'");
    target.btnAbCaptcha = finder.castView(view, R.id.btn_ab_captcha, "field 'btnAbCaptcha'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // This id and the next three are bound for clicks only and get no field, so unbind has nothing
    // of theirs to clear.
    view = finder.findRequiredView(source, R.id.txt_card_guide, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_ab_add_alipay, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_ab_ad_bank_card, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_apply_business_ok, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Unbind nulls only the seven stored fields; the click listeners stay on the views, and any
   * later use of these fields by the activity sees null.
   */
  @Override public void unbind(T target) {
    target.editAbName = null;
    target.editAbCardNo = null;
    target.txtAbPhone = null;
    target.editAbCaptcha = null;
    target.imgApplyBusinessCardZ = null;
    target.imgApplyBusinessCardF = null;
    target.btnAbCaptcha = null;
  }
}
