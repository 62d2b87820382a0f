/*
 * Connects ReceiptFileAdapter.ViewHolder to its row views: bind creates the matching ViewBinding
 * over source, which fills the holder's fields and is returned to clear them.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReceiptFileAdapter$ViewHolder_ViewBinder implements ViewBinder<ReceiptFileAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ReceiptFileAdapter.ViewHolder target, Object source) {
    return new ReceiptFileAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
