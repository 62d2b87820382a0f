/*
 * Gives ButterKnife a ColorTagDialogFragment_ViewBinding for the given dialog fragment and view
 * source.
 */
package com.velvenor.gxjobslearningsystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ColorTagDialogFragment_ViewBinder implements ViewBinder<ColorTagDialogFragment> {
  @Override
  public Unbinder bind(Finder finder, ColorTagDialogFragment target, Object source) {
    return new ColorTagDialogFragment_ViewBinding<>(target, finder, source);
  }
}
