/*
 * Fills the seven text views of a PersonHomeTrainAdapter holder from the row view and clears them
 * again on unbind. The constructor and unbind touch the same seven fields, so a view added to the
 * holder must be added to both.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.gxjobslearningsystem.R;

public class PersonHomeTrainAdapter$ViewHolder_ViewBinding<T extends PersonHomeTrainAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public PersonHomeTrainAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view is not a TextView, and the
    // field name in the message shows which lookup failed.
    target.tvPhtTitle = finder.findRequiredViewAsType(source, R.id.tvPhtTitle, "field 'tvPhtTitle'", TextView.class);
    target.tvPhtName = finder.findRequiredViewAsType(source, R.id.tvPhtName, "field 'tvPhtName'", TextView.class);
    target.tvPhtContent = finder.findRequiredViewAsType(source, R.id.tvPhtContent, "field 'tvPhtContent'", TextView.class);
    target.tvPhtTime = finder.findRequiredViewAsType(source, R.id.tvPhtTime, "field 'tvPhtTime'", TextView.class);
    target.tvPhtAddress = finder.findRequiredViewAsType(source, R.id.tvPhtAddress, "field 'tvPhtAddress'", TextView.class);
    target.tvPhtDutyOrgName = finder.findRequiredViewAsType(source, R.id.tvPhtDutyOrgName, "field 'tvPhtDutyOrgName'", TextView.class);
    target.tvPhtDutyStaffName = finder.findRequiredViewAsType(source, R.id.tvPhtDutyStaffName, "field 'tvPhtDutyStaffName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: after the first unbind it is null, and a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPhtTitle = null;
    target.tvPhtName = null;
    target.tvPhtContent = null;
    target.tvPhtTime = null;
    target.tvPhtAddress = null;
    target.tvPhtDutyOrgName = null;
    target.tvPhtDutyStaffName = null;

    this.target = null;
  }
}
