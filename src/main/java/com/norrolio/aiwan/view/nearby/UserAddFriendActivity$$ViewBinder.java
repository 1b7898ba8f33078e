/*
 * Finds the avatar image, name and signature text views and the message edit box by id in the
 * given source and stores them in UserAddFriendActivity's fields. findRequiredView fails binding
 * if any of these ids is missing from the layout. unbind sets all four fields back to null.
 */
package com.norrolio.aiwan.view.nearby;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

public class UserAddFriendActivity$$ViewBinder<T extends UserAddFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_add_friend_avatar, "field 'imgAddFriendAvatar'");
    target.imgAddFriendAvatar = finder.castView(view, R.id.img_add_friend_avatar, "field 'imgAddFriendAvatar'");
    view = finder.findRequiredView(source, R.id.txt_add_friend_name, "field 'txtAddFriendName'");
    target.txtAddFriendName = finder.castView(view, R.id.txt_add_friend_name, "field 'txtAddFriendName'");
    view = finder.findRequiredView(source, R.id.txt_add_friend_sign, "field 'txtAddFriendSign'");
    target.txtAddFriendSign = finder.castView(view, R.id.txt_add_friend_sign, "field 'txtAddFriendSign'");
    // castView casts the found view to the field's EditText type, so the layout must use an
    // EditText for this id.
    view = finder.findRequiredView(source, R.id.edit_add_friend_content, "field 'editAddFriendContent'");
    target.editAddFriendContent = finder.castView(view, R.id.edit_add_friend_content, "field 'editAddFriendContent'");
  }

  @Override public void unbind(T target) {
    target.imgAddFriendAvatar = null;
    target.txtAddFriendName = null;
    target.txtAddFriendSign = null;
    target.editAddFriendContent = null;
  }
}
