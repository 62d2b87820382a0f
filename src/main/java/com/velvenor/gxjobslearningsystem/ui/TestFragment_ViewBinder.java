package com.velvenor.gxjobslearningsystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Entry point ButterKnife uses to create the fragment's view binding.
 */
public final class TestFragment_ViewBinder implements ViewBinder<TestFragment> {
  @Override
  public Unbinder bind(Finder finder, TestFragment target, Object source) {
    return new TestFragment_ViewBinding<>(target, finder, source);
  }
}
