/*
 * Looks up the header container and the menu grid in the source view and stores them in the
 * fragment's fields; unbind clears both fields and works only once.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.widget.FrameLayout;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.gxjobslearningsystem.R;

public class GuideMenuNewFragment_ViewBinding<T extends GuideMenuNewFragment> implements Unbinder {
  protected T target;

  public GuideMenuNewFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.flGuideheader = finder.findRequiredViewAsType(source, R.id.fl_guideheader, "field 'flGuideheader'", FrameLayout.class);
    target.gvCommon = finder.findRequiredViewAsType(source, R.id.gv_common, "field 'gvCommon'", GridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flGuideheader = null;
    target.gvCommon = null;

    this.target = null;
  }
}
