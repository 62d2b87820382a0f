/*
 * Finds the fragment's list view, empty-text view and card view in the source by id and assigns
 * them to its fields; findRequiredViewAsType fails if one is missing or of another type. unbind
 * nulls those fields and drops the target, so a second call throws IllegalStateException.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.support.v7.widget.CardView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.gxjobslearningsystem.R;

public class ChapterDirectoryFragment_ViewBinding<T extends ChapterDirectoryFragment> implements Unbinder {
  protected T target;

  public ChapterDirectoryFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mLvDiretory = finder.findRequiredViewAsType(source, R.id.mLvDiretory, "field 'mLvDiretory'", ListView.class);
    target.tvEmptyTextEmptyView = finder.findRequiredViewAsType(source, R.id.tvEmptyText_emptyView, "field 'tvEmptyTextEmptyView'", TextView.class);
    target.mCvMulu = finder.findRequiredViewAsType(source, R.id.mCvMulu, "field 'mCvMulu'", CardView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLvDiretory = null;
    target.tvEmptyTextEmptyView = null;
    target.mCvMulu = null;

    this.target = null;
  }
}
