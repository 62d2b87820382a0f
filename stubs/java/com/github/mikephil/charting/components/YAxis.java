// Stand-in for com.github.mikephil.charting.components.YAxis (MPAndroidChart 3.x), which no registry
// here serves: a Y axis's settings, kept; the plain bar chart stand-in draws no axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private boolean drawZeroLine;

    /** Zero line drawn or not. */
    public void setDrawZeroLine(boolean drawZeroLine) {
        this.drawZeroLine = drawZeroLine;
    }
}
