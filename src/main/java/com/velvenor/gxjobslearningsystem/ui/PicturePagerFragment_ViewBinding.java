/*
 * Looks up the pager and both counter TextViews in the source and assigns them to the fragment's
 * fields; unbind clears those fields and drops the target.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.gxjobslearningsystem.R;

public class PicturePagerFragment_ViewBinding<T extends PicturePagerFragment> implements Unbinder {
  protected T target;

  public PicturePagerFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup throws if the id is absent or the view is not of the given type.
    target.vpPics = finder.findRequiredViewAsType(source, R.id.vpPics, "field 'vpPics'", ViewPager.class);
    target.tvCurrentPage = finder.findRequiredViewAsType(source, R.id.tvCurrentPage, "field 'tvCurrentPage'", TextView.class);
    target.tvSumPage = finder.findRequiredViewAsType(source, R.id.tvSumPage, "field 'tvSumPage'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because the first unbind clears target, a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpPics = null;
    target.tvCurrentPage = null;
    target.tvSumPage = null;

    this.target = null;
  }
}
