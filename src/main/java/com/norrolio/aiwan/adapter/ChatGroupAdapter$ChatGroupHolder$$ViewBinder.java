/*
 * Finds the five views of a group row by resource id, casts each to its field's type and assigns
 * it to the holder. unbind nulls all five, so a released holder no longer points at its views.
 */
package com.norrolio.aiwan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

public class ChatGroupAdapter$ChatGroupHolder$$ViewBinder<T extends ChatGroupAdapter.ChatGroupHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing or wrongly typed view stops binding with an error that
   * names the quoted field. The group row layout must therefore define all five ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_chat_group_avatar, "field 'imgChatGroupAvatar'");
    target.imgChatGroupAvatar = finder.castView(view, R.id.img_chat_group_avatar, "field 'imgChatGroupAvatar'");
    view = finder.findRequiredView(source, R.id.txt_chat_group_name, "field 'txtChatGroupName'");
    target.txtChatGroupName = finder.castView(view, R.id.txt_chat_group_name, "field 'txtChatGroupName'");
    view = finder.findRequiredView(source, R.id.txt_chat_group_capacity, "field 'txtChatGroupCapacity'");
    target.txtChatGroupCapacity = finder.castView(view, R.id.txt_chat_group_capacity, "field 'txtChatGroupCapacity'");
    view = finder.findRequiredView(source, R.id.txt_chat_group_desc, "field 'txtChatGroupDesc'");
    target.txtChatGroupDesc = finder.castView(view, R.id.txt_chat_group_desc, "field 'txtChatGroupDesc'");
    view = finder.findRequiredView(source, R.id.rl_chat_group, "field 'rlChatGroup'");
    target.rlChatGroup = finder.castView(view, R.id.rl_chat_group, "field 'rlChatGroup'");
  }

  /**
   * Nulls each field that bind set, so the holder no longer references views after unbinding.
   */
  @Override public void unbind(T target) {
    target.imgChatGroupAvatar = null;
    target.txtChatGroupName = null;
    target.txtChatGroupCapacity = null;
    target.txtChatGroupDesc = null;
    target.rlChatGroup = null;
  }
}
