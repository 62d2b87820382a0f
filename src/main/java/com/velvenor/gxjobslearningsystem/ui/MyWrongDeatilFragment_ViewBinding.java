/*
 * Binds and releases the seven view fields of MyWrongDeatilFragment: the constructor looks each
 * one up by layout id and casts it to its declared type, and unbind sets them back to null.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.MyListView;

public class MyWrongDeatilFragment_ViewBinding<T extends MyWrongDeatilFragment> implements Unbinder {
  protected T target;

  public MyWrongDeatilFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type fails with an error naming the
    // quoted field, so every @BindView in the fragment needs a matching line here.
    target.mlMwdChange = finder.findRequiredViewAsType(source, R.id.ml_mwd_change, "field 'mlMwdChange'", MyListView.class);
    target.tvBeiZhu = finder.findRequiredViewAsType(source, R.id.tv_bei_zhu, "field 'tvBeiZhu'", TextView.class);
    target.mVideoView = finder.findRequiredViewAsType(source, R.id.mVideoView, "field 'mVideoView'", VideoView.class);
    target.mlImgList = finder.findRequiredViewAsType(source, R.id.ml_img_list, "field 'mlImgList'", MyListView.class);
    target.etShort = finder.findRequiredViewAsType(source, R.id.et_short, "field 'etShort'", EditText.class);
    target.tvMwdJx = finder.findRequiredViewAsType(source, R.id.tv_mwd_jx, "field 'tvMwdJx'", TextView.class);
    target.tvMwdTitle = finder.findRequiredViewAsType(source, R.id.tv_mwd_title, "field 'tvMwdTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mlMwdChange = null;
    target.tvBeiZhu = null;
    target.mVideoView = null;
    target.mlImgList = null;
    target.etShort = null;
    target.tvMwdJx = null;
    target.tvMwdTitle = null;

    this.target = null;
  }
}
