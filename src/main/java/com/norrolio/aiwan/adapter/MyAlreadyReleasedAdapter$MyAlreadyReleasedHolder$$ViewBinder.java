/*
 * Binds the four views of a released-service row: the face image, title, spec text and the
 * clickable row layout rl_ar. Each id is looked up with findRequiredView and cast to its field's
 * type, so a layout missing any of them fails at bind time with that field named. unbind clears
 * all four fields.
 */
package com.norrolio.aiwan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norrolio.aiwan.R;

public class MyAlreadyReleasedAdapter$MyAlreadyReleasedHolder$$ViewBinder<T extends MyAlreadyReleasedAdapter.MyAlreadyReleasedHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_my_already_face, "field 'imgMyAlreadyFace'");
    target.imgMyAlreadyFace = finder.castView(view, R.id.img_my_already_face, "field 'imgMyAlreadyFace'");
    view = finder.findRequiredView(source, R.id.txt_my_already_title, "field 'txtMyAlreadyTitle'");
    target.txtMyAlreadyTitle = finder.castView(view, R.id.txt_my_already_title, "field 'txtMyAlreadyTitle'");
    view = finder.findRequiredView(source, R.id.txt_my_already_spec, "field 'txtMyAlreadySpec'");
    target.txtMyAlreadySpec = finder.castView(view, R.id.txt_my_already_spec, "field 'txtMyAlreadySpec'");
    // rl_ar is the click target that MyAlreadyReleasedAdapter sets, so the item layout must
    // contain it.
    view = finder.findRequiredView(source, R.id.rl_ar, "field 'rl_ar'");
    target.rl_ar = finder.castView(view, R.id.rl_ar, "field 'rl_ar'");
  }

  @Override
  public void unbind(T target) {
    target.imgMyAlreadyFace = null;
    target.txtMyAlreadyTitle = null;
    target.txtMyAlreadySpec = null;
    target.rl_ar = null;
  }
}
