/*
 * Binds the collection screen's views to the activity's fields and click handler. bind looks up
 * each view by id in the source and casts it into the matching target field. It also gives the
 * three tab labels a debouncing listener that forwards each accepted click to target.onClick,
 * while the pager gets a field only. unbind nulls the same four fields and leaves the listeners on
 * the views.
 */
package com.norrolio.aiwan.view.my;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.aiwan.R;

public class MyCollectionActivity$$ViewBinder<T extends com.norrolio.aiwan.view.my.MyCollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.tv_collect_service, "field 'tvCollectService' and method 'onClick'");
    target.tvCollectService = finder.castView(view, R.id.tv_collect_service, "field 'tvCollectService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_collect_event, "field 'tvCollectEvent' and method 'onClick'");
    target.tvCollectEvent = finder.castView(view, R.id.tv_collect_event, "field 'tvCollectEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_collect_channel, "field 'tvCollectChannel' and method 'onClick'");
    target.tvCollectChannel = finder.castView(view, R.id.tv_collect_channel, "field 'tvCollectChannel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager is bound without a listener, so only the three labels react to clicks.
    view = finder.findRequiredView(source, R.id.vp_my_collect, "field 'vpMyCollect'");
    target.vpMyCollect = finder.castView(view, R.id.vp_my_collect, "field 'vpMyCollect'");
  }

  @Override
  public void unbind(T target) {
    target.tvCollectService = null;
    target.tvCollectEvent = null;
    target.tvCollectChannel = null;
    target.vpMyCollect = null;
  }
}
