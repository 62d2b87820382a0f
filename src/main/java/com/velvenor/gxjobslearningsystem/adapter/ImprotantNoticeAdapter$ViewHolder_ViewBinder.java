/*
 * Butter Knife ViewBinder for the important-notice row holder: bind wraps target, finder and
 * source in a new binding and returns it as the Unbinder.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImprotantNoticeAdapter$ViewHolder_ViewBinder
	implements ViewBinder<ImprotantNoticeAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ImprotantNoticeAdapter.ViewHolder target, Object source) {
    return new ImprotantNoticeAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
