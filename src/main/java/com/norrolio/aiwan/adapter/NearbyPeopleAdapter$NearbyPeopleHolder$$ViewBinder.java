/*
 * Connects each view field of a nearby-people row holder to the view with the matching resource id
 * inside the row, and releases those fields again. bind looks up each id with findRequiredView,
 * which fails with the quoted field description if the row layout lacks that id. It then casts the
 * view to the field's declared type. unbind nulls the same seven fields, so the holder stops
 * holding the row's views.
 */
package com.norrolio.aiwan.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

public class NearbyPeopleAdapter$NearbyPeopleHolder$$ViewBinder<T extends com.norrolio.aiwan.adapter.NearbyPeopleAdapter.NearbyPeopleHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each pair of calls must use the same id. The
    // description string appears only in failure messages.
    View view;
    view = finder.findRequiredView(source, R.id.inp_avatar, "field 'inpAvatar'");
    target.inpAvatar = finder.castView(view, R.id.inp_avatar, "field 'inpAvatar'");
    view = finder.findRequiredView(source, R.id.inp_name, "field 'inpName'");
    target.inpName = finder.castView(view, R.id.inp_name, "field 'inpName'");
    view = finder.findRequiredView(source, R.id.inp_signature, "field 'inpSignature'");
    target.inpSignature = finder.castView(view, R.id.inp_signature, "field 'inpSignature'");
    view = finder.findRequiredView(source, R.id.inp_state, "field 'inpState'");
    target.inpState = finder.castView(view, R.id.inp_state, "field 'inpState'");
    view = finder.findRequiredView(source, R.id.inp_distance, "field 'inpDistance'");
    target.inpDistance = finder.castView(view, R.id.inp_distance, "field 'inpDistance'");
    view = finder.findRequiredView(source, R.id.inp_rl_content, "field 'inpRLContent'");
    target.inpRLContent = finder.castView(view, R.id.inp_rl_content, "field 'inpRLContent'");
    view = finder.findRequiredView(source, R.id.img_itme_nearby_people_tag, "field 'imgBusinessTag'");
    target.imgBusinessTag = finder.castView(view, R.id.img_itme_nearby_people_tag, "field 'imgBusinessTag'");
  }

  @Override
  public void unbind(T target) {
    // Every field that bind sets is cleared here, so this list must change together with the list
    // in bind.
    target.inpAvatar = null;
    target.inpName = null;
    target.inpSignature = null;
    target.inpState = null;
    target.inpDistance = null;
    target.inpRLContent = null;
    target.imgBusinessTag = null;
  }
}
