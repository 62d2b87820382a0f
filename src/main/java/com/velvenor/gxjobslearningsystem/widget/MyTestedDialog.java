package com.velvenor.gxjobslearningsystem.widget;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.ui.MyTestDeatilsedFragment;

import java.util.ArrayList;

/**
 * Jumps to a question of a finished paper: lists the question numbers (index + 1) and hands the
 * picked index to the fragment's switchQuestion.
 */
public class MyTestedDialog {
    private final AlertDialog dialog;

    public MyTestedDialog(BaseVolleyActivity activity, final ArrayList<Integer> pages, final MyTestDeatilsedFragment fragment) {
        String[] labels = new String[pages.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(pages.get(i) + 1);
        }
        dialog = new AlertDialog.Builder(activity).setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                fragment.switchQuestion(pages.get(which));
            }
        }).create();
    }

    public void show() {
        dialog.show();
    }
}
