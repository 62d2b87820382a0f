package com.velvenor.gxjobslearningsystem.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.gxjobslearningsystem.R;

/**
 * Keeps the target so that unbind can clear the view fields it filled.
 */
public class MwrongchoicelsitAdapter$ViewHolder_ViewBinding<T extends MwrongchoicelsitAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MwrongchoicelsitAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each field is assigned from source by its view id.
    target.cbChoice = finder.findRequiredViewAsType(source, R.id.cb_choice, "field 'cbChoice'", CheckBox.class);
    target.tvOnechocie = finder.findRequiredViewAsType(source, R.id.tv_onechocie, "field 'tvOnechocie'", TextView.class);
    target.ivOnechoice = finder.findRequiredViewAsType(source, R.id.iv_onechoice, "field 'ivOnechoice'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cbChoice = null;
    target.tvOnechocie = null;
    target.ivOnechoice = null;

    this.target = null;
  }
}
