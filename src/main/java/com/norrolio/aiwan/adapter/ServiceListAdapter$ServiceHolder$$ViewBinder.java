/*
 * Connects each of the seventeen view fields of a service row holder to its view in the row
 * layout, and releases them again. bind looks up every required id under the source, casts the
 * view to the field's declared type and stores it. unbind sets the same seventeen fields back to
 * null, so the two lists are kept in step.
 */
package com.norrolio.aiwan.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

public class ServiceListAdapter$ServiceHolder$$ViewBinder<T extends ServiceListAdapter.ServiceHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is not present under source, so the row layout must contain
   * all seventeen ids. The quoted field name is the text used to describe the field when that
   * lookup fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ihn_img, "field 'ihnImg'");
    target.ihnImg = finder.castView(view, R.id.ihn_img, "field 'ihnImg'");
    view = finder.findRequiredView(source, R.id.ihn_title, "field 'ihnTitle'");
    target.ihnTitle = finder.castView(view, R.id.ihn_title, "field 'ihnTitle'");
    view = finder.findRequiredView(source, R.id.ihn_desc, "field 'ihnDesc'");
    target.ihnDesc = finder.castView(view, R.id.ihn_desc, "field 'ihnDesc'");
    view = finder.findRequiredView(source, R.id.ihn_price, "field 'ihnPrice'");
    target.ihnPrice = finder.castView(view, R.id.ihn_price, "field 'ihnPrice'");
    view = finder.findRequiredView(source, R.id.ihn_sales, "field 'ihnSales'");
    target.ihnSales = finder.castView(view, R.id.ihn_sales, "field 'ihnSales'");
    view = finder.findRequiredView(source, R.id.ihn_type, "field 'ihnType'");
    target.ihnType = finder.castView(view, R.id.ihn_type, "field 'ihnType'");
    view = finder.findRequiredView(source, R.id.ihn_distance, "field 'ihnDistance'");
    target.ihnDistance = finder.castView(view, R.id.ihn_distance, "field 'ihnDistance'");
    view = finder.findRequiredView(source, R.id.ihn_rating_bar, "field 'ihnRatingBar'");
    target.ihnRatingBar = finder.castView(view, R.id.ihn_rating_bar, "field 'ihnRatingBar'");
    view = finder.findRequiredView(source, R.id.ihn_sales_total, "field 'ihnSalesTotal'");
    target.ihnSalesTotal = finder.castView(view, R.id.ihn_sales_total, "field 'ihnSalesTotal'");
    view = finder.findRequiredView(source, R.id.ihn_online, "field 'ihnOnline'");
    target.ihnOnline = finder.castView(view, R.id.ihn_online, "field 'ihnOnline'");
    // The rl_home_nearby view goes into mRelativeLayout, and castView turns it into the field's
    // declared type. In the holder that type is LinearLayout, so the layout's view at this id must
    // be of that type.
    view = finder.findRequiredView(source, R.id.rl_home_nearby, "field 'mRelativeLayout'");
    target.mRelativeLayout = finder.castView(view, R.id.rl_home_nearby, "field 'mRelativeLayout'");
    view = finder.findRequiredView(source, R.id.ihn_online_fl, "field 'mIhnOnlineFl'");
    target.mIhnOnlineFl = finder.castView(view, R.id.ihn_online_fl, "field 'mIhnOnlineFl'");
    view = finder.findRequiredView(source, R.id.ihn_avatar, "field 'ihnAvatar'");
    target.ihnAvatar = finder.castView(view, R.id.ihn_avatar, "field 'ihnAvatar'");
    // The two badge image views have ids starting with img_user_, unlike the ihn_ prefix of the
    // other row views. Renaming either layout id means changing both lines of its pair here.
    view = finder.findRequiredView(source, R.id.img_user_people_bao, "field 'ihnPeopleBao'");
    target.ihnPeopleBao = finder.castView(view, R.id.img_user_people_bao, "field 'ihnPeopleBao'");
    view = finder.findRequiredView(source, R.id.img_user_business_bao, "field 'ihnBusinessBao'");
    target.ihnBusinessBao = finder.castView(view, R.id.img_user_business_bao, "field 'ihnBusinessBao'");
    view = finder.findRequiredView(source, R.id.ihn_img2, "field 'ihnImg2'");
    target.ihnImg2 = finder.castView(view, R.id.ihn_img2, "field 'ihnImg2'");
    view = finder.findRequiredView(source, R.id.ihn_img3, "field 'ihnImg3'");
    target.ihnImg3 = finder.castView(view, R.id.ihn_img3, "field 'ihnImg3'");
  }

  /**
   * Clears every field bound above, in the same order, so a holder kept after unbinding does not
   * keep the row's views reachable.
   */
  @Override public void unbind(T target) {
    target.ihnImg = null;
    target.ihnTitle = null;
    target.ihnDesc = null;
    target.ihnPrice = null;
    target.ihnSales = null;
    target.ihnType = null;
    target.ihnDistance = null;
    target.ihnRatingBar = null;
    target.ihnSalesTotal = null;
    target.ihnOnline = null;
    target.mRelativeLayout = null;
    target.mIhnOnlineFl = null;
    target.ihnAvatar = null;
    target.ihnPeopleBao = null;
    target.ihnBusinessBao = null;
    target.ihnImg2 = null;
    target.ihnImg3 = null;
  }
}
