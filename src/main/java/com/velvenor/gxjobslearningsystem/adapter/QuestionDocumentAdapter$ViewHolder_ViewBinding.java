/*
 * Fills the image and index-label fields of a QuestionDocumentAdapter.ViewHolder from a row view,
 * and later clears them. The constructor looks up each view by id in source. unbind drops both
 * references and may run only once.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.gxjobslearningsystem.R;

public class QuestionDocumentAdapter$ViewHolder_ViewBinding<T extends QuestionDocumentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public QuestionDocumentAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivQuestion = finder.findRequiredViewAsType(source, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
    target.tvPicIndex = finder.findRequiredViewAsType(source, R.id.tv_pic_index, "field 'tvPicIndex'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivQuestion = null;
    target.tvPicIndex = null;

    this.target = null;
  }
}
