/*
 * Factory that ButterKnife uses to build the binding which fills PrivateDetailFragment's text
 * field from a source.
 */
package com.velvenor.gxjobslearningsystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PrivateDetailFragment_ViewBinder implements ViewBinder<PrivateDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, PrivateDetailFragment target, Object source) {
    return new PrivateDetailFragment_ViewBinding<>(target, finder, source);
  }
}
