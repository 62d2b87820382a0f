/*
 * Finds a score row's title, score and average-score text views in source for the holder, and
 * nulls them on unbind.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.gxjobslearningsystem.R;

public class MyCjbListAdapter$ViewHolder_ViewBinding<T extends MyCjbListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MyCjbListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if source lacks the id or the view is not a TextView, with the field name in the
    // message.
    target.tvCjbTitle = finder.findRequiredViewAsType(source, R.id.tv_cjbTitle, "field 'tvCjbTitle'", TextView.class);
    target.tvCjbScore = finder.findRequiredViewAsType(source, R.id.tv_cjbScore, "field 'tvCjbScore'", TextView.class);
    target.tvCjbAvgScore = finder.findRequiredViewAsType(source, R.id.tv_cjbAvgScore, "field 'tvCjbAvgScore'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCjbTitle = null;
    target.tvCjbScore = null;
    target.tvCjbAvgScore = null;

    this.target = null;
  }
}
