/*
 * Gives ButterKnife a ChapterDirectoryFragment_ViewBinding for the given fragment and view source.
 */
package com.velvenor.gxjobslearningsystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChapterDirectoryFragment_ViewBinder implements ViewBinder<ChapterDirectoryFragment> {
  @Override
  public Unbinder bind(Finder finder, ChapterDirectoryFragment target, Object source) {
    return new ChapterDirectoryFragment_ViewBinding<>(target, finder, source);
  }
}
