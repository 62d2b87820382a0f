/*
 * Fills a MyJnAdapter row holder's name view from source and nulls it on unbind.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.gxjobslearningsystem.R;

public class MyJnAdapter$ViewHolder_ViewBinding<T extends MyJnAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MyJnAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws when source has no tv_jn_name or that view is not a TextView.
    target.tvJnName = finder.findRequiredViewAsType(source, R.id.tv_jn_name, "field 'tvJnName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvJnName = null;

    this.target = null;
  }
}
