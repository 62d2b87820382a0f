/*
 * Gives ButterKnife the binder for MyMessageListAdapter.ViewHolder. Each bind call creates a new
 * binding that fills the holder's six views from source and acts as its Unbinder.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyMessageListAdapter$ViewHolder_ViewBinder
    implements ViewBinder<MyMessageListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyMessageListAdapter.ViewHolder target, Object source) {
    return new MyMessageListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
