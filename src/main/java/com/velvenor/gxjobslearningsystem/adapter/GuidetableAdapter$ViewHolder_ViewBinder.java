/*
 * Butter Knife ViewBinder for the guide-table cell holder: bind wraps target, finder and source in
 * a new binding and returns it as the Unbinder.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GuidetableAdapter$ViewHolder_ViewBinder
	implements ViewBinder<GuidetableAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, GuidetableAdapter.ViewHolder target, Object source) {
    return new GuidetableAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
