/*
 * Binds the avatar, name and container views of an online-user row into a UserOnlineHolder,
 * looking each one up by required resource id through the ButterKnife Finder. unbind nulls all
 * three fields again.
 */
package com.norrolio.aiwan.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserOnlineAdapter$UserOnlineHolder$$ViewBinder<T extends UserOnlineAdapter.UserOnlineHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a mismatched view type makes the Finder fail here, naming the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_online_user_avatar, "field 'imgOnlineUserAvatar'");
    target.imgOnlineUserAvatar = finder.castView(view, R.id.img_online_user_avatar, "field 'imgOnlineUserAvatar'");
    view = finder.findRequiredView(source, R.id.txt_online_user_name, "field 'txtOnlineUserName'");
    target.txtOnlineUserName = finder.castView(view, R.id.txt_online_user_name, "field 'txtOnlineUserName'");
    view = finder.findRequiredView(source, R.id.ll_online_user_container, "field 'llOnlineUserContainer'");
    target.llOnlineUserContainer = finder.castView(view, R.id.ll_online_user_container, "field 'llOnlineUserContainer'");
  }

  /**
   * Clears the same three fields that bind sets, so the holder drops its references to the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.imgOnlineUserAvatar = null;
    target.txtOnlineUserName = null;
    target.llOnlineUserContainer = null;
  }
}
