/*
 * Connects EnterpriseBussineActivity to its layout. bind fills the avatar, name and label fields
 * from their required views. It then attaches a click listener to each of ten menu views; the
 * listener forwards the clicked view to target.onClick, where the view id picks the action. unbind
 * clears only the three fields.
 */
package com.norrolio.aiwan.view.my.business;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.aiwan.R;

/**
 * T is bounded to EnterpriseBussineActivity so the fields and onClick can be reached directly on
 * target.
 */
public class EnterpriseBussineActivity$$ViewBinder<T extends com.norrolio.aiwan.view.my.business.EnterpriseBussineActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field in the message.
    view = finder.findRequiredView(source, R.id.img_enterprise_bussine_my_avatar, "field 'mImgEnterpriseBussineMyAvatar'");
    target.mImgEnterpriseBussineMyAvatar = finder.castView(view, R.id.img_enterprise_bussine_my_avatar, "field 'mImgEnterpriseBussineMyAvatar'");
    view = finder.findRequiredView(source, R.id.txt_enterprise_bussine_my_name, "field 'mTxtEnterpriseBussineMyName'");
    target.mTxtEnterpriseBussineMyName = finder.castView(view, R.id.txt_enterprise_bussine_my_name, "field 'mTxtEnterpriseBussineMyName'");
    view = finder.findRequiredView(source, R.id.txt_enterprise_bussine_my_label, "field 'mTxtEnterpriseBussineMyLabel'");
    target.mTxtEnterpriseBussineMyLabel = finder.castView(view, R.id.txt_enterprise_bussine_my_label, "field 'mTxtEnterpriseBussineMyLabel'");
    // From here on, each view gets its own listener. The description names onClick so that a
    // missing view is reported against that method.
    view = finder.findRequiredView(source, R.id.rl_enterprise_bussine_my_info, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // Every view forwards to the same target.onClick, which branches on the id of p0.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_enterprise_bussine_my_balance, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_enterprise_bussine_my_jyxx, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_enterprise_bussine_my_bzj, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.enterprise_bussine_menu_post_service, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.enterprise_bussine_menu_yfb, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.enterprise_bussine_menu_share, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.enterprise_bussine_menu_shzx, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_enterprise_bussine_sys, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Last of the ten listeners. The ids bound here must match the ids listed in the @OnClick
    // annotation on onClick.
    view = finder.findRequiredView(source, R.id.enterprise_bussine_menu_order, "method 'onClick'");
    ((View) view).setOnClickListener(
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
   * Only the three fields are reset; the click listeners stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.mImgEnterpriseBussineMyAvatar = null;
    target.mTxtEnterpriseBussineMyName = null;
    target.mTxtEnterpriseBussineMyLabel = null;
  }
}
