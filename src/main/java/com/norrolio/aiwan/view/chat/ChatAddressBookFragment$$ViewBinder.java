/*
 * Binds ChatAddressBookFragment for ButterKnife: bind finds the required RecyclerView by id in
 * source and assigns it to the fragment's field, and unbind sets that field back to null. The
 * fragment reads that null to tell whether its view exists.
 */
package com.norrolio.aiwan.view.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

public class ChatAddressBookFragment$$ViewBinder<T extends com.norrolio.aiwan.view.chat.ChatAddressBookFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcView_chat_address_book, "field 'rcViewChatAddressBook'");
    target.rcViewChatAddressBook = finder.castView(view, R.id.rcView_chat_address_book, "field 'rcViewChatAddressBook'");
  }

  @Override
  public void unbind(T target) {
    target.rcViewChatAddressBook = null;
  }
}
