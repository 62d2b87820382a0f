/*
 * Gives ButterKnife the binder for MyStudyAdapter.ItemViewHolder. Each bind call creates a new
 * binding that fills the holder's four views from source and acts as its Unbinder.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyStudyAdapter$ItemViewHolder_ViewBinder
    implements ViewBinder<MyStudyAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyStudyAdapter.ItemViewHolder target, Object source) {
    return new MyStudyAdapter$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
