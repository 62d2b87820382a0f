// Stand-in for com.github.mikephil.charting.components.ComponentBase (MPAndroidChart 3.x), which no
// registry here serves: the settings a chart part shares. Members carry the names the app calls (see
// the project notes, obfuscated-calls.md); the plain bar chart stand-in keeps them but draws no text.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public abstract class ComponentBase {
    private boolean enabled = true;
    private Typeface typeface;
    private float textSize;
    private int textColor;

    /** Enabled or not. */
    public void f(boolean enabled) {
        this.enabled = enabled;
    }

    /** Typeface of the part's text. */
    public void a(Typeface typeface) {
        this.typeface = typeface;
    }

    /** Text size. */
    public void e(float textSize) {
        this.textSize = textSize;
    }

    /** Text colour. */
    public void c(int textColor) {
        this.textColor = textColor;
    }
}
