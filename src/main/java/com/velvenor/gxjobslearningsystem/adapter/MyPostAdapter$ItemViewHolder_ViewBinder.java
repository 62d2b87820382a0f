/*
 * Gives ButterKnife the binder for MyPostAdapter.ItemViewHolder. Each bind call creates a new
 * binding that fills the holder's four views from source and acts as its Unbinder.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyPostAdapter$ItemViewHolder_ViewBinder
    implements ViewBinder<MyPostAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyPostAdapter.ItemViewHolder target, Object source) {
    return new MyPostAdapter$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
