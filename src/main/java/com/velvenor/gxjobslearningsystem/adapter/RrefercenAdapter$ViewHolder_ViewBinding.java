/*
 * Fills the icon and name fields of a RrefercenAdapter.ViewHolder from a row view, and later
 * clears them. The constructor looks up each view by id in source. unbind drops both references
 * and may run only once.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.gxjobslearningsystem.R;

public class RrefercenAdapter$ViewHolder_ViewBinding<T extends RrefercenAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public RrefercenAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivType = finder.findRequiredViewAsType(source, R.id.iv_Type, "field 'ivType'", ImageView.class);
    target.tvType = finder.findRequiredViewAsType(source, R.id.tv_Type, "field 'tvType'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivType = null;
    target.tvType = null;

    this.target = null;
  }
}
