/*
 * Connects the activity's views and click handling to their layout. bind looks up each required
 * view by resource id in the source and casts it into the matching field on the target. It also
 * attaches debounced click listeners that pass the clicked view to the target's onClick. unbind
 * clears the same fields so the target stops holding the views. bind has to run before any of
 * these fields are read, and unbind belongs at the end of the target's life.
 */
package com.norrolio.aiwan.view.my.business.service;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.aiwan.R;

public class ModifyServiceItemActivity$$ViewBinder<T extends com.norrolio.aiwan.view.my.business.service.ModifyServiceItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener below is attached to whichever view
    // was found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.et_modify_service_item_title, "field 'etModifyServiceItemTitle'");
    target.etModifyServiceItemTitle = finder.castView(view, R.id.et_modify_service_item_title, "field 'etModifyServiceItemTitle'");
    view = finder.findRequiredView(source, R.id.et_modify_service_item_price, "field 'etModifyServiceItemPrice'");
    target.etModifyServiceItemPrice = finder.castView(view, R.id.et_modify_service_item_price, "field 'etModifyServiceItemPrice'");
    view = finder.findRequiredView(source, R.id.et_modify_service_item_number, "field 'etModifyServiceItemNumber'");
    target.etModifyServiceItemNumber = finder.castView(view, R.id.et_modify_service_item_number, "field 'etModifyServiceItemNumber'");
    view = finder.findRequiredView(source, R.id.et_modify_serivce_item_desc, "field 'etModifySerivceItemDesc'");
    target.etModifySerivceItemDesc = finder.castView(view, R.id.et_modify_serivce_item_desc, "field 'etModifySerivceItemDesc'");
    view = finder.findRequiredView(source, R.id.rb_modify_service_item_set, "field 'rbModifyServiceItemSet'");
    target.rbModifyServiceItemSet = finder.castView(view, R.id.rb_modify_service_item_set, "field 'rbModifyServiceItemSet'");
    view = finder.findRequiredView(source, R.id.rl_modify_service_item_add_time, "field 'rlModifyServiceItemAddTime'");
    target.rlModifyServiceItemAddTime = finder.castView(view, R.id.rl_modify_service_item_add_time, "field 'rlModifyServiceItemAddTime'");
    view = finder.findRequiredView(source, R.id.txt_modify_service_item_time, "field 'txtModifyServiceItemTime'");
    target.txtModifyServiceItemTime = finder.castView(view, R.id.txt_modify_service_item_time, "field 'txtModifyServiceItemTime'");
    // The description names both the field and the method, so a failed lookup reports both uses of
    // this id. The listener set next goes on this same button.
    view = finder.findRequiredView(source, R.id.btn_modify_service_item_ok, "field 'btnModifyServiceItemOk' and method 'onClick'");
    target.btnModifyServiceItemOk = finder.castView(view, R.id.btn_modify_service_item_ok, "field 'btnModifyServiceItemOk'");
    // doClick forwards the clicked view unchanged, which lets the target's single onClick branch
    // on the view's id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // This view is found only to attach a listener and is stored in no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.txt_modify_service_item_add_time, "method 'onClick'");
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

  @Override
  public void unbind(T target) {
    // All eight fields assigned in bind are nulled here. The click listeners stay attached to
    // their views.
    target.etModifyServiceItemTitle = null;
    target.etModifyServiceItemPrice = null;
    target.etModifyServiceItemNumber = null;
    target.etModifySerivceItemDesc = null;
    target.rbModifyServiceItemSet = null;
    target.rlModifyServiceItemAddTime = null;
    target.txtModifyServiceItemTime = null;
    target.btnModifyServiceItemOk = null;
  }
}
