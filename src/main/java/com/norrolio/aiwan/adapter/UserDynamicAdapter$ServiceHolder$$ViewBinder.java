/*
 * Binds the thirteen views of a service row into a ServiceHolder and releases them on unbind. bind
 * looks each view up by resource id through the ButterKnife Finder and casts it to the field's
 * type. If a view is absent or has the wrong type, the Finder's error uses the quoted field name.
 * unbind must clear the same set of fields, so a view added to one method belongs in the other
 * too.
 */
package com.norrolio.aiwan.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

public class UserDynamicAdapter$ServiceHolder$$ViewBinder<T extends UserDynamicAdapter.ServiceHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a row layout that lacks any of these ids fails here instead of
   * leaving a null field for ServiceHolder.bind to dereference.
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
    // From here the field names no longer follow the ids. rl_home_nearby fills mRelativeLayout,
    // the row's click target, while ihn_online_fl and img_service_tag fill the frame and tag image
    // whose visibility ServiceHolder.bind toggles.
    view = finder.findRequiredView(source, R.id.rl_home_nearby, "field 'mRelativeLayout'");
    target.mRelativeLayout = finder.castView(view, R.id.rl_home_nearby, "field 'mRelativeLayout'");
    view = finder.findRequiredView(source, R.id.ihn_online_fl, "field 'mIhnOnlineFl'");
    target.mIhnOnlineFl = finder.castView(view, R.id.ihn_online_fl, "field 'mIhnOnlineFl'");
    view = finder.findRequiredView(source, R.id.img_service_tag, "field 'mImageViewTag'");
    target.mImageViewTag = finder.castView(view, R.id.img_service_tag, "field 'mImageViewTag'");
  }

  /**
   * Clears all thirteen fields set in bind.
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
    target.mImageViewTag = null;
  }
}
