/*
 * Sets the five TextView fields of a MyJnzcAdapter.ViewHolder from a row's views when constructed,
 * and nulls them all on unbind. The kept target reference marks whether the binding is still live,
 * so a repeated unbind can be caught.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.gxjobslearningsystem.R;

public class MyJnzcAdapter$ViewHolder_ViewBinding<T extends MyJnzcAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MyJnzcAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view of another type, makes the Finder throw and
    // name the field, so the row layout must hold all five ids as TextViews.
    target.tvMytestone = finder.findRequiredViewAsType(source, R.id.tv_mytestone, "field 'tvMytestone'", TextView.class);
    target.tvMytesttwo = finder.findRequiredViewAsType(source, R.id.tv_mytesttwo, "field 'tvMytesttwo'", TextView.class);
    target.tvMytestThree = finder.findRequiredViewAsType(source, R.id.tv_mytest_three, "field 'tvMytestThree'", TextView.class);
    target.tvMytestfour = finder.findRequiredViewAsType(source, R.id.tv_mytestfour, "field 'tvMytestfour'", TextView.class);
    target.tvZylx = finder.findRequiredViewAsType(source, R.id.tv_zylx, "field 'tvZylx'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMytestone = null;
    target.tvMytesttwo = null;
    target.tvMytestThree = null;
    target.tvMytestfour = null;
    target.tvZylx = null;

    this.target = null;
  }
}
