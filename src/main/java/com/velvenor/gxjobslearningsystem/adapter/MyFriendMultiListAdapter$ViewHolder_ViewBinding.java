/*
 * Finds a friend row's checkbox, name and job-number views in source and stores them on the
 * holder; unbind clears them.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.gxjobslearningsystem.R;

public class MyFriendMultiListAdapter$ViewHolder_ViewBinding<T extends MyFriendMultiListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MyFriendMultiListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if the id is missing or the view is not a CheckBox; the holder's plain itemView field
    // is not set here.
    target.cbFriendChecked = finder.findRequiredViewAsType(source, R.id.cb_friendChecked, "field 'cbFriendChecked'", CheckBox.class);
    target.tvFriendName = finder.findRequiredViewAsType(source, R.id.tv_friendName, "field 'tvFriendName'", TextView.class);
    target.tvFriendJobNo = finder.findRequiredViewAsType(source, R.id.tv_friendJobNo, "field 'tvFriendJobNo'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding again throws, as target was nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cbFriendChecked = null;
    target.tvFriendName = null;
    target.tvFriendJobNo = null;

    this.target = null;
  }
}
