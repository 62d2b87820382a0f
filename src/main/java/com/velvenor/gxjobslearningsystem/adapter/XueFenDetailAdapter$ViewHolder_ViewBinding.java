/*
 * Finds the row's round icon and three text views in the source view and assigns them to the
 * holder. Unbind nulls all four, then the target.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.widget.MCircleImageView;

public class XueFenDetailAdapter$ViewHolder_ViewBinding<T extends XueFenDetailAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public XueFenDetailAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the layout lacks an id or its view has another type, naming
    // the field in the message.
    target.civIcon = finder.findRequiredViewAsType(source, R.id.civ_icon, "field 'civIcon'", MCircleImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFz = finder.findRequiredViewAsType(source, R.id.tv_fz, "field 'tvFz'", TextView.class);
    target.tvXf = finder.findRequiredViewAsType(source, R.id.tv_xf, "field 'tvXf'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civIcon = null;
    target.tvName = null;
    target.tvFz = null;
    target.tvXf = null;

    // Nulling the target makes any later unbind throw.
    this.target = null;
  }
}
