/*
 * Gives ButterKnife the binder for XueFenDetailAdapter's row holder; each bind call returns a new
 * binding that fills and later clears its views.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class XueFenDetailAdapter$ViewHolder_ViewBinder implements ViewBinder<XueFenDetailAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, XueFenDetailAdapter.ViewHolder target, Object source) {
    return new XueFenDetailAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
