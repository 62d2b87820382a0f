package com.velvenor.gxjobslearningsystem.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velvenor.gxjobslearningsystem.R;

/**
 * Binds the fragment's views and routes clicks on the five stars and the send text to
 * onViewClicked. The clicked views are kept so their listeners can be detached on unbind.
 */
public class BookReviewFragment_ViewBinding<T extends BookReviewFragment> implements Unbinder {
  protected T target;

  private View star1Listener;

  private View star2Listener;

  private View star3Listener;

  private View star4Listener;

  private View star5Listener;

  private View sendListener;

  public BookReviewFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing from the layout. castView throws if the view is not
    // the expected type.
    view = finder.findRequiredView(source, R.id.iv_reviewstar1, "field 'ivReviewstar1' and method 'onViewClicked'");
    target.ivReviewstar1 = finder.castView(view, R.id.iv_reviewstar1, "field 'ivReviewstar1'", ImageView.class);
    star1Listener = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All six handlers call the same method, which tells them apart by view id.
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_reviewstar2, "field 'ivReviewstar2' and method 'onViewClicked'");
    target.ivReviewstar2 = finder.castView(view, R.id.iv_reviewstar2, "field 'ivReviewstar2'", ImageView.class);
    star2Listener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_reviewstar3, "field 'ivReviewstar3' and method 'onViewClicked'");
    target.ivReviewstar3 = finder.castView(view, R.id.iv_reviewstar3, "field 'ivReviewstar3'", ImageView.class);
    star3Listener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_reviewstar4, "field 'ivReviewstar4' and method 'onViewClicked'");
    target.ivReviewstar4 = finder.castView(view, R.id.iv_reviewstar4, "field 'ivReviewstar4'", ImageView.class);
    star4Listener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_reviewstar5, "field 'ivReviewstar5' and method 'onViewClicked'");
    target.ivReviewstar5 = finder.castView(view, R.id.iv_reviewstar5, "field 'ivReviewstar5'", ImageView.class);
    star5Listener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSendsc, "field 'tvSendsc' and method 'onViewClicked'");
    target.tvSendsc = finder.castView(view, R.id.tvSendsc, "field 'tvSendsc'", TextView.class);
    sendListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The text field has no click handler, so only the field is set.
    target.etGrade = finder.findRequiredViewAsType(source, R.id.etGrade, "field 'etGrade'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivReviewstar1 = null;
    target.ivReviewstar2 = null;
    target.ivReviewstar3 = null;
    target.ivReviewstar4 = null;
    target.ivReviewstar5 = null;
    target.tvSendsc = null;
    target.etGrade = null;

    // Removing the listeners stops the views from holding a reference to the target after unbind.
    star1Listener.setOnClickListener(null);
    star1Listener = null;
    star2Listener.setOnClickListener(null);
    star2Listener = null;
    star3Listener.setOnClickListener(null);
    star3Listener = null;
    star4Listener.setOnClickListener(null);
    star4Listener = null;
    star5Listener.setOnClickListener(null);
    star5Listener = null;
    sendListener.setOnClickListener(null);
    sendListener = null;

    this.target = null;
  }
}
