/*
 * Lets ButterKnife bind a PersonHomepageFragment by creating a PersonHomepageFragment_ViewBinding
 * for the given target, finder and source.
 */
package com.velvenor.gxjobslearningsystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonHomepageFragment_ViewBinder implements ViewBinder<PersonHomepageFragment> {
  @Override
  public Unbinder bind(Finder finder,
      PersonHomepageFragment target, Object source) {
    return new PersonHomepageFragment_ViewBinding<>(target, finder, source);
  }
}
