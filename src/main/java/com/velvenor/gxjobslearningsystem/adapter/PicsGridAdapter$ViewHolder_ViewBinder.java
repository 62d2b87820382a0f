/*
 * Builds the unbinder for a PicsGridAdapter cell holder by passing target and source to a new
 * ViewBinding that finds its two image views.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PicsGridAdapter$ViewHolder_ViewBinder implements ViewBinder<PicsGridAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PicsGridAdapter.ViewHolder target, Object source) {
    return new PicsGridAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
