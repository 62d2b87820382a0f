/*
 * Asks the user to confirm with OK or Cancel. A newInstance factory stores the hint, as a resource
 * id or a string, and optionally a title id in the arguments. onCreate reads them back and
 * onCreateDialog builds the alert from them. OK calls the callback's select and, when a target
 * fragment is set, that fragment's onActivityResult with RESULT_OK and no data. Cancel calls only
 * selectCancle.
 */
package com.velvenor.gxjobslearningsystem.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

public class BaseConfirmDialogFragment extends DialogFragment {
    private static final String EXTRA_HINT_ID = "com.velvenor.managesystem.ui.EXTRA_HINT_ID";
    private static final String EXTRA_TITLE_ID = "com.velvenor.managesystem.ui.EXTRA_TITLE_ID";
    private static final String EXTRA_HINT_STRING = "com.velvenor.managesystem.ui.EXTRA_STRING";

    /**
     * The callback is kept only in this field, not in the arguments, so a fragment the system
     * recreates has no callback until setCallBack is called again.
     */
    private CallBack mCallBack;
    private int mHintId;
    private int mTitleId;
    private String mHintString;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // getArguments must be non-null, so create instances through newInstance. Missing keys
        // read as 0 or null, which means no title or hint.
        mHintId = getArguments().getInt(EXTRA_HINT_ID);
        mTitleId = getArguments().getInt(EXTRA_TITLE_ID);
        mHintString = getArguments().getString(EXTRA_HINT_STRING);
        super.onCreate(savedInstanceState);
    }

    public static void show(FragmentActivity activity, String hint, String
            title) {
        // Only the hint goes into the dialog's arguments, and the dialog is shown with an empty
        // tag.
        BaseConfirmDialogFragment mDialogConfirm = newInstance(hint);
        mDialogConfirm.show(activity.getSupportFragmentManager(), "");
    }

    public static BaseConfirmDialogFragment newInstance(int hintId) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_HINT_ID, hintId);
        BaseConfirmDialogFragment fragment = new BaseConfirmDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static BaseConfirmDialogFragment newInstance(int hintId, int titleId) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_HINT_ID, hintId);
        args.putInt(EXTRA_TITLE_ID, titleId);
        BaseConfirmDialogFragment fragment = new BaseConfirmDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static BaseConfirmDialogFragment newInstance(String hintString, int titleId) {
        Bundle args = new Bundle();
        args.putString(EXTRA_HINT_STRING, hintString);
        args.putInt(EXTRA_TITLE_ID, titleId);
        BaseConfirmDialogFragment fragment = new BaseConfirmDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static BaseConfirmDialogFragment newInstance(String hintString) {
        Bundle args = new Bundle();
        args.putString(EXTRA_HINT_STRING, hintString);
        BaseConfirmDialogFragment fragment = new BaseConfirmDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Zero means no id was given, since getInt returns 0 for an absent key.
        if (mTitleId != 0) {
            builder.setTitle(mTitleId);
        }
        if (mHintId != 0) {
            builder.setMessage(mHintId);
        }
        // This is checked after the id, so when both are present the string message replaces the
        // resource one.
        if (mHintString != null) {
            builder.setMessage(mHintString);
        }
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (mCallBack != null) {
                    mCallBack.select();
                }
                if (getTargetFragment() != null) {
                    // The target gets a null Intent, so it must not read extras from this result.
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
                }
            }
        }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancel is not reported to the target fragment; only the callback hears it.
                if (mCallBack != null) {
                    mCallBack.selectCancle();
                }
            }
        });
        return builder.create();
    }

    /**
     * Returns this, so the call can be chained after newInstance.
     */
    public BaseConfirmDialogFragment setCallBack(CallBack callBack) {
        mCallBack = callBack;
        return this;
    }

    public interface CallBack {
        void select();

        void selectCancle();
    }
}
