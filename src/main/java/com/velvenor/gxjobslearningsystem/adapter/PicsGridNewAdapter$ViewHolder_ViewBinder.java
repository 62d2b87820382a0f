/*
 * Builds the unbinder for a PicsGridNewAdapter cell holder by passing target and source to a new
 * ViewBinding that finds its two image views.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PicsGridNewAdapter$ViewHolder_ViewBinder implements ViewBinder<PicsGridNewAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PicsGridNewAdapter.ViewHolder target, Object source) {
    return new PicsGridNewAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
