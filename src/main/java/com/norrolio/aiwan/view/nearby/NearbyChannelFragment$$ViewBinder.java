/*
 * Connects NearbyChannelFragment to its layout: bind looks up the required view with id
 * nearby_channel_recycle_view in the given source, casts it to RecyclerView and stores it in the
 * fragment's nearbyChannelRecycleView field, and unbind clears that field again.
 */
package com.norrolio.aiwan.view.nearby;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

/**
 * Binder for binding {@link com.norrolio.aiwan.view.nearby.NearbyChannelFragment}.
 */

public class NearbyChannelFragment$$ViewBinder<T extends com.norrolio.aiwan.view.nearby.NearbyChannelFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {

    View nearbyChannelRecycleViewView = (View) finder.findRequiredView(source, R.id.nearby_channel_recycle_view, "field 'nearbyChannelRecycleView'");
    target.nearbyChannelRecycleView = (RecyclerView) finder.castView(nearbyChannelRecycleViewView, R.id.nearby_channel_recycle_view, "field 'nearbyChannelRecycleView'");

  }

  @Override
  public void unbind(T target) {

    // Clearing the field means the fragment keeps no reference to a view from a layout that has
    // been torn down.
    target.nearbyChannelRecycleView = null;
  }

}
