/*
 * Wires an exercise row holder's title, staff name, score and date text views from source and
 * clears them again on unbind.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.gxjobslearningsystem.R;

public class ExerciseAdapter$ViewHolder_ViewBinding<T extends ExerciseAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ExerciseAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when source has no such id or the view is not a TextView; the
    // quoted field name appears in that error.
    target.tvExerciseTitle = finder.findRequiredViewAsType(source, R.id.tv_exerciseTitle, "field 'tvExerciseTitle'", TextView.class);
    target.tvExerciseStaffName = finder.findRequiredViewAsType(source, R.id.tv_exerciseStaffName, "field 'tvExerciseStaffName'", TextView.class);
    target.tvExerciseScore = finder.findRequiredViewAsType(source, R.id.tv_exerciseScore, "field 'tvExerciseScore'", TextView.class);
    target.tvExerciseDate = finder.findRequiredViewAsType(source, R.id.tv_exerciseDate, "field 'tvExerciseDate'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvExerciseTitle = null;
    target.tvExerciseStaffName = null;
    target.tvExerciseScore = null;
    target.tvExerciseDate = null;

    // After this the holder no longer reaches the row's views.
    this.target = null;
  }
}
