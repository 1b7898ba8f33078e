/*
 * Binds the two tab labels and the pager of the search screen to the activity's fields, and routes
 * clicks on both labels to its onClick, which picks the page by view id. The listeners are
 * DebouncingOnClickListener, so a second click in quick succession is ignored. findRequiredView
 * fails with the quoted description if a view is missing. Unbind nulls the fields but leaves the
 * click listeners on the views.
 */
package com.norrolio.aiwan.view.chat;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.aiwan.R;

public class SearchFriendsActivity$$ViewBinder<T extends com.norrolio.aiwan.view.chat.SearchFriendsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_search_people, "field 'tvSearchPeople' and method 'onClick'");
    target.tvSearchPeople = finder.castView(view, R.id.tv_search_people, "field 'tvSearchPeople'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search_group, "field 'tvSearchGroup' and method 'onClick'");
    target.tvSearchGroup = finder.castView(view, R.id.tv_search_group, "field 'tvSearchGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vp_search_friend, "field 'vpSearchFriend'");
    target.vpSearchFriend = finder.castView(view, R.id.vp_search_friend, "field 'vpSearchFriend'");
  }

  @Override public void unbind(T target) {
    target.tvSearchPeople = null;
    target.tvSearchGroup = null;
    target.vpSearchFriend = null;
  }
}
