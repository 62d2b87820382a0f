/*
 * Gives Butter Knife the binding for an ExerciseAdapter row holder; the returned Unbinder later
 * clears its four text views.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExerciseAdapter$ViewHolder_ViewBinder implements ViewBinder<ExerciseAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ExerciseAdapter.ViewHolder target, Object source) {
    return new ExerciseAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
