// Stand-in for com.amulyakhare.textdrawable.TextDrawable, which no registry here serves: a drawable
// that draws a text in white on a round shape of one colour: builder().beginConfig() begins the
// settings, size(int) sets the size, endConfig() ends them, buildRound(String, int) builds the round
// drawable.
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class TextDrawable extends Drawable {
    private final String text;
    private final int size;
    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private TextDrawable(String text, int color, int size) {
        this.text = text;
        this.size = size;
        shapePaint.setColor(color);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        float radius = Math.min(r.width(), r.height()) / 2f;
        canvas.drawCircle(r.exactCenterX(), r.exactCenterY(), radius, shapePaint);
        if (text != null) {
            // Text half as high as the shape, centred on it.
            textPaint.setTextSize(radius);
            float baseline = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(text, r.exactCenterX(), baseline, textPaint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        shapePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shapePaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        /** Width and height in px; -1 (no size of its own) fills the bounds it is given. */
        private int size = -1;

        /** Begins the settings. */
        public Builder beginConfig() {
            return this;
        }

        /** Width and height of the drawable in px. */
        public Builder size(int size) {
            this.size = size;
            return this;
        }

        /** Ends the settings. */
        public Builder endConfig() {
            return this;
        }

        /** A round drawable of {@code color} with {@code text} on it. */
        public TextDrawable buildRound(String text, int color) {
            return new TextDrawable(text, color, size);
        }
    }
}
