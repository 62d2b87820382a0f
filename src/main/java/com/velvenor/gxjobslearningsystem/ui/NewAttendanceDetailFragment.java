/*
 * Binds fourteen views of fragment_new_attendance_detail to fields and does nothing else with
 * them. No listener, text, data or request is set up here, so whatever the buttons, remark field,
 * photo button and rating bar show comes from the layout alone.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BaseFragment;
import com.velvenor.gxjobslearningsystem.widget.RevealBackgroundView;

/**
 * The attendance sign-in screen's views, bound by NewAttendanceDetailFragment_ViewBinding.
 * Nothing starts it and nothing in the code says what it does, so it only shows its layout.
 */
public class NewAttendanceDetailFragment extends BaseFragment {
    @BindView(R.id.tv_unnormal)
    TextView mUnNormalTv;
    @BindView(R.id.tv_sign_info)
    TextView mSignInfoTv;
    @BindView(R.id.vRevealBa1ckground)
    RevealBackgroundView vRevealBa1ckground;
    @BindView(R.id.bt_signIn)
    Button mBtSignIn;
    @BindView(R.id.bt_signOut)
    Button mBtSignOut;
    @BindView(R.id.bt_signKeep)
    Button mBtSignKeep;
    @BindView(R.id.et_remark_attendance_detail)
    EditText mEtRemarkAttendanceDetail;
    @BindView(R.id.ib_photo_attendance_detail)
    ImageButton mIbPhotoAttendanceDetail;
    @BindView(R.id.iv_picture_attendance_detail)
    ImageView mIvPictureAttendanceDetail;
    @BindView(R.id.tv_refresh_location_aad_fragment)
    TextView mRefreshLocationTv;
    @BindView(R.id.ratingbar)
    RatingBar mRatingBar;
    @BindView(R.id.tv_gps)
    TextView mTvGPS;
    @BindView(R.id.tv_hint_wifi)
    TextView mTvHintWifi;
    @BindView(R.id.tv_adjust)
    TextView mTvAdjust;

    @Override
    protected int initLayoutId() {
        // The layout whose ids the @BindView fields name.
        return R.layout.fragment_new_attendance_detail;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Runs after super.initView; only from here on are the fields non-null, and the returned
        // Unbinder is not kept.
        ButterKnife.bind(this, view);
    }
}
