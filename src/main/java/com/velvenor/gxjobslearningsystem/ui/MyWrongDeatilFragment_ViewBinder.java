/*
 * Creates the binding that fills a MyWrongDeatilFragment's view fields from the given source and
 * returns it as the Unbinder that later clears them.
 */
package com.velvenor.gxjobslearningsystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyWrongDeatilFragment_ViewBinder implements ViewBinder<MyWrongDeatilFragment> {
  @Override
  public Unbinder bind(Finder finder, MyWrongDeatilFragment target, Object source) {
    return new MyWrongDeatilFragment_ViewBinding<>(target, finder, source);
  }
}
