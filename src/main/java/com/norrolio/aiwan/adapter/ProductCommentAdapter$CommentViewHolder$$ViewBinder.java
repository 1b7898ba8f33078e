/*
 * Wires a comment row holder to its layout. bind looks up each of the eight views by resource id
 * under the source, casts it to the field's type and stores it on the holder, and unbind drops all
 * eight references. bind has to run before the holder reads any of these fields.
 * ProductCommentAdapter's CommentViewHolder constructor triggers it through ButterKnife.bind.
 */
package com.norrolio.aiwan.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

public class ProductCommentAdapter$CommentViewHolder$$ViewBinder<T extends ProductCommentAdapter.CommentViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view uses the required lookup, so a layout lacking any of these ids makes binding fail
   * instead of leaving a field null. The quoted string names the field in that failure.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_comment_avator, "field 'imgCommentAvator'");
    target.imgCommentAvator = finder.castView(view, R.id.img_comment_avator, "field 'imgCommentAvator'");
    view = finder.findRequiredView(source, R.id.txt_comment_name, "field 'txtCommentName'");
    target.txtCommentName = finder.castView(view, R.id.txt_comment_name, "field 'txtCommentName'");
    view = finder.findRequiredView(source, R.id.txt_comment_cotent, "field 'txtCommentCotent'");
    target.txtCommentCotent = finder.castView(view, R.id.txt_comment_cotent, "field 'txtCommentCotent'");
    view = finder.findRequiredView(source, R.id.txt_comment_time, "field 'txtCommentTime'");
    target.txtCommentTime = finder.castView(view, R.id.txt_comment_time, "field 'txtCommentTime'");
    view = finder.findRequiredView(source, R.id.img_comment_photo1, "field 'photo1'");
    target.photo1 = finder.castView(view, R.id.img_comment_photo1, "field 'photo1'");
    view = finder.findRequiredView(source, R.id.img_comment_photo2, "field 'photo2'");
    target.photo2 = finder.castView(view, R.id.img_comment_photo2, "field 'photo2'");
    view = finder.findRequiredView(source, R.id.img_comment_photo3, "field 'photo3'");
    target.photo3 = finder.castView(view, R.id.img_comment_photo3, "field 'photo3'");
    view = finder.findRequiredView(source, R.id.img_comment_photo4, "field 'photo4'");
    target.photo4 = finder.castView(view, R.id.img_comment_photo4, "field 'photo4'");
  }

  /**
   * Clearing the fields lets the holder stop referencing the view tree. After this the holder must
   * not touch them until it is bound again.
   */
  @Override public void unbind(T target) {
    target.imgCommentAvator = null;
    target.txtCommentName = null;
    target.txtCommentCotent = null;
    target.txtCommentTime = null;
    target.photo1 = null;
    target.photo2 = null;
    target.photo3 = null;
    target.photo4 = null;
  }
}
