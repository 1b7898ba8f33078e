/*
 * Attaches the four filter buttons of the comment list header to HeaderViewHolder. bind finds each
 * button by id under the source view, casts it and assigns the matching field, and unbind sets all
 * four back to null.
 */
package com.norrolio.aiwan.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

public class ProductCommentAdapter$HeaderViewHolder$$ViewBinder<T extends ProductCommentAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups are required, so a header layout missing any of the four ids fails here, naming the
   * quoted field. Without that, the later setOnClickListener calls would hit null.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_comment_header_all, "field 'btnCommentHeaderAll'");
    target.btnCommentHeaderAll = finder.castView(view, R.id.btn_comment_header_all, "field 'btnCommentHeaderAll'");
    view = finder.findRequiredView(source, R.id.btn_comment_header_good, "field 'btnCommentHeaderGood'");
    target.btnCommentHeaderGood = finder.castView(view, R.id.btn_comment_header_good, "field 'btnCommentHeaderGood'");
    view = finder.findRequiredView(source, R.id.btn_comment_header_low, "field 'btnCommentHeaderLow'");
    target.btnCommentHeaderLow = finder.castView(view, R.id.btn_comment_header_low, "field 'btnCommentHeaderLow'");
    view = finder.findRequiredView(source, R.id.btn_comment_header_pic, "field 'btnCommentHeaderPic'");
    target.btnCommentHeaderPic = finder.castView(view, R.id.btn_comment_header_pic, "field 'btnCommentHeaderPic'");
  }

  /**
   * Only the holder's field references are dropped. Listeners set earlier by HeaderViewHolder.bind
   * stay on the buttons themselves.
   */
  @Override public void unbind(T target) {
    target.btnCommentHeaderAll = null;
    target.btnCommentHeaderGood = null;
    target.btnCommentHeaderLow = null;
    target.btnCommentHeaderPic = null;
  }
}
