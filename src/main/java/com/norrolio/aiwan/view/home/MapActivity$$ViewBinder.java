/*
 * Binds MapActivity's map view field to the required bmapView view, failing through the finder
 * when it is missing, and sets the field back to null on unbind.
 */
package com.norrolio.aiwan.view.home;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.norrolio.aiwan.R;

public class MapActivity$$ViewBinder<T extends MapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mBmapView'");
    target.mBmapView = finder.castView(view, R.id.bmapView, "field 'mBmapView'");
  }

  @Override public void unbind(T target) {
    target.mBmapView = null;
  }
}
