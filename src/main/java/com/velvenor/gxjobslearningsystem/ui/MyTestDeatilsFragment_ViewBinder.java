/*
 * Butter Knife binder for MyTestDeatilsFragment: bind creates a MyTestDeatilsFragment_ViewBinding
 * over the given source and returns it as the Unbinder that later releases those views.
 */
package com.velvenor.gxjobslearningsystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyTestDeatilsFragment_ViewBinder implements ViewBinder<MyTestDeatilsFragment> {
  @Override
  public Unbinder bind(Finder finder, MyTestDeatilsFragment target, Object source) {
    return new MyTestDeatilsFragment_ViewBinding<>(target, finder, source);
  }
}
