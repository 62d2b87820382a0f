/*
 * The whole layout is built in code: a horizontal LinearLayout holds a ProgressBar and a TextView,
 * with 16dp padding. The constructor is private, so instances come only from createDialog; callers
 * then set the message and show the dialog.
 */
package com.velvenor.gxjobslearningsystem.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvenor.gxjobslearningsystem.utils.ViewUtil;

/**
 * A spinner with a message, not cancelable by touching outside. setMessage, setMessageText and
 * setLoadingMessage are the same call under three names.
 */
public class CustomProgressDialog extends Dialog {
    /**
     * The only view kept; setMessage writes to it.
     */
    private final TextView messageView;

    private CustomProgressDialog(Context context) {
        super(context);
        // Must come before setContentView, since a window feature cannot be requested once content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // At a density of 2.0 this is (int)(16 * 2 + 0.5) = 32 pixels.
        int padding = ViewUtil.dip2px(context, 16);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        // Left padding only, to separate the text from the spinner.
        messageView.setPadding(padding, 0, 0, 0);
        layout.addView(messageView);
        setContentView(layout);
        // The back key can still cancel the dialog, because setCancelable is left at its default.
        setCanceledOnTouchOutside(false);
    }

    /**
     * A dialog made for an activity has it as its owner activity.
     */
    public static CustomProgressDialog createDialog(Context context) {
        CustomProgressDialog dialog = new CustomProgressDialog(context);
        // With an application context no owner is set, and getOwnerActivity returns null.
        if (context instanceof Activity) {
            dialog.setOwnerActivity((Activity) context);
        }
        return dialog;
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setMessageText(String message) {
        setMessage(message);
    }

    public void setLoadingMessage(String message) {
        setMessage(message);
    }
}
