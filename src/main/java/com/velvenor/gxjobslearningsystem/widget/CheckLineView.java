package com.velvenor.gxjobslearningsystem.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * One settings row with an on/off box (its label is android:text).
 */
public class CheckLineView extends CheckBox {

    public CheckLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
