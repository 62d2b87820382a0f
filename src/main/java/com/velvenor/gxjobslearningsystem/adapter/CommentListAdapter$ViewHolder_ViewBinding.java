/*
 * Binds the four text views of a comment row holder (job number, date, score, content) and nulls
 * them on unbind.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.gxjobslearningsystem.R;

public class CommentListAdapter$ViewHolder_ViewBinding<T extends CommentListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CommentListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if source lacks the id or holds another view type, so item_comment_list
    // must contain all four views.
    target.tvCommentJobNo = finder.findRequiredViewAsType(source, R.id.tv_commentJobNo, "field 'tvCommentJobNo'", TextView.class);
    target.tvCommentDate = finder.findRequiredViewAsType(source, R.id.tv_commentDate, "field 'tvCommentDate'", TextView.class);
    target.tvCommentScore = finder.findRequiredViewAsType(source, R.id.tv_commentScore, "field 'tvCommentScore'", TextView.class);
    target.tvCommentContent = finder.findRequiredViewAsType(source, R.id.tv_commentContent, "field 'tvCommentContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCommentJobNo = null;
    target.tvCommentDate = null;
    target.tvCommentScore = null;
    target.tvCommentContent = null;

    this.target = null;
  }
}
