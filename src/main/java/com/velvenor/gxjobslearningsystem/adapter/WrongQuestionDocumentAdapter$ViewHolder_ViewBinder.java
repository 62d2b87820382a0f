/*
 * Gives ButterKnife the binder for the document row holder; each bind call returns a new binding
 * that fills and later clears the holder's views.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WrongQuestionDocumentAdapter$ViewHolder_ViewBinder implements ViewBinder<WrongQuestionDocumentAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, WrongQuestionDocumentAdapter.ViewHolder target, Object source) {
    return new WrongQuestionDocumentAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
