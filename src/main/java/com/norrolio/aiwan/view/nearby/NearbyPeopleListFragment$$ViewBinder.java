/*
 * Connects NearbyPeopleListFragment to its layout: bind finds the required view with id
 * rcView_nearby_people, casts it to RecyclerView and stores it in rcViewNearbyPeople, and unbind
 * nulls that field.
 */
package com.norrolio.aiwan.view.nearby;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

/**
 * Binder for binding {@link com.norrolio.aiwan.view.nearby.NearbyPeopleListFragment}.
 */

public class NearbyPeopleListFragment$$ViewBinder<T extends com.norrolio.aiwan.view.nearby.NearbyPeopleListFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {

    View rcViewNearbyPeopleView = (View) finder.findRequiredView(source, R.id.rcView_nearby_people, "field 'rcViewNearbyPeople'");
    target.rcViewNearbyPeople = (RecyclerView) finder.castView(rcViewNearbyPeopleView, R.id.rcView_nearby_people, "field 'rcViewNearbyPeople'");

  }

  @Override
  public void unbind(T target) {

    // The fragment holds no view reference once unbound.
    target.rcViewNearbyPeople = null;
  }

}
