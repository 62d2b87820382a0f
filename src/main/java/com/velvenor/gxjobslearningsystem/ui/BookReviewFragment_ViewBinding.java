/*
 * Finds the review screen's views in the source and assigns them to the fragment's fields. The
 * five stars and the send view get click listeners that all route to onViewClicked, which tells
 * them apart by view id. Each clickable view is also kept in its own field so unbind can detach
 * its listener, clear all fields and drop the target. After unbind, the views no longer call back
 * into the fragment.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velvenor.gxjobslearningsystem.R;

public class BookReviewFragment_ViewBinding<T extends BookReviewFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here because unbind needs them to remove their listeners after
   * the target's fields are cleared.
   */
  private View star1View;

  private View star2View;

  private View star3View;

  private View star4View;

  private View star5View;

  private View sendView;

  public BookReviewFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_reviewstar1, "field 'ivReviewstar1' and method 'onViewClicked'");
    target.ivReviewstar1 = finder.castView(view, R.id.iv_reviewstar1, "field 'ivReviewstar1'", ImageView.class);
    star1View = view;
    // DebouncingOnClickListener drops clicks arriving in quick succession, so a double tap on send
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_reviewstar2, "field 'ivReviewstar2' and method 'onViewClicked'");
    target.ivReviewstar2 = finder.castView(view, R.id.iv_reviewstar2, "field 'ivReviewstar2'", ImageView.class);
    star2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_reviewstar3, "field 'ivReviewstar3' and method 'onViewClicked'");
    target.ivReviewstar3 = finder.castView(view, R.id.iv_reviewstar3, "field 'ivReviewstar3'", ImageView.class);
    star3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_reviewstar4, "field 'ivReviewstar4' and method 'onViewClicked'");
    target.ivReviewstar4 = finder.castView(view, R.id.iv_reviewstar4, "field 'ivReviewstar4'", ImageView.class);
    star4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_reviewstar5, "field 'ivReviewstar5' and method 'onViewClicked'");
    target.ivReviewstar5 = finder.castView(view, R.id.iv_reviewstar5, "field 'ivReviewstar5'", ImageView.class);
    star5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSendsc, "field 'tvSendsc' and method 'onViewClicked'");
    target.tvSendsc = finder.castView(view, R.id.tvSendsc, "field 'tvSendsc'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The comment box is only looked up and gets no listener; its text is read when sending.
    target.etGrade = finder.findRequiredViewAsType(source, R.id.etGrade, "field 'etGrade'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivReviewstar1 = null;
    target.ivReviewstar2 = null;
    target.ivReviewstar3 = null;
    target.ivReviewstar4 = null;
    target.ivReviewstar5 = null;
    target.tvSendsc = null;
    target.etGrade = null;

    // Removing the listeners keeps clicks on views that are still alive from reaching a fragment
    // whose fields are now null.
    star1View.setOnClickListener(null);
    star1View = null;
    star2View.setOnClickListener(null);
    star2View = null;
    star3View.setOnClickListener(null);
    star3View = null;
    star4View.setOnClickListener(null);
    star4View = null;
    star5View.setOnClickListener(null);
    star5View = null;
    sendView.setOnClickListener(null);
    sendView = null;

    this.target = null;
  }
}
