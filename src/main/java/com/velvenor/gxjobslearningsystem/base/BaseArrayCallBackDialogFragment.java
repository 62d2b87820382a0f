/*
 * Base for a dialog that lists items of type T and reports the one tapped. Subclasses supply the
 * items through initData and the row text through bindData. On a tap, the item goes to the
 * callback set with setCallBack. When a target fragment is set, it also goes to that fragment's
 * onActivityResult as an extra.
 */
package com.velvenor.gxjobslearningsystem.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.velvenor.gxjobslearningsystem.adapter.ArrayDialogAdapter;

import java.util.ArrayList;

public abstract class BaseArrayCallBackDialogFragment<T> extends DialogFragment {
    public static final String EXTRA_VALUE="com.velvenor.intelligentFarmbyWJ.base.BaseArrayDialogFragment.EXTRA_VALUE";
    private ArrayDialogAdapter<T> mAdapter;
    private CallBack<T> mCallBack;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // initData is called each time the dialog is created, so the list is rebuilt after
        // recreation.
        mAdapter = new ArrayDialogAdapter<T>(initData(), getActivity()) {
            @Override
            public void initializeViews(T object, TextView textView) {
                bindData(object, textView);
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setAdapter(mAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int position) {
                if (mCallBack != null) {
                    mCallBack.select(mAdapter.getItem(position));
                }
                if (getTargetFragment() != null) {
                    Intent intent = new Intent();
                    // This cast needs the items to be BaseModel instances whenever a target
                    // fragment is set; otherwise the tap throws ClassCastException.
                    intent.putExtra(EXTRA_VALUE, (BaseModel) mAdapter.getItem(position));
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                }
            }
        });
        return builder.create();
    }

    protected abstract ArrayList<T> initData();

    public abstract void bindData(T object, TextView textView);

    public BaseArrayCallBackDialogFragment setCallBack(CallBack<T> callBack) {
        mCallBack = callBack;
        return this;
    }

    public interface CallBack<T> {
        void select(T value);
    }
}
