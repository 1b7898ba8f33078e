/*
 * Looks up the four views of a friend row by resource id, casts each to the type of its field and
 * stores it in the holder. unbind clears the same four fields, so the holder keeps no references
 * to its views.
 */
package com.norrolio.aiwan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

public class ChatAddressBookAdapter$ChatAddressBookHolder$$ViewBinder<T extends ChatAddressBookAdapter.ChatAddressBookHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. ButterKnife's finder fails with the quoted field name if an id is
   * missing or the view has the wrong type, so the row layout must contain all four ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_chat_ab_avatar, "field 'imgChatAbAvatar'");
    target.imgChatAbAvatar = finder.castView(view, R.id.img_chat_ab_avatar, "field 'imgChatAbAvatar'");
    view = finder.findRequiredView(source, R.id.txt_chat_ab_name, "field 'txtChatAbName'");
    target.txtChatAbName = finder.castView(view, R.id.txt_chat_ab_name, "field 'txtChatAbName'");
    view = finder.findRequiredView(source, R.id.txt_chat_ab_desc, "field 'txtChatAbDesc'");
    target.txtChatAbDesc = finder.castView(view, R.id.txt_chat_ab_desc, "field 'txtChatAbDesc'");
    view = finder.findRequiredView(source, R.id.rl_content, "field 'mRelativeLayout'");
    target.mRelativeLayout = finder.castView(view, R.id.rl_content, "field 'mRelativeLayout'");
  }

  @Override public void unbind(T target) {
    target.imgChatAbAvatar = null;
    target.txtChatAbName = null;
    target.txtChatAbDesc = null;
    target.mRelativeLayout = null;
  }
}
