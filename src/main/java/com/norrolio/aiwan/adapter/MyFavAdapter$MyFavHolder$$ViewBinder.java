/*
 * Binds the four views of one favourites row to the holder's fields by resource id, and clears
 * them again. bind looks up each id in the source view and casts it to the field's type. unbind
 * nulls the same four fields, so the views are only usable between the two calls.
 */
package com.norrolio.aiwan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

public class MyFavAdapter$MyFavHolder$$ViewBinder<T extends MyFavAdapter.MyFavHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so the row layout must contain all four ids. A missing id fails with
   * the quoted field description in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_my_fav, "field 'imgMyFav'");
    target.imgMyFav = finder.castView(view, R.id.img_my_fav, "field 'imgMyFav'");
    view = finder.findRequiredView(source, R.id.txt_my_fav_title, "field 'txtMyFavTitle'");
    target.txtMyFavTitle = finder.castView(view, R.id.txt_my_fav_title, "field 'txtMyFavTitle'");
    view = finder.findRequiredView(source, R.id.txt_my_fav_content, "field 'txtMyFavContent'");
    target.txtMyFavContent = finder.castView(view, R.id.txt_my_fav_content, "field 'txtMyFavContent'");
    view = finder.findRequiredView(source, R.id.rl_layout, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.rl_layout, "field 'relativeLayout'");
  }

  /**
   * Drops the four view references so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.imgMyFav = null;
    target.txtMyFavTitle = null;
    target.txtMyFavContent = null;
    target.relativeLayout = null;
  }
}
