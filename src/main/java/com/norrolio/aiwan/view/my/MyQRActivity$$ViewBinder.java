/*
 * Binds the one required image view, id img_qr, into MyQRActivity.imgQr, and unbind sets that
 * field back to null so the activity drops the view.
 */
package com.norrolio.aiwan.view.my;

import android.view.View;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

public class MyQRActivity$$ViewBinder<T extends com.norrolio.aiwan.view.my.MyQRActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_qr, "field 'imgQr'");
    target.imgQr = finder.castView(view, R.id.img_qr, "field 'imgQr'");
  }

  @Override public void unbind(T target) {
    target.imgQr = null;
  }
}
