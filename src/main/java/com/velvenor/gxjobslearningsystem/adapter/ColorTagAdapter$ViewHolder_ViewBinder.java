/*
 * Gives Butter Knife the binding for a ColorTagAdapter row holder; bind returns it so that its
 * unbind can later clear the holder's view field.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ColorTagAdapter$ViewHolder_ViewBinder
    implements ViewBinder<ColorTagAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ColorTagAdapter.ViewHolder target, Object source) {
    return new ColorTagAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
