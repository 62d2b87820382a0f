/*
 * Fills the file-name and delete-icon fields of a ReceiptFileAdapter.ViewHolder from a row view,
 * and later clears them. The constructor looks up each view by id in source. unbind drops both
 * references and may run only once.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.gxjobslearningsystem.R;

public class ReceiptFileAdapter$ViewHolder_ViewBinding<T extends ReceiptFileAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ReceiptFileAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvFileName = finder.findRequiredViewAsType(source, R.id.tv_fileName, "field 'mTvFileName'", TextView.class);
    target.mIvDelete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvFileName = null;
    target.mIvDelete = null;

    this.target = null;
  }
}
