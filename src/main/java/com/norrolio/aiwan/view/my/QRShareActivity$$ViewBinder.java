/*
 * Looks up the avatar image, name text and QR image views and stores them on a QRShareActivity.
 * Binding fails if any id is missing or has the wrong view type. unbind nulls the same three
 * fields. No click handlers are bound here, because the activity sets up its share button in its
 * toolbar code.
 */
package com.norrolio.aiwan.view.my;

import android.view.View;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

public class QRShareActivity$$ViewBinder<T extends com.norrolio.aiwan.view.my.QRShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_qr_share_head, "field 'imgQrShareHead'");
    target.imgQrShareHead = finder.castView(view, R.id.img_qr_share_head, "field 'imgQrShareHead'");
    view = finder.findRequiredView(source, R.id.txt_qr_share_name, "field 'txtQrShareName'");
    target.txtQrShareName = finder.castView(view, R.id.txt_qr_share_name, "field 'txtQrShareName'");
    view = finder.findRequiredView(source, R.id.img_qr_share, "field 'imgQrShare'");
    target.imgQrShare = finder.castView(view, R.id.img_qr_share, "field 'imgQrShare'");
  }

  @Override public void unbind(T target) {
    target.imgQrShareHead = null;
    target.txtQrShareName = null;
    target.imgQrShare = null;
  }
}
