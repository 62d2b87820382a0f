/*
 * Connects QuestionChoiceAdapter.ViewHolder to its row views: bind creates the matching
 * ViewBinding over source, which fills the holder's fields and is returned to clear them later.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionChoiceAdapter$ViewHolder_ViewBinder implements ViewBinder<QuestionChoiceAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, QuestionChoiceAdapter.ViewHolder target, Object source) {
    return new QuestionChoiceAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
