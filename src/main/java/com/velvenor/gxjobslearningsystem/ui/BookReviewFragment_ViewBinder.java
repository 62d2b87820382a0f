/*
 * Creates the binding that wires BookReviewFragment's views and click handling, and returns it as
 * the fragment's unbinder.
 */
package com.velvenor.gxjobslearningsystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BookReviewFragment_ViewBinder implements ViewBinder<BookReviewFragment> {
  @Override
  public Unbinder bind(Finder finder, final BookReviewFragment target, Object source) {
    return new BookReviewFragment_ViewBinding<>(target, finder, source);
  }
}
