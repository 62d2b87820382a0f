package com.velvenor.gxjobslearningsystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills this ViewHolder's view fields from source.
 */
public final class MwrongchoicelsitAdapter$ViewHolder_ViewBinder implements ViewBinder<MwrongchoicelsitAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MwrongchoicelsitAdapter.ViewHolder target, Object source) {
    return new MwrongchoicelsitAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
