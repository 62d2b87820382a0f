/*
 * Gives Butter Knife the binding for a CommentListAdapter row holder; its unbind later clears the
 * holder's four text views.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentListAdapter$ViewHolder_ViewBinder
    implements ViewBinder<CommentListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CommentListAdapter.ViewHolder target, Object source) {
    return new CommentListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
