/*
 * Looks up the icon, hint-number and title views of a guide-table cell by id and stores them on
 * the holder, then clears those fields on unbind. A second unbind throws, because target is
 * already null.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.gxjobslearningsystem.R;

public class GuidetableAdapter$ViewHolder_ViewBinding<T extends GuidetableAdapter.ViewHolder>
	implements Unbinder {
  protected T target;

  public GuidetableAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a mismatched widget type makes this required lookup fail, and the error
    // names the field.
    target.ivIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvHintNumber = finder.findRequiredViewAsType(source, R.id.tv_hintNumber, "field 'tvHintNumber'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.tvHintNumber = null;
    target.tvTitle = null;

    this.target = null;
  }
}
