/*
 * Generated ButterKnife binder for the service list screen: it looks up seven views by id and
 * assigns them to the activity's fields. For the four selector labels it also attaches a click
 * listener that forwards to the activity's onClick. unbind clears all seven field references.
 */
package com.norrolio.aiwan.view.home;

import android.view.View;

import com.norrolio.aiwan.R;

public class ServiceListActivity$$ViewBinder<T extends com.norrolio.aiwan.view.home.ServiceListActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, with this description in the message, when the layout lacks the id;
    // the description names both the field and the click method that depend on the view.
    view = finder.findRequiredView(source, R.id.acs_selector_type, "field 'acsSelectorType' and method 'onClick'");
    target.acsSelectorType = finder.castView(view, R.id.acs_selector_type, "field 'acsSelectorType'");
    // The debouncing listener ignores repeat clicks that come in quick succession, then calls
    // doClick, which passes the tapped view on so onClick can switch on its id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.acs_selector_sort, "field 'acsSelectorSort' and method 'onClick'");
    target.acsSelectorSort = finder.castView(view, R.id.acs_selector_sort, "field 'acsSelectorSort'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.acs_selector_area, "field 'acsSelectorArea' and method 'onClick'");
    target.acsSelectorArea = finder.castView(view, R.id.acs_selector_area, "field 'acsSelectorArea'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.acs_selector_allType, "field 'acsSelctorAllType' and method 'onClick'");
    target.acsSelctorAllType = finder.castView(view, R.id.acs_selector_allType, "field 'acsSelctorAllType'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The remaining three views are bound without a listener.
    view = finder.findRequiredView(source, R.id.acs_layout, "field 'acsLayout'");
    target.acsLayout = finder.castView(view, R.id.acs_layout, "field 'acsLayout'");
    view = finder.findRequiredView(source, R.id.rcView_product_list, "field 'rcViewProductList'");
    target.rcViewProductList = finder.castView(view, R.id.rcView_product_list, "field 'rcViewProductList'");
    // The layout's arad_content container is bound to flProductList, which the activity dims
    // through its foreground drawable.
    view = finder.findRequiredView(source, R.id.arad_content, "field 'flProductList'");
    target.flProductList = finder.castView(view, R.id.arad_content, "field 'flProductList'");
  }

  /**
   * Only nulls the fields; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.acsSelectorType = null;
    target.acsSelectorSort = null;
    target.acsSelectorArea = null;
    target.acsSelctorAllType = null;
    target.acsLayout = null;
    target.rcViewProductList = null;
    target.flProductList = null;
  }
}
