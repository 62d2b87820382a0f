// Stand-in for com.github.mikephil.charting.formatter.ValueFormatter (MPAndroidChart 3.x), which no
// registry here serves: turns an axis value into label text. a(float, AxisBase) is the name the app
// overrides (see the project notes, obfuscated-calls.md); the plain bar chart stand-in draws no labels.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {

    /** Label text for {@code value} on {@code axis}. */
    public abstract String a(float value, AxisBase axis);
}
