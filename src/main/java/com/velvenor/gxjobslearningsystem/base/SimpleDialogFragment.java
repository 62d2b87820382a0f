/*
 * newInstance stores four string ids in the arguments, and onCreateDialog reads them back to build
 * an AlertDialog. Each button calls sendChoice, which calls the target fragment's onActivityResult
 * directly. The target comes from setTargetFragment, as BaseFragment.showDialog sets it. Closing
 * the dialog without pressing a button, for example with back, sends no result.
 */
package com.velvenor.gxjobslearningsystem.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Title, message and two buttons. Either button answers the target fragment's onActivityResult
 * with RESULT_OK and EXTRA_CHOICE: 1 for the positive button, 0 for the negative one.
 */
public class SimpleDialogFragment extends DialogFragment {
    /**
     * Receivers read it as an int extra; only 0 and 1 are ever put.
     */
    public static final String EXTRA_CHOICE = "com.velvenor.managesystem.EXTRA_CHOICE";
    private static final String EXTRA_TITLE_ID = "com.velvenor.managesystem.ui.EXTRA_TITLE_ID";
    private static final String EXTRA_MESSAGE_ID = "com.velvenor.managesystem.ui.EXTRA_MESSAGE_ID";
    private static final String EXTRA_POSITIVE_ID = "com.velvenor.managesystem.ui.EXTRA_POSITIVE_ID";
    private static final String EXTRA_NEGATIVE_ID = "com.velvenor.managesystem.ui.EXTRA_NEGATIVE_ID";

    /**
     * String ids; a positiveId of 0 gives the default OK label.
     */
    public static DialogFragment newInstance(int titleId, int messageId, int positiveId, int negativeId) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_TITLE_ID, titleId);
        args.putInt(EXTRA_MESSAGE_ID, messageId);
        args.putInt(EXTRA_POSITIVE_ID, positiveId);
        args.putInt(EXTRA_NEGATIVE_ID, negativeId);
        SimpleDialogFragment fragment = new SimpleDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Needs the arguments newInstance sets; an instance made without them has null here.
        Bundle args = getArguments();
        // getInt gives 0 for a missing key, which also selects the default OK label.
        int positiveId = args.getInt(EXTRA_POSITIVE_ID);
        return new AlertDialog.Builder(getActivity())
                .setTitle(args.getInt(EXTRA_TITLE_ID))
                .setMessage(args.getInt(EXTRA_MESSAGE_ID))
                .setPositiveButton(positiveId == 0 ? android.R.string.ok : positiveId, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendChoice(1);
                    }
                })
                .setNegativeButton(args.getInt(EXTRA_NEGATIVE_ID), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendChoice(0);
                    }
                })
                .create();
    }

    private void sendChoice(int choice) {
        if (getTargetFragment() != null) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_CHOICE, choice);
            // Both buttons send RESULT_OK, so only EXTRA_CHOICE tells them apart.
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        }
    }
}
