/*
 * Attaches the sixteen views of a nearby-service list row to the fields of
 * HomeNearbyAdapter.ViewHolder. bind resolves each id in source through the Finder, failing if any
 * required id is missing, and casts the view to its field's type. unbind sets all sixteen fields
 * back to null.
 */
package com.norrolio.aiwan.adapter;

import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

public class HomeNearbyAdapter$ViewHolder$$ViewBinder<T extends HomeNearbyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string only names the target field in the error raised when the id is absent.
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
    // castView yields an AppCompatRatingBar here because the target field has that type. A view of
    // another class under this id would fail the cast.
    view = finder.findRequiredView(source, R.id.ihn_rating_bar, "field 'ihnRatingBar'");
    target.ihnRatingBar = finder.castView(view, R.id.ihn_rating_bar, "field 'ihnRatingBar'");
    view = finder.findRequiredView(source, R.id.ihn_sales_total, "field 'ihnSalesTotal'");
    target.ihnSalesTotal = finder.castView(view, R.id.ihn_sales_total, "field 'ihnSalesTotal'");
    view = finder.findRequiredView(source, R.id.ihn_online, "field 'ihnOnline'");
    target.ihnOnline = finder.castView(view, R.id.ihn_online, "field 'ihnOnline'");
    view = finder.findRequiredView(source, R.id.ihn_online_fl, "field 'ihnOnlineFl'");
    target.ihnOnlineFl = finder.castView(view, R.id.ihn_online_fl, "field 'ihnOnlineFl'");
    view = finder.findRequiredView(source, R.id.ihn_avatar, "field 'ihnAvatar'");
    target.ihnAvatar = finder.castView(view, R.id.ihn_avatar, "field 'ihnAvatar'");
    // From here the layout ids do not follow the field names. ihnPeopleBao and ihnBusinessBao take
    // the views with ids img_user_people_bao and img_user_business_bao, so the layout must keep
    // those ids.
    view = finder.findRequiredView(source, R.id.img_user_people_bao, "field 'ihnPeopleBao'");
    target.ihnPeopleBao = finder.castView(view, R.id.img_user_people_bao, "field 'ihnPeopleBao'");
    view = finder.findRequiredView(source, R.id.img_user_business_bao, "field 'ihnBusinessBao'");
    target.ihnBusinessBao = finder.castView(view, R.id.img_user_business_bao, "field 'ihnBusinessBao'");
    // ihnImg2 and ihnImg3 receive the two extra thumbnails that the adapter fills from the
    // service's image list.
    view = finder.findRequiredView(source, R.id.ihn_img2, "field 'ihnImg2'");
    target.ihnImg2 = finder.castView(view, R.id.ihn_img2, "field 'ihnImg2'");
    view = finder.findRequiredView(source, R.id.ihn_img3, "field 'ihnImg3'");
    target.ihnImg3 = finder.castView(view, R.id.ihn_img3, "field 'ihnImg3'");
  }

  /**
   * Sets the fields to null in the same order that bind assigned them.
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
    target.ihnOnlineFl = null;
    target.ihnAvatar = null;
    target.ihnPeopleBao = null;
    target.ihnBusinessBao = null;
    target.ihnImg2 = null;
    target.ihnImg3 = null;
  }
}
