/*
 * Gives Butter Knife the binding for a MyCjbListAdapter row holder, returned as the Unbinder that
 * later clears its three text views.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyCjbListAdapter$ViewHolder_ViewBinder implements ViewBinder<MyCjbListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyCjbListAdapter.ViewHolder target, Object source) {
    return new MyCjbListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
