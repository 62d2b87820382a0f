/*
 * Assigns the photo and delete image views of a PicsGridAdapter holder by id from the cell view,
 * and nulls both plus the target on unbind.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.gxjobslearningsystem.R;

public class PicsGridAdapter$ViewHolder_ViewBinding<T extends PicsGridAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public PicsGridAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if either id is missing from source or its view is not an ImageView; a second unbind
    // also throws, because target is already null.
    target.ivPic = finder.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.ivDelete = finder.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPic = null;
    target.ivDelete = null;

    this.target = null;
  }
}
