// Stand-in for com.github.mikephil.charting.formatter.ValueFormatter (MPAndroidChart 3.x), which no
// registry here serves: turns an axis value into label text; the plain bar chart stand-in draws no
// labels.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {

    /** Label text for {@code value} on {@code axis}. */
    public abstract String getAxisLabel(float value, AxisBase axis);
}
