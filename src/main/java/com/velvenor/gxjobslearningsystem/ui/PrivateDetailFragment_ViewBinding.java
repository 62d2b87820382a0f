/*
 * Finds the content TextView in the source and assigns it to the fragment; unbind clears the field
 * and drops the target.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.gxjobslearningsystem.R;

public class PrivateDetailFragment_ViewBinding<T extends PrivateDetailFragment> implements Unbinder {
  protected T target;

  public PrivateDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind clears target, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContent = null;

    this.target = null;
  }
}
