/*
 * Connects MyTestDeatilsFragment to its layout. The constructor finds each view in source and
 * assigns it to the matching target field, and sends clicks on the last, change and next views to
 * target.onViewClicked. unbind undoes this by clearing every field, detaching the three click
 * listeners and dropping the target, so a second unbind throws.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.MyListView;

public class MyTestDeatilsFragment_ViewBinding<T extends MyTestDeatilsFragment> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners.
   */
  private View tvLastView;

  private View tvChangeView;

  private View tvNextView;

  public MyTestDeatilsFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.tvChoice = finder.findRequiredViewAsType(source, R.id.tv_choice, "field 'tvChoice'", TextView.class);
    target.singContainer = finder.findRequiredViewAsType(source, R.id.sing_container, "field 'singContainer'", RadioGroup.class);
    View view;
    // The view is fetched and cast in two steps because the raw view is also needed for its click
    // listener.
    view = finder.findRequiredView(source, R.id.tv_last, "field 'tvLast' and method 'onViewClicked'");
    target.tvLast = finder.castView(view, R.id.tv_last, "field 'tvLast'", TextView.class);
    tvLastView = view;
    // A debouncing listener suppresses rapid repeated clicks. All three views call the same
    // onViewClicked, which receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = finder.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    tvChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOverTime = finder.findRequiredViewAsType(source, R.id.tv_overTime, "field 'tvOverTime'", TextView.class);
    target.llChocie = finder.findRequiredViewAsType(source, R.id.ll_chocie, "field 'llChocie'", LinearLayout.class);
    target.mlChoice = finder.findRequiredViewAsType(source, R.id.ml_choice, "field 'mlChoice'", MyListView.class);
    target.etShort = finder.findRequiredViewAsType(source, R.id.et_short, "field 'etShort'", EditText.class);
    target.mLvquestionpic = finder.findRequiredViewAsType(source, R.id.ml_questionpic, "field 'mLvquestionpic'", MyListView.class);
    target.mVvquestion = finder.findRequiredViewAsType(source, R.id.vv_question, "field 'mVvquestion'", VideoView.class);
    target.mTvempty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvempty'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the target has already been cleared by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvChoice = null;
    target.singContainer = null;
    target.tvLast = null;
    target.tvChange = null;
    target.tvNext = null;
    target.tvOverTime = null;
    target.llChocie = null;
    target.mlChoice = null;
    target.etShort = null;
    target.mLvquestionpic = null;
    target.mVvquestion = null;
    target.mTvempty = null;

    // Removing the listeners stops the views from holding the anonymous listeners that reference
    // the target.
    tvLastView.setOnClickListener(null);
    tvLastView = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;

    // Clearing the target here is what makes a later unbind fail the guard above.
    this.target = null;
  }
}
