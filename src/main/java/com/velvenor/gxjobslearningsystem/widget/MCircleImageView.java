package com.velvenor.gxjobslearningsystem.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A circular ImageView for list icons; the same as RoundImageView.
 */
public class MCircleImageView extends RoundImageView {

    public MCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
