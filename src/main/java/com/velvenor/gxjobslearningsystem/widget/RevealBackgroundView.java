package com.velvenor.gxjobslearningsystem.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The background view of the attendance screen's layout; nothing in the code animates it, so it
 * is a plain view.
 */
public class RevealBackgroundView extends View {

    public RevealBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
