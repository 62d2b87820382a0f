/*
 * Gives Butter Knife the binding for a MyJnAdapter row holder; bind returns it as the Unbinder
 * that clears the name view.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyJnAdapter$ViewHolder_ViewBinder
    implements ViewBinder<MyJnAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyJnAdapter.ViewHolder target, Object source) {
    return new MyJnAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
