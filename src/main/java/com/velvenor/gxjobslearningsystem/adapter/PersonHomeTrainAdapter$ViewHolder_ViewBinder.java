/*
 * Builds the unbinder for a PersonHomeTrainAdapter row holder by passing target and source to a
 * new ViewBinding, which performs every view lookup.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonHomeTrainAdapter$ViewHolder_ViewBinder implements ViewBinder<PersonHomeTrainAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PersonHomeTrainAdapter.ViewHolder target, Object source) {
    return new PersonHomeTrainAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
