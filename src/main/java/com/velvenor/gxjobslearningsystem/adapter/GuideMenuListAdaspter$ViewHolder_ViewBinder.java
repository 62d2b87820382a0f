/*
 * Butter Knife ViewBinder for the guide-menu row holder: bind passes target, finder and source to
 * a new binding and returns it as the Unbinder.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GuideMenuListAdaspter$ViewHolder_ViewBinder
	implements ViewBinder<GuideMenuListAdaspter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, GuideMenuListAdaspter.ViewHolder target, Object source) {
    return new GuideMenuListAdaspter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
