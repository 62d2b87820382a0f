/*
 * Finds each of MyTestDeatilsedFragment's bound views in the source and assigns it to the matching
 * field. Clicks on previous, change and next are routed to onViewClicked through debouncing
 * listeners. The three clickable views are kept so unbind can null every field and detach the
 * listeners, and a second unbind throws.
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

public class MyTestDeatilsedFragment_ViewBinding<T extends MyTestDeatilsedFragment> implements Unbinder {
  /**
   * The fragment being bound; it is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View lastClickView;

  private View changeClickView;

  private View nextClickView;

  public MyTestDeatilsedFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup fails when the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.singContainer = finder.findRequiredViewAsType(source, R.id.singContainer, "field 'singContainer'", RadioGroup.class);
    target.tvChoice = finder.findRequiredViewAsType(source, R.id.tv_choice, "field 'tvChoice'", TextView.class);
    View view;
    // Looked up as a plain View first because it is both a field and a click source, then cast for
    // the field.
    view = finder.findRequiredView(source, R.id.tv_last, "field 'tvLast' and method 'onViewClicked'");
    target.tvLast = finder.castView(view, R.id.tv_last, "field 'tvLast'", TextView.class);
    lastClickView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so one tap does not move the question twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = finder.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    changeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llChocie = finder.findRequiredViewAsType(source, R.id.ll_chocie, "field 'llChocie'", LinearLayout.class);
    target.mlChoice = finder.findRequiredViewAsType(source, R.id.ml_choice, "field 'mlChoice'", MyListView.class);
    target.etShort = finder.findRequiredViewAsType(source, R.id.et_short, "field 'etShort'", EditText.class);
    target.tvBeoZhu = finder.findRequiredViewAsType(source, R.id.tv_beoz, "field 'tvBeoZhu'", TextView.class);
    target.mLvquestionpic = finder.findRequiredViewAsType(source, R.id.lv_question_pic, "field 'mLvquestionpic'", MyListView.class);
    target.mVvquestion = finder.findRequiredViewAsType(source, R.id.vv_question, "field 'mVvquestion'", VideoView.class);
    target.mTvempty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvempty'", TextView.class);
    target.mTvMwdJx = finder.findRequiredViewAsType(source, R.id.tv_mwd_jx, "field 'mTvMwdJx'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.singContainer = null;
    target.tvChoice = null;
    target.tvLast = null;
    target.tvChange = null;
    target.tvNext = null;
    target.llChocie = null;
    target.mlChoice = null;
    target.etShort = null;
    target.tvBeoZhu = null;
    target.mLvquestionpic = null;
    target.mVvquestion = null;
    target.mTvempty = null;
    target.mTvMwdJx = null;

    // Removing the listeners stops the views from calling back into the fragment after unbind.
    lastClickView.setOnClickListener(null);
    lastClickView = null;
    changeClickView.setOnClickListener(null);
    changeClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;

    this.target = null;
  }
}
