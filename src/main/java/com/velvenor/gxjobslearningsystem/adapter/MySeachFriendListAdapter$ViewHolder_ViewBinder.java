/*
 * Gives ButterKnife the binder for MySeachFriendListAdapter.ViewHolder. Each bind call creates a
 * new binding that fills the holder's six views from source and acts as its Unbinder.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MySeachFriendListAdapter$ViewHolder_ViewBinder
    implements ViewBinder<MySeachFriendListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MySeachFriendListAdapter.ViewHolder target, Object source) {
    return new MySeachFriendListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
