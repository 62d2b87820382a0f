/*
 * Builds the unbinder for a MyTestListAdapter row holder: bind passes target and source to a new
 * ViewBinding, which does every view lookup.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyTestListAdapter$ViewHolder_ViewBinder implements ViewBinder<MyTestListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyTestListAdapter.ViewHolder target, Object source) {
    return new MyTestListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
