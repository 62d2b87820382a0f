/*
 * Hands ButterKnife a GuideMenuNewFragment_ViewBinding that fills the fragment's bound view fields
 * from the given source.
 */
package com.velvenor.gxjobslearningsystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GuideMenuNewFragment_ViewBinder implements ViewBinder<GuideMenuNewFragment> {
  @Override
  public Unbinder bind(Finder finder, GuideMenuNewFragment target, Object source) {
    return new GuideMenuNewFragment_ViewBinding<>(target, finder, source);
  }
}
