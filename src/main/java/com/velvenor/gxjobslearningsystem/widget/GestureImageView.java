/*
 * Lets an image view be pinch-zoomed. Each touch event first goes to a scale detector, whose
 * callback multiplies a kept scale factor, clamps it between 1 and 4, and applies it to the view's
 * own X and Y scale.
 */
package com.velvenor.gxjobslearningsystem.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that zooms with two fingers (1x to 4x); taps still reach its click listener.
 */
public class GestureImageView extends ImageView {
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The product is clamped: at 3.5, a factor of 1.5 gives 5.25, which is held to 4.
                // A factor below 1 at scale 1 stays at 1.
                scale = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // While a pinch is in progress the event counts as consumed; otherwise normal handling
        // runs, so clicks still arrive.
        return scaleDetector.isInProgress() || super.onTouchEvent(event);
    }
}
