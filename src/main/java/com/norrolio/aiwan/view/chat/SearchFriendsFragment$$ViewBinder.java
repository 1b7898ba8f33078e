/*
 * Wires a SearchFriendsFragment to its layout. bind looks up the search box and the result list by
 * id in the given source and assigns them to the target's fields, failing if either view is
 * absent. unbind sets the same two fields back to null so the views can be released.
 */
package com.norrolio.aiwan.view.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

public class SearchFriendsFragment$$ViewBinder<T extends SearchFriendsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_search_friend, "field 'editSearchFriend'");
    target.editSearchFriend = finder.castView(view, R.id.edit_search_friend, "field 'editSearchFriend'");
    view = finder.findRequiredView(source, R.id.recycler_view_search_result, "field 'recyclerViewSearchResult'");
    target.recyclerViewSearchResult = finder.castView(view, R.id.recycler_view_search_result, "field 'recyclerViewSearchResult'");
  }

  @Override public void unbind(T target) {
    target.editSearchFriend = null;
    target.recyclerViewSearchResult = null;
  }
}
