/*
 * Connects QuestionDocumentAdapter.ViewHolder to its row views: bind creates the matching
 * ViewBinding over source, which fills the holder's fields and is returned to clear them later.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionDocumentAdapter$ViewHolder_ViewBinder implements ViewBinder<QuestionDocumentAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, QuestionDocumentAdapter.ViewHolder target, Object source) {
    return new QuestionDocumentAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
