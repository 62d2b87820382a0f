/*
 * Fills a ColorTagAdapter row holder's tag-name view from source and clears it again on unbind.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.widget.CustomTextView;

public class ColorTagAdapter$ViewHolder_ViewBinding<T extends ColorTagAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ColorTagAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if source has no view with this id or the view is not a CustomTextView; the quoted
    // text names the field in that error.
    target.ctvTagName = finder.findRequiredViewAsType(source, R.id.ctv_tag_name, "field 'ctvTagName'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ctvTagName = null;

    this.target = null;
  }
}
