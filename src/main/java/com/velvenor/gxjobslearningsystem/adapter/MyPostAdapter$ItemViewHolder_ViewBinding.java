/*
 * Sets the tvTitle, tvBxdf, tvXxdf and ivIcon fields of a MyPostAdapter.ItemViewHolder from a
 * row's views, and nulls them on unbind. A second unbind throws, because the target is already
 * gone.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.gxjobslearningsystem.R;

public class MyPostAdapter$ItemViewHolder_ViewBinding<T extends MyPostAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public MyPostAdapter$ItemViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so the row layout must contain all four ids with these view types
    // or construction throws.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBxdf = finder.findRequiredViewAsType(source, R.id.tv_bxdf, "field 'tvBxdf'", TextView.class);
    target.tvXxdf = finder.findRequiredViewAsType(source, R.id.tv_xxdf, "field 'tvXxdf'", TextView.class);
    target.ivIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvBxdf = null;
    target.tvXxdf = null;
    target.ivIcon = null;

    this.target = null;
  }
}
