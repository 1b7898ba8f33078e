/*
 * Binds LoginProtectActivity's protect button and tag image by id and routes the button's clicks
 * to the activity's onClick. Unbind clears both fields.
 */
package com.norrolio.aiwan.view.my.security_center;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.aiwan.R;

// Generated code from Butter Knife. Do not modify!
public class LoginProtectActivity$$ViewBinder<T extends com.norrolio.aiwan.view.my.security_center.LoginProtectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_start_protect, "field 'btnStartProtect' and method 'onClick'");
    target.btnStartProtect = (Button) finder.castView(view, R.id.btn_start_protect, "field 'btnStartProtect'");
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, so a
    // quick double tap calls onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.img_tag_protect, "field 'mImgTagProtect'");
    target.mImgTagProtect = (ImageView) finder.castView(view, R.id.img_tag_protect, "field 'mImgTagProtect'");
  }

  /**
   * The click listener stays on the view; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.btnStartProtect = null;
    target.mImgTagProtect = null;
  }
}
