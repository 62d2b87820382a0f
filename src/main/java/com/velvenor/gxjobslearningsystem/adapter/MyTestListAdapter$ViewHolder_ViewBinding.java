/*
 * Fills the four text views of a MyTestListAdapter holder from the row view, then clears them
 * again on unbind. The constructor looks each view up by id in source, and unbind nulls the fields
 * and drops the target.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.gxjobslearningsystem.R;

public class MyTestListAdapter$ViewHolder_ViewBinding<T extends MyTestListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MyTestListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView,
    // and names the field in its message.
    target.tvMytestone = finder.findRequiredViewAsType(source, R.id.tvMytestone, "field 'tvMytestone'", TextView.class);
    target.tvMytesttwo = finder.findRequiredViewAsType(source, R.id.tvMytesttwo, "field 'tvMytesttwo'", TextView.class);
    target.tvMytestThree = finder.findRequiredViewAsType(source, R.id.tvMytestThree, "field 'tvMytestThree'", TextView.class);
    target.tvMytestfour = finder.findRequiredViewAsType(source, R.id.tvMytestfour, "field 'tvMytestfour'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMytestone = null;
    target.tvMytesttwo = null;
    target.tvMytestThree = null;
    target.tvMytestfour = null;

    this.target = null;
  }
}
