/*
 * Gives Butter Knife the binding for a MyFriendMultiListAdapter row holder; the returned Unbinder
 * later clears its checkbox and two text views.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyFriendMultiListAdapter$ViewHolder_ViewBinder
    implements ViewBinder<MyFriendMultiListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyFriendMultiListAdapter.ViewHolder target, Object source) {
    return new MyFriendMultiListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
