/*
 * Dialog fragment that shows a message in the progress layout and cannot be closed by tapping
 * outside it. newInstance puts the message in the arguments under a fixed key, and onCreateDialog
 * reads it back each time the dialog is built, so the text survives the fragment being recreated.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.velvenor.gxjobslearningsystem.R;

public class MyProgressDialog extends DialogFragment {
    private AlertDialog mAlertDialog;
    private String mMessage = "";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Requires the arguments set by newInstance; a fragment made with the plain constructor
        // has no arguments bundle.
        mMessage = (String) getArguments().getSerializable("com.velvenor.managesystem.ui.ProgressDialog.EXTRA_VALUE");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = getActivity().getLayoutInflater().inflate(R.layout.layout_progress_dialog, null);
        TextView tx = (TextView) v.findViewById(R.id.message);
        tx.setText(mMessage);
        builder.setView(v);
        mAlertDialog = builder.create();
        // Only outside touches are blocked; the dialog keeps the default cancelable setting.
        mAlertDialog.setCanceledOnTouchOutside(false);
        return mAlertDialog;
    }

    public static MyProgressDialog newInstance(String message) {
        Bundle args = new Bundle();
        // This key must match the one read in onCreateDialog.
        args.putSerializable(
                "com.velvenor.managesystem.ui.ProgressDialog.EXTRA_VALUE"
                , message);
        MyProgressDialog fragment = new MyProgressDialog();

        fragment.setArguments(args);
        return fragment;
    }

}
