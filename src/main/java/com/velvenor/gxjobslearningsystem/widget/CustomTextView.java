/*
 * Fills a text view's background with a single colour on rounded corners; each setSolidColor call
 * replaces the background with a newly built drawable.
 */
package com.velvenor.gxjobslearningsystem.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose background can be filled with one colour (rounded corners).
 */
public class CustomTextView extends TextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSolidColor(int color) {
        GradientDrawable background = new GradientDrawable();
        // Four density-independent pixels converted to pixels: on a screen of density 2.0 the
        // radius is 8 px.
        background.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        background.setColor(color);
        setBackgroundDrawable(background);
    }
}
