/*
 * Gives ButterKnife the binder for MyJnzcAdapter.ViewHolder. Each bind call creates a new binding
 * that fills the holder's views from source and also acts as its Unbinder.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyJnzcAdapter$ViewHolder_ViewBinder
    implements ViewBinder<MyJnzcAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyJnzcAdapter.ViewHolder target, Object source) {
    return new MyJnzcAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
