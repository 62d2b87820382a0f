/*
 * Builds a picker with two rows, without a layout file. onCreateDialog stacks the camera row above
 * the album row in a vertical LinearLayout and wraps it in an AlertDialog. The caller sets a
 * listener with setListener before the rows are tapped. A tap first dismisses the dialog and then
 * calls onCameraClick or onAlbumClick with the tapped TextView, or calls nothing if no listener
 * was set.
 */
package com.velvenor.gxjobslearningsystem.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.gxjobslearningsystem.utils.ViewUtil;

/**
 * Asks where a picture comes from: 拍照 (camera) or 相册 (album). A tap closes the dialog and
 * tells the listener, passing the tapped row.
 */
public class SelectCameraOrAlbumDialog extends DialogFragment {
    private OnCOrAClickListener listener;

    /**
     * Returns this, so it can be chained before showing, e.g. new
     * SelectCameraOrAlbumDialog().setListener(l).
     */
    public SelectCameraOrAlbumDialog setListener(OnCOrAClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(row("拍照", true));
        layout.addView(row("相册", false));
        return new AlertDialog.Builder(getActivity()).setView(layout).create();
    }

    private TextView row(String text, final boolean camera) {
        TextView row = new TextView(getActivity());
        // A padding of 16 goes through ViewUtil.dip2px and is used on all four sides, so both rows
        // get the same tap area.
        int padding = ViewUtil.dip2px(getActivity(), 16);
        row.setPadding(padding, padding, padding, padding);
        row.setText(text);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so whatever the listener opens
                // starts after the dialog is already closing.
                dismiss();
                if (listener != null) {
                    if (camera) {
                        listener.onCameraClick(v);
                    } else {
                        listener.onAlbumClick(v);
                    }
                }
            }
        });
        return row;
    }

    public interface OnCOrAClickListener {
        void onCameraClick(View view);

        void onAlbumClick(View view);
    }
}
