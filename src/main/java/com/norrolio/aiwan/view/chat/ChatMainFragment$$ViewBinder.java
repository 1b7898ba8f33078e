/*
 * Binds the chat tab fragment's tab strip, pager and tab labels to its fields, and sends clicks on
 * the three tab layouts to the fragment's onClick, which turns them into page changes.
 * findRequiredView fails if the fragment's layout lacks an id. unbind clears all seven fields once
 * the fragment's view is destroyed.
 */
package com.norrolio.aiwan.view.chat;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.aiwan.R;

public class ChatMainFragment$$ViewBinder<T extends ChatMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each tab layout is both stored and clickable, so the fragment can restyle it and also
    // receive its clicks.
    view = finder.findRequiredView(source, R.id.ll_chat_conversation, "field 'llChatConversation' and method 'onClick'");
    target.llChatConversation = finder.castView(view, R.id.ll_chat_conversation, "field 'llChatConversation'");
    // The debouncing listener drops a click that comes too soon after another, so rapid taps on
    // the tabs reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_chat_address_book, "field 'llChatAddressBook' and method 'onClick'");
    target.llChatAddressBook = finder.castView(view, R.id.ll_chat_address_book, "field 'llChatAddressBook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_chat_group, "field 'llChatGroup' and method 'onClick'");
    target.llChatGroup = finder.castView(view, R.id.ll_chat_group, "field 'llChatGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager and the three labels are only stored; their state is changed by the fragment, not
    // by listeners set here.
    view = finder.findRequiredView(source, R.id.vp_chat, "field 'vpChat'");
    target.vpChat = finder.castView(view, R.id.vp_chat, "field 'vpChat'");
    view = finder.findRequiredView(source, R.id.txt_chat_huihua, "field 'txtChatHuihua'");
    target.txtChatHuihua = finder.castView(view, R.id.txt_chat_huihua, "field 'txtChatHuihua'");
    view = finder.findRequiredView(source, R.id.txt_chat_friend, "field 'txtChatFriend'");
    target.txtChatFriend = finder.castView(view, R.id.txt_chat_friend, "field 'txtChatFriend'");
    view = finder.findRequiredView(source, R.id.txt_chat_group, "field 'txtChatGroup'");
    target.txtChatGroup = finder.castView(view, R.id.txt_chat_group, "field 'txtChatGroup'");
  }

  @Override
  public void unbind(T target) {
    // Reached through ButterKnife.unbind in the fragment's onDestroyView, so the fragment keeps no
    // views from a destroyed layout.
    target.llChatConversation = null;
    target.llChatAddressBook = null;
    target.llChatGroup = null;
    target.vpChat = null;
    target.txtChatHuihua = null;
    target.txtChatFriend = null;
    target.txtChatGroup = null;
  }
}
