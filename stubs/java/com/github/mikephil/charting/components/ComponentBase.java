// Stand-in for com.github.mikephil.charting.components.ComponentBase (MPAndroidChart 3.x), which no
// registry here serves: the settings a chart part shares; the plain bar chart stand-in keeps them but
// draws no text.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public abstract class ComponentBase {
    private boolean enabled = true;
    private Typeface typeface;
    private float textSize;
    private int textColor;

    /** Enabled or not. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Typeface of the part's text. */
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    /** Text size. */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /** Text colour. */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
