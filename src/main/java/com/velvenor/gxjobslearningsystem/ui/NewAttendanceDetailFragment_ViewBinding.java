/*
 * Fills the view fields of NewAttendanceDetailFragment from a layout source and later clears them.
 * The constructor looks up fourteen views by resource id through the Finder, checks the type of
 * each one and writes it straight into a field of the target, so those fields must be reachable
 * from this package. unbind reverses this by setting the same fields to null, and it can succeed
 * only once per binding.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.widget.RevealBackgroundView;

public class NewAttendanceDetailFragment_ViewBinding<T extends NewAttendanceDetailFragment> implements Unbinder {
  /**
   * Fragment whose fields were filled; it is null once unbind has run, which is how a second
   * unbind call is detected.
   */
  protected T target;

  public NewAttendanceDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is absent from the source or the view is not of the
    // given class; the quoted text names the field in that error message.
    target.mUnNormalTv = finder.findRequiredViewAsType(source,R.id.tv_unnormal, "field 'mUnNormalTv'", TextView.class);
    target.mSignInfoTv = finder.findRequiredViewAsType(source, R.id.tv_sign_info, "field 'mSignInfoTv'", TextView.class);
    target.vRevealBa1ckground = finder.findRequiredViewAsType(source, R.id.vRevealBa1ckground, "field 'vRevealBa1ckground'", RevealBackgroundView.class);
    target.mBtSignIn = finder.findRequiredViewAsType(source,R.id.bt_signIn, "field 'mBtSignIn'", Button.class);
    target.mBtSignOut = finder.findRequiredViewAsType(source,R.id.bt_signOut, "field 'mBtSignOut'", Button.class);
    target.mBtSignKeep = finder.findRequiredViewAsType(source,R.id.bt_signKeep, "field 'mBtSignKeep'", Button.class);
    target.mEtRemarkAttendanceDetail = finder.findRequiredViewAsType(source, R.id.et_remark_attendance_detail, "field 'mEtRemarkAttendanceDetail'", EditText.class);
    target.mIbPhotoAttendanceDetail = finder.findRequiredViewAsType(source, R.id.ib_photo_attendance_detail, "field 'mIbPhotoAttendanceDetail'", ImageButton.class);
    target.mIvPictureAttendanceDetail = finder.findRequiredViewAsType(source, R.id.iv_picture_attendance_detail, "field 'mIvPictureAttendanceDetail'", ImageView.class);
    target.mRefreshLocationTv = finder.findRequiredViewAsType(source, R.id.tv_refresh_location_aad_fragment, "field 'mRefreshLocationTv'", TextView.class);
    target.mRatingBar = finder.findRequiredViewAsType(source,R.id.ratingbar, "field 'mRatingBar'", RatingBar.class);
    target.mTvGPS = finder.findRequiredViewAsType(source,R.id.tv_gps, "field 'mTvGPS'", TextView.class);
    target.mTvHintWifi = finder.findRequiredViewAsType(source, R.id.tv_hint_wifi, "field 'mTvHintWifi'", TextView.class);
    target.mTvAdjust = finder.findRequiredViewAsType(source, R.id.tv_adjust, "field 'mTvAdjust'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here, so the fragment stops holding its views;
    // a field added to one list must also be added to the other.
    target.mUnNormalTv = null;
    target.mSignInfoTv = null;
    target.vRevealBa1ckground = null;
    target.mBtSignIn = null;
    target.mBtSignOut = null;
    target.mBtSignKeep = null;
    target.mEtRemarkAttendanceDetail = null;
    target.mIbPhotoAttendanceDetail = null;
    target.mIvPictureAttendanceDetail = null;
    target.mRefreshLocationTv = null;
    target.mRatingBar = null;
    target.mTvGPS = null;
    target.mTvHintWifi = null;
    target.mTvAdjust = null;

    // Dropping the target reference marks this binding as cleared for the check above.
    this.target = null;
  }
}
