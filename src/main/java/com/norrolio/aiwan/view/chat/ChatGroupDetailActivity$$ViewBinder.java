/*
 * Binds the group detail screen's views to the activity's fields by resource id, and sends clicks
 * on the join/leave button and on the member row to the activity's single onClick method. bind
 * looks up each view with findRequiredView, which fails when the layout lacks that id, then casts
 * it to the field's type. unbind clears the same fields so the activity stops holding the views.
 */
package com.norrolio.aiwan.view.chat;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.aiwan.R;

public class ChatGroupDetailActivity$$ViewBinder<T extends ChatGroupDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener has to be attached before view is
    // reassigned to the next id.
    View view;
    view = finder.findRequiredView(source, R.id.img_chat_group_avatar, "field 'imgChatGroupAvatar'");
    target.imgChatGroupAvatar = finder.castView(view, R.id.img_chat_group_avatar, "field 'imgChatGroupAvatar'");
    view = finder.findRequiredView(source, R.id.txt_chat_group_desc, "field 'txtChatGroupDesc'");
    target.txtChatGroupDesc = finder.castView(view, R.id.txt_chat_group_desc, "field 'txtChatGroupDesc'");
    view = finder.findRequiredView(source, R.id.img_chat_group_member1, "field 'imgChatGroupMember1'");
    target.imgChatGroupMember1 = finder.castView(view, R.id.img_chat_group_member1, "field 'imgChatGroupMember1'");
    view = finder.findRequiredView(source, R.id.img_chat_group_member2, "field 'imgChatGroupMember2'");
    target.imgChatGroupMember2 = finder.castView(view, R.id.img_chat_group_member2, "field 'imgChatGroupMember2'");
    view = finder.findRequiredView(source, R.id.img_chat_group_member3, "field 'imgChatGroupMember3'");
    target.imgChatGroupMember3 = finder.castView(view, R.id.img_chat_group_member3, "field 'imgChatGroupMember3'");
    view = finder.findRequiredView(source, R.id.img_chat_group_member4, "field 'imgChatGroupMember4'");
    target.imgChatGroupMember4 = finder.castView(view, R.id.img_chat_group_member4, "field 'imgChatGroupMember4'");
    view = finder.findRequiredView(source, R.id.img_user_detail_next, "field 'imgUserDetailNext'");
    target.imgUserDetailNext = finder.castView(view, R.id.img_user_detail_next, "field 'imgUserDetailNext'");
    // The button is both stored in a field and given a click listener, so this one lookup serves
    // both purposes.
    view = finder.findRequiredView(source, R.id.btn_chat_group, "field 'btnChatGroup' and method 'onClick'");
    target.btnChatGroup = finder.castView(view, R.id.btn_chat_group, "field 'btnChatGroup'");
    // DebouncingOnClickListener drops a click that follows too closely on another, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_group_all_member, "field 'txtGroupAllMember'");
    target.txtGroupAllMember = finder.castView(view, R.id.txt_group_all_member, "field 'txtGroupAllMember'");
    // The member row has no field, only a click listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_chat_group_member, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, in the same order; the listeners stay attached to the
    // views themselves.
    target.imgChatGroupAvatar = null;
    target.txtChatGroupDesc = null;
    target.imgChatGroupMember1 = null;
    target.imgChatGroupMember2 = null;
    target.imgChatGroupMember3 = null;
    target.imgChatGroupMember4 = null;
    target.imgUserDetailNext = null;
    target.btnChatGroup = null;
    target.txtGroupAllMember = null;
  }
}
