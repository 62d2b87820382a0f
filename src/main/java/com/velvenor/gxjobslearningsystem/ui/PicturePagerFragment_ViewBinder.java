/*
 * Factory that ButterKnife uses to build the binding which fills PicturePagerFragment's view
 * fields from a source.
 */
package com.velvenor.gxjobslearningsystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PicturePagerFragment_ViewBinder implements ViewBinder<PicturePagerFragment> {
  @Override
  public Unbinder bind(Finder finder, PicturePagerFragment target, Object source) {
    return new PicturePagerFragment_ViewBinding<>(target, finder, source);
  }
}
