/*
 * Butter Knife entry point for NewAttendanceDetailFragment: bind passes target, finder and source
 * to a new NewAttendanceDetailFragment_ViewBinding, which does every lookup and also serves as the
 * Unbinder.
 */
package com.velvenor.gxjobslearningsystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewAttendanceDetailFragment_ViewBinder implements ViewBinder<NewAttendanceDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, NewAttendanceDetailFragment target, Object source) {
    return new NewAttendanceDetailFragment_ViewBinding<>(target, finder, source);
  }
}
