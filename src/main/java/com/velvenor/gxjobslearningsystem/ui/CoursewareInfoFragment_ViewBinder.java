/*
 * Connects ButterKnife to CoursewareInfoFragment's bindings by building a new
 * CoursewareInfoFragment_ViewBinding for each bind call.
 */
package com.velvenor.gxjobslearningsystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CoursewareInfoFragment_ViewBinder implements ViewBinder<CoursewareInfoFragment> {
  @Override
  public Unbinder bind(Finder finder, CoursewareInfoFragment target, Object source) {
    return new CoursewareInfoFragment_ViewBinding<>(target, finder, source);
  }
}
