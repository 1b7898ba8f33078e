/*
 * Finds the header's single text view by id and assigns it to the holder's txtChatHeader field;
 * unbind sets that field back to null.
 */
package com.norrolio.aiwan.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

public class ChatAddressBookAdapter$ChatGroupHeaderHolder$$ViewBinder<T extends ChatAddressBookAdapter.ChatGroupHeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Binding fails with the quoted field name if the header layout lacks this id.
    view = finder.findRequiredView(source, R.id.txt_chat_header, "field 'txtChatHeader'");
    target.txtChatHeader = finder.castView(view, R.id.txt_chat_header, "field 'txtChatHeader'");
  }

  @Override public void unbind(T target) {
    target.txtChatHeader = null;
  }
}
