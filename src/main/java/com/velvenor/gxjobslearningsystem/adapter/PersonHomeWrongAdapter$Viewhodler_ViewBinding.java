/*
 * Looks up the four text views of a PersonHomeWrongAdapter holder by id in the row view and nulls
 * them again on unbind; the holder's wrong field is left untouched.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.gxjobslearningsystem.R;

public class PersonHomeWrongAdapter$Viewhodler_ViewBinding<T extends PersonHomeWrongAdapter.Viewhodler> implements Unbinder {
  protected T target;

  public PersonHomeWrongAdapter$Viewhodler_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, makes findRequiredViewAsType throw at bind
    // time.
    target.tvPhwTitle = finder.findRequiredViewAsType(source, R.id.tvPhwTitle, "field 'tvPhwTitle'", TextView.class);
    target.tvPhwStartime = finder.findRequiredViewAsType(source, R.id.tvPhwStartime, "field 'tvPhwStartime'", TextView.class);
    target.tvPhwEndtime = finder.findRequiredViewAsType(source, R.id.tvPhwEndtime, "field 'tvPhwEndtime'", TextView.class);
    target.tvPhwProu = finder.findRequiredViewAsType(source, R.id.tvPhwProu, "field 'tvPhwProu'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPhwTitle = null;
    target.tvPhwStartime = null;
    target.tvPhwEndtime = null;
    target.tvPhwProu = null;

    this.target = null;
  }
}
