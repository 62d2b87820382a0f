// Stand-in for com.github.mikephil.charting.components.AxisBase (MPAndroidChart 3.x), which no
// registry here serves: the settings both axes share, kept; the plain bar chart stand-in reads the
// left axis's maximum and draws no axis.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private float axisMinimum;
    private float axisMaximum;

    /** Axis line drawn or not. */
    public void setDrawAxisLine(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    /** Labels drawn or not. */
    public void setDrawLabels(boolean drawLabels) {
        this.drawLabels = drawLabels;
    }

    /** Lowest value of the axis. */
    public void setAxisMinimum(float axisMinimum) {
        this.axisMinimum = axisMinimum;
    }

    /** Highest value of the axis. */
    public void setAxisMaximum(float axisMaximum) {
        this.axisMaximum = axisMaximum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }
}
