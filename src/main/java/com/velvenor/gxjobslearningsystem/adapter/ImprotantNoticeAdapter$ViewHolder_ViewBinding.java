/*
 * Looks up the title, type and date text views of a notice row by id and assigns them to the
 * holder, then clears all three on unbind. Calling unbind a second time throws, because target is
 * already null.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.gxjobslearningsystem.R;

public class ImprotantNoticeAdapter$ViewHolder_ViewBinding<T extends ImprotantNoticeAdapter.ViewHolder>
	implements Unbinder {
  protected T target;

  public ImprotantNoticeAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookup: a missing id or a non-TextView makes the Finder fail, and the error names
    // the field.
    target.tvImprotanttiele = finder.findRequiredViewAsType(source, R.id.tv_improtanttiele, "field 'tvImprotanttiele'", TextView.class);
    target.tvImprotanttype = finder.findRequiredViewAsType(source, R.id.tv_improtanttype, "field 'tvImprotanttype'", TextView.class);
    target.tvImprotantdate = finder.findRequiredViewAsType(source, R.id.tv_improtantdate, "field 'tvImprotantdate'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvImprotanttiele = null;
    target.tvImprotanttype = null;
    target.tvImprotantdate = null;

    this.target = null;
  }
}
