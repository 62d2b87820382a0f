/*
 * Creates the binding that fills BatchOverDialog's view fields and returns it, so the caller can
 * release them later.
 */
package com.velvenor.gxjobslearningsystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BatchOverDialog_ViewBinder implements ViewBinder<BatchOverDialog> {
  @Override
  public Unbinder bind(Finder finder, final BatchOverDialog target, Object source) {
    return new BatchOverDialog_ViewBinding<>(target, finder, source);
  }
}
