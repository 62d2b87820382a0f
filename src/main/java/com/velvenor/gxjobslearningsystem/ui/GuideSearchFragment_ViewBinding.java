package com.velvenor.gxjobslearningsystem.ui;

import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.gxjobslearningsystem.R;

public class GuideSearchFragment_ViewBinding<T extends GuideSearchFragment> implements Unbinder {
  protected T target;

  /**
   * Looks up the search field, its confirm text and the tabs in source (the search header) and
   * assigns them to the fragment's fields.
   */
  public GuideSearchFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mSvGuide = finder.findRequiredViewAsType(source, R.id.sv_guide, "field 'mSvGuide'", EditText.class);
    target.mTvConfirm = finder.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    target.mTlGuide = finder.findRequiredViewAsType(source, R.id.tl_guide, "field 'mTlGuide'", TabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSvGuide = null;
    target.mTvConfirm = null;
    target.mTlGuide = null;

    this.target = null;
  }
}
