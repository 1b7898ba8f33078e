/*
 * Connects PaySuccessActivity to its layout. bind stores the result text, share panel and
 * tell-text views on the target. It then attaches a listener to the home button and to each of the
 * three share views, all forwarding to the one onClick that branches on view id. unbind nulls the
 * three stored fields, and the listeners stay on the views.
 */
package com.norrolio.aiwan.view.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.aiwan.R;

public class PaySuccessActivity$$ViewBinder<T extends com.norrolio.aiwan.view.my.PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent. A layout missing any
    // of these views therefore breaks binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.txt_pay_result, "field 'mTxtPayResult'");
    target.mTxtPayResult = finder.castView(view, R.id.txt_pay_result, "field 'mTxtPayResult'");
    view = finder.findRequiredView(source, R.id.rl_share, "field 'mRlShare'");
    target.mRlShare = finder.castView(view, R.id.rl_share, "field 'mRlShare'");
    view = finder.findRequiredView(source, R.id.txt_pay_success_tell, "field 'mTxtPayTell'");
    target.mTxtPayTell = finder.castView(view, R.id.txt_pay_success_tell, "field 'mTxtPayTell'");
    // DebouncingOnClickListener ignores a further click until the main thread re-enables it, so a
    // quick double tap calls onClick once.
    view = finder.findRequiredView(source, R.id.btn_pay_to_home, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_pay_success_share_qq, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_pay_success_share_weixin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_pay_success_share_weibo, "method 'onClick'");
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
    target.mTxtPayResult = null;
    target.mRlShare = null;
    target.mTxtPayTell = null;
  }
}
