/*
 * Hands ButterKnife a GuideSearchFragment_ViewBinding that fills the search fragment's bound view
 * fields from the given source.
 */
package com.velvenor.gxjobslearningsystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GuideSearchFragment_ViewBinder implements ViewBinder<GuideSearchFragment> {
  @Override
  public Unbinder bind(Finder finder, GuideSearchFragment target, Object source) {
    return new GuideSearchFragment_ViewBinding<>(target, finder, source);
  }
}
