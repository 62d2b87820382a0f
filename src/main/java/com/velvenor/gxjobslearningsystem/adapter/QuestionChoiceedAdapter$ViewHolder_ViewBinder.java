/*
 * Connects QuestionChoiceedAdapter.ViewHolder to its row views: bind creates the matching
 * ViewBinding over source, which fills the holder's fields and is returned to clear them later.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionChoiceedAdapter$ViewHolder_ViewBinder implements ViewBinder<QuestionChoiceedAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, QuestionChoiceedAdapter.ViewHolder target, Object source) {
    return new QuestionChoiceedAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
