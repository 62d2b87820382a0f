/*
 * Builds the unbinder for a PersonHomeWrongAdapter row holder by passing target and source to a
 * new Viewhodler ViewBinding that does the view lookups.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonHomeWrongAdapter$Viewhodler_ViewBinder implements ViewBinder<PersonHomeWrongAdapter.Viewhodler> {
  @Override
  public Unbinder bind(Finder finder, PersonHomeWrongAdapter.Viewhodler target, Object source) {
    return new PersonHomeWrongAdapter$Viewhodler_ViewBinding<>(target, finder, source);
  }
}
