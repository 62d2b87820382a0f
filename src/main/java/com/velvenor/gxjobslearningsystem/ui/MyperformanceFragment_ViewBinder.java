/*
 * Creates the binding that fills a MyperformanceFragment's chart field from the given source and
 * returns it as the Unbinder that later clears it.
 */
package com.velvenor.gxjobslearningsystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyperformanceFragment_ViewBinder implements ViewBinder<MyperformanceFragment> {
  @Override
  public Unbinder bind(Finder finder, MyperformanceFragment target, Object source) {
    return new MyperformanceFragment_ViewBinding<>(target, finder, source);
  }
}
