/*
 * Gives Butter Knife the binding for a CompanyWeiboListAdapter row holder; bind returns it as the
 * Unbinder that later clears the four views.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompanyWeiboListAdapter$ViewHolder_ViewBinder
    implements ViewBinder<CompanyWeiboListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CompanyWeiboListAdapter.ViewHolder target, Object source) {
    return new CompanyWeiboListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
