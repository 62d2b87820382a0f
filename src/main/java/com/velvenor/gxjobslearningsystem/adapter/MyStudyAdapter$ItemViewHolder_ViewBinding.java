/*
 * Sets the tvMonth, tvYear, tvXxfz and tvPjfz TextViews of a MyStudyAdapter.ItemViewHolder from a
 * row's views, and nulls them on unbind. A repeated unbind throws, because the target is already
 * gone.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.gxjobslearningsystem.R;

public class MyStudyAdapter$ItemViewHolder_ViewBinding<T extends MyStudyAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public MyStudyAdapter$ItemViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // All four lookups are required, so the row layout must contain each id as a TextView or
    // construction throws.
    target.tvMonth = finder.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvYear = finder.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvXxfz = finder.findRequiredViewAsType(source, R.id.tv_xxfz, "field 'tvXxfz'", TextView.class);
    target.tvPjfz = finder.findRequiredViewAsType(source, R.id.tv_pjfz, "field 'tvPjfz'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMonth = null;
    target.tvYear = null;
    target.tvXxfz = null;
    target.tvPjfz = null;

    this.target = null;
  }
}
