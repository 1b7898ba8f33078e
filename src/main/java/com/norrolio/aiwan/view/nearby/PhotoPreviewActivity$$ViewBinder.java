/*
 * Finds the required view pager by id in the given source and stores it in the activity's
 * photoPreviewViewPager field, while unbind sets that field back to null so the activity stops
 * holding the view.
 */
package com.norrolio.aiwan.view.nearby;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

public class PhotoPreviewActivity$$ViewBinder<T extends PhotoPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo_preview_viewPager, "field 'photoPreviewViewPager'");
    target.photoPreviewViewPager = finder.castView(view, R.id.photo_preview_viewPager, "field 'photoPreviewViewPager'");
  }

  @Override public void unbind(T target) {
    target.photoPreviewViewPager = null;
  }
}
