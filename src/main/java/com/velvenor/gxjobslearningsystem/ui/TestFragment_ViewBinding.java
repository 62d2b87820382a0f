/*
 * Looks up the views of a TestFragment layout by resource id, stores them in the fragment's
 * fields, and clears those fields again on unbind. The constructor fills all 22 fields in one
 * pass: 17 as SingleLineView, 4 as CheckLineView and 1 as TextView. unbind sets the same 22 fields
 * to null. The binding holds the target until unbind runs, so each instance can be unbound only
 * once.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.widget.CheckLineView;
import com.velvenor.gxjobslearningsystem.widget.SingleLineView;

public class TestFragment_ViewBinding<T extends TestFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set to null at the end of unbind, and that is how
   * a second unbind call is detected.
   */
  protected T target;

  /**
   * source is the root the Finder searches, such as the fragment's inflated view. Each
   * findRequiredViewAsType call fails with an error built from the quoted description when the id
   * is missing or the view is not of the given class. So a layout that lacks any of these ids
   * cannot be bound at all.
   */
  public TestFragment_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    target.slvProjectTypeTest = finder.findRequiredViewAsType(source, R.id.slvProjectTypeTest, "field 'slvProjectTypeTest'", SingleLineView.class);
    target.slvDeptTest = finder.findRequiredViewAsType(source, R.id.slvDeptTest, "field 'slvDeptTest'", SingleLineView.class);
    target.slvRegionTest = finder.findRequiredViewAsType(source, R.id.slvRegionTest, "field 'slvRegionTest'", SingleLineView.class);
    target.slvBatchOver = finder.findRequiredViewAsType(source, R.id.slvBatchOver, "field 'slvBatchOver'", SingleLineView.class);
    target.slvPath = finder.findRequiredViewAsType(source, R.id.slvPath, "field 'slvPath'", SingleLineView.class);
    target.clvIsBugtags = finder.findRequiredViewAsType(source, R.id.clvIsBugtags, "field 'clvIsBugtags'", CheckLineView.class);
    target.clvIsLog = finder.findRequiredViewAsType(source, R.id.clvIsLog, "field 'clvIsLog'", CheckLineView.class);
    target.clvIsPush = finder.findRequiredViewAsType(source, R.id.clvIsPush, "field 'clvIsPush'", CheckLineView.class);
    target.clvIsMock = finder.findRequiredViewAsType(source, R.id.clvIsMock, "field 'clvIsMock'", CheckLineView.class);
    target.slvLaunch = finder.findRequiredViewAsType(source, R.id.slvLaunch, "field 'slvLaunch'", SingleLineView.class);
    target.slvFunction = finder.findRequiredViewAsType(source, R.id.slvFunction, "field 'slvFunction'", SingleLineView.class);
    target.slvRestart = finder.findRequiredViewAsType(source, R.id.slvRestart, "field 'slvRestart'", SingleLineView.class);
    target.slvAccount = finder.findRequiredViewAsType(source, R.id.slvAccount, "field 'slvAccount'", SingleLineView.class);
    target.slvSignOut = finder.findRequiredViewAsType(source, R.id.slvSignOut, "field 'slvSignOut'", SingleLineView.class);
    target.slvVersion = finder.findRequiredViewAsType(source, R.id.slvVersion, "field 'slvVersion'", SingleLineView.class);
    target.slvReleaseDate = finder.findRequiredViewAsType(source, R.id.slvReleaseDate, "field 'slvReleaseDate'", SingleLineView.class);
    target.slvReleaseType = finder.findRequiredViewAsType(source, R.id.slvReleaseType, "field 'slvReleaseType'", SingleLineView.class);
    target.slvWeb = finder.findRequiredViewAsType(source, R.id.slvWeb, "field 'slvWeb'", SingleLineView.class);
    target.slvDialog = finder.findRequiredViewAsType(source, R.id.slvDialog, "field 'slvDialog'", SingleLineView.class);
    target.slvHandWriting = finder.findRequiredViewAsType(source, R.id.slvHandWriting, "field 'slvHandWriting'", SingleLineView.class);
    target.slvCustomer = finder.findRequiredViewAsType(source, R.id.slvCustomer, "field 'slvCustomer'", SingleLineView.class);
    target.tvTestFunction = finder.findRequiredViewAsType(source, R.id.tvTestFunction, "field 'tvTestFunction'", TextView.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    // A second call, or any call after target was cleared, stops here instead of touching a
    // fragment that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling each field lets the views be collected while the fragment object lives on, and any
    // later use of them meets a null reference.
    target.slvProjectTypeTest = null;
    target.slvDeptTest = null;
    target.slvRegionTest = null;
    target.slvBatchOver = null;
    target.slvPath = null;
    target.clvIsBugtags = null;
    target.clvIsLog = null;
    target.clvIsPush = null;
    target.clvIsMock = null;
    target.slvLaunch = null;
    target.slvFunction = null;
    target.slvRestart = null;
    target.slvAccount = null;
    target.slvSignOut = null;
    target.slvVersion = null;
    target.slvReleaseDate = null;
    target.slvReleaseType = null;
    target.slvWeb = null;
    target.slvDialog = null;
    target.slvHandWriting = null;
    target.slvCustomer = null;
    target.tvTestFunction = null;
    // Clearing the reference last arms the check at the top of this method for any later call.
    this.target = null;
  }
}
