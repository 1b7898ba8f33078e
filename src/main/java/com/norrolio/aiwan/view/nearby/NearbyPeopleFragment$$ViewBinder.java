/*
 * Connects NearbyPeopleFragment to its layout: bind looks up three required TextViews and one
 * ViewPager by id, stores each in its matching field, and gives every TextView a click listener
 * that calls the fragment's onClick. unbind sets all four fields back to null.
 */
package com.norrolio.aiwan.view.nearby;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.aiwan.R;

/**
 * Binder for binding {@link com.norrolio.aiwan.view.nearby.NearbyPeopleFragment}.
 */

public class NearbyPeopleFragment$$ViewBinder<T extends com.norrolio.aiwan.view.nearby.NearbyPeopleFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;

    // The description names both the field and the method; it is the text used in the error if the
    // view cannot be found.
    view = (View) finder.findRequiredView(source, R.id.tv_nearby_female, "field 'tvNearbyFemale' and method 'onClick'");

    target.tvNearbyFemale = (TextView) finder.castView(view, R.id.tv_nearby_female, "field 'tvNearbyFemale'");

    // ButterKnife's debouncing listener filters taps that arrive too quickly after a previous one,
    // so onClick does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = (View) finder.findRequiredView(source, R.id.tv_nearby_male, "field 'tvNearbyMale' and method 'onClick'");

    target.tvNearbyMale = (TextView) finder.castView(view, R.id.tv_nearby_male, "field 'tvNearbyMale'");

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = (View) finder.findRequiredView(source, R.id.tv_nearby_all, "field 'tvNearbyAll' and method 'onClick'");

    target.tvNearbyAll = (TextView) finder.castView(view, R.id.tv_nearby_all, "field 'tvNearbyAll'");

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The ViewPager is only stored; it gets no click handler.
    view = (View) finder.findRequiredView(source, R.id.vp_nearby_people, "field 'vpNearbyPeople'");
    target.vpNearbyPeople = (ViewPager) finder.castView(view, R.id.vp_nearby_people, "field 'vpNearbyPeople'");

  }

  @Override
  public void unbind(T target) {

    // Only the fields are cleared; the click listeners stay on the views.
    target.tvNearbyFemale = null;
    target.tvNearbyMale = null;
    target.tvNearbyAll = null;
    target.vpNearbyPeople = null;
  }

}
