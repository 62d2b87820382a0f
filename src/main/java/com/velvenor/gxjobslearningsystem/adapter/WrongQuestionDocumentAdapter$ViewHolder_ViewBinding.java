/*
 * Looks up the document row's image and index label in the source view and stores them on the
 * holder. Unbind later nulls them, so the holder no longer references the views.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.gxjobslearningsystem.R;

public class WrongQuestionDocumentAdapter$ViewHolder_ViewBinding<T extends WrongQuestionDocumentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public WrongQuestionDocumentAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivQuestion = finder.findRequiredViewAsType(source, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
    target.tvPicIndex = finder.findRequiredViewAsType(source, R.id.tv_pic_index, "field 'tvPicIndex'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, since the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivQuestion = null;
    target.tvPicIndex = null;

    this.target = null;
  }
}
