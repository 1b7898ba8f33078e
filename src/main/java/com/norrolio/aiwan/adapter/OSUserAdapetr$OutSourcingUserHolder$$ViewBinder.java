/*
 * Connects the six view fields of an outsourcing-user row holder to the views with matching
 * resource ids in the row, and clears them again. bind calls findRequiredView for each id, which
 * fails with the quoted field description when the layout lacks it. It then casts each view to its
 * field's type. unbind nulls the same six fields so the holder no longer holds the row's views.
 */
package com.norrolio.aiwan.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

public class OSUserAdapetr$OutSourcingUserHolder$$ViewBinder<T extends com.norrolio.aiwan.adapter.OSUserAdapetr.OutSourcingUserHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup reuses this local. The id in findRequiredView and castView must be the same for
    // a field.
    View view;
    view = finder.findRequiredView(source, R.id.img_op_avatar, "field 'mImgOpAvatar'");
    target.mImgOpAvatar = finder.castView(view, R.id.img_op_avatar, "field 'mImgOpAvatar'");
    view = finder.findRequiredView(source, R.id.txt_op_name, "field 'mTxtOpName'");
    target.mTxtOpName = finder.castView(view, R.id.txt_op_name, "field 'mTxtOpName'");
    view = finder.findRequiredView(source, R.id.txt_my_label, "field 'mTxtMyLabel'");
    target.mTxtMyLabel = finder.castView(view, R.id.txt_my_label, "field 'mTxtMyLabel'");
    view = finder.findRequiredView(source, R.id.item_os_time, "field 'mItemOsTime'");
    target.mItemOsTime = finder.castView(view, R.id.item_os_time, "field 'mItemOsTime'");
    view = finder.findRequiredView(source, R.id.item_os_status, "field 'mItemOsStatus'");
    target.mItemOsStatus = finder.castView(view, R.id.item_os_status, "field 'mItemOsStatus'");
    view = finder.findRequiredView(source, R.id.rl_op, "field 'mRlOP'");
    target.mRlOP = finder.castView(view, R.id.rl_op, "field 'mRlOP'");
  }

  @Override
  public void unbind(T target) {
    // These are the six fields that bind assigns. The two lists must stay in step.
    target.mImgOpAvatar = null;
    target.mTxtOpName = null;
    target.mTxtMyLabel = null;
    target.mItemOsTime = null;
    target.mItemOsStatus = null;
    target.mRlOP = null;
  }
}
