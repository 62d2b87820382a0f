/*
 * Looks up a weibo row's title, content, author and date text views in source and stores them in
 * the holder; unbind sets them back to null.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.gxjobslearningsystem.R;

public class CompanyWeiboListAdapter$ViewHolder_ViewBinding<T extends CompanyWeiboListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CompanyWeiboListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view that is not a TextView throws, naming the field given in the third
    // argument.
    target.tvWeiboTitle = finder.findRequiredViewAsType(source, R.id.tv_weiboTitle, "field 'tvWeiboTitle'", TextView.class);
    target.tvWeiboContent = finder.findRequiredViewAsType(source, R.id.tv_weiboContent, "field 'tvWeiboContent'", TextView.class);
    target.tvWeiboAuthor = finder.findRequiredViewAsType(source, R.id.tv_weiboAuthor, "field 'tvWeiboAuthor'", TextView.class);
    target.tvWeiboDate = finder.findRequiredViewAsType(source, R.id.tv_weiboDate, "field 'tvWeiboDate'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvWeiboTitle = null;
    target.tvWeiboContent = null;
    target.tvWeiboAuthor = null;
    target.tvWeiboDate = null;

    // Dropping target lets the holder go and marks this binding as used.
    this.target = null;
  }
}
