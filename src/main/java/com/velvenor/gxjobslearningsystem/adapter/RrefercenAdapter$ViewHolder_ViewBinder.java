/*
 * Connects RrefercenAdapter.ViewHolder to its row views: bind creates the matching ViewBinding
 * over source, which fills the holder's fields and is returned to clear them.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RrefercenAdapter$ViewHolder_ViewBinder implements ViewBinder<RrefercenAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RrefercenAdapter.ViewHolder target, Object source) {
    return new RrefercenAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
