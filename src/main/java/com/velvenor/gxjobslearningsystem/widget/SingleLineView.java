/*
 * Builds a horizontal form row in code. It holds a label taken from the layout's android:text and
 * a single-line input, hinted from android:hint, that takes the remaining width; getTextContent
 * returns the input's text trimmed.
 */
package com.velvenor.gxjobslearningsystem.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One form row: a label (android:text) and a one-line input (android:hint) whose text
 * getTextContent returns.
 */
public class SingleLineView extends LinearLayout {
    private final EditText contentView;

    public SingleLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Indices into the returned array follow the order of the requested attributes: 0 is text
        // and 1 is hint.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        TextView labelView = new TextView(context);
        labelView.setText(a.getText(0));
        contentView = new EditText(context);
        contentView.setSingleLine(true);
        contentView.setHint(a.getText(1));
        a.recycle();
        addView(labelView);
        // A width of 0 with a weight of 1 lets the input fill whatever width the label leaves.
        addView(contentView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public String getTextContent() {
        return contentView.getText().toString().trim();
    }
}
