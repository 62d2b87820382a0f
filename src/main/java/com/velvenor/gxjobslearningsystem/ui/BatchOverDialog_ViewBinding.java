/*
 * Finds the dialog's five views in the inflated source and assigns them to the target's fields,
 * and unbind clears those fields again. The target reference doubles as a flag that the bindings
 * are still live.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.widget.SingleLineView;

public class BatchOverDialog_ViewBinding<T extends BatchOverDialog> implements Unbinder {
  protected T target;

  public BatchOverDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of the wrong class fails here
    // during binding rather than later.
    target.slvStartTime = finder.findRequiredViewAsType(source, R.id.slvStartTime, "field 'slvStartTime'", SingleLineView.class);
    target.slvEndTime = finder.findRequiredViewAsType(source, R.id.slvEndTime, "field 'slvEndTime'", SingleLineView.class);
    target.slvMainContent = finder.findRequiredViewAsType(source, R.id.slvMainContent, "field 'slvMainContent'", SingleLineView.class);
    target.slvSubContent = finder.findRequiredViewAsType(source, R.id.slvSubContent, "field 'slvSubContent'", SingleLineView.class);
    target.btnConfirm = finder.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slvStartTime = null;
    target.slvEndTime = null;
    target.slvMainContent = null;
    target.slvSubContent = null;
    target.btnConfirm = null;

    this.target = null;
  }
}
