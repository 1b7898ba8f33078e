/*
 * Binds a PostSuccessActivity to its layout. The message text, title text and face image views are
 * looked up, cast and stored on the target. The view and share buttons each get a debounced
 * listener that calls the target's onClick with the tapped view, so onClick can tell them apart by
 * id. unbind nulls the three fields and leaves the listeners on the views.
 */
package com.norrolio.aiwan.view.my.business.service;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.aiwan.R;

public class PostSuccessActivity$$ViewBinder<T extends com.norrolio.aiwan.view.my.business.service.PostSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_post_success_msg, "field 'txtPostSuccessMsg'");
    target.txtPostSuccessMsg = finder.castView(view, R.id.txt_post_success_msg, "field 'txtPostSuccessMsg'");
    view = finder.findRequiredView(source, R.id.txt_post_success_title, "field 'txtPostSuccessTitle'");
    target.txtPostSuccessTitle = finder.castView(view, R.id.txt_post_success_title, "field 'txtPostSuccessTitle'");
    view = finder.findRequiredView(source, R.id.img_post_success_face, "field 'imgPostSuccessFace'");
    target.imgPostSuccessFace = finder.castView(view, R.id.img_post_success_face, "field 'imgPostSuccessFace'");
    // Button lookups, like the field lookups, fail during bind if the id is missing, before any
    // click can happen.
    view = finder.findRequiredView(source, R.id.btn_post_success_view, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_post_success_share, "method 'onClick'");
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
    target.txtPostSuccessMsg = null;
    target.txtPostSuccessTitle = null;
    target.imgPostSuccessFace = null;
  }
}
