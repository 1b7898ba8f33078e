/*
 * Fills the five view fields of an invite-business row holder from its layout, and clears them
 * again on unbind. bind looks up each id with findRequiredView, which in ButterKnife fails with
 * the field description when the view is absent. castView then casts the view to the field's type.
 * unbind nulls the same five fields so the holder drops its view references.
 */
package com.norrolio.aiwan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norrolio.aiwan.R;

public class InviteBusinessAdapter$InviteBusinessHolder$$ViewBinder<T extends InviteBusinessAdapter.InviteBusinessHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The quoted field description only feeds the error text; the id alone decides which view is
    // found.
    view = finder.findRequiredView(source, R.id.img_invite_business_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.img_invite_business_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.txt_invite_business_name, "field 'txtBusinessName'");
    target.txtBusinessName = finder.castView(view, R.id.txt_invite_business_name, "field 'txtBusinessName'");
    view = finder.findRequiredView(source, R.id.txt_invite_business_signature, "field 'txtBusinessSignature'");
    target.txtBusinessSignature = finder.castView(view, R.id.txt_invite_business_signature, "field 'txtBusinessSignature'");
    view = finder.findRequiredView(source, R.id.txt_invite_business_states, "field 'txtBusinessStates'");
    target.txtBusinessStates = finder.castView(view, R.id.txt_invite_business_states, "field 'txtBusinessStates'");
    view = finder.findRequiredView(source, R.id.txt_invite_business_ok, "field 'txtBusinessOk'");
    target.txtBusinessOk = finder.castView(view, R.id.txt_invite_business_ok, "field 'txtBusinessOk'");
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the order bind set them; a field added to the holder needs a matching
    // line in both methods.
    target.imgAvatar = null;
    target.txtBusinessName = null;
    target.txtBusinessSignature = null;
    target.txtBusinessStates = null;
    target.txtBusinessOk = null;
  }
}
