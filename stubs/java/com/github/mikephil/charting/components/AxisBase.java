// Stand-in for com.github.mikephil.charting.components.AxisBase (MPAndroidChart 3.x), which no
// registry here serves: the settings both axes share, kept; the plain bar chart stand-in reads the
// left axis's maximum and draws no axis. Members carry the names the app calls (see
// the project notes, obfuscated-calls.md).
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private float axisMinimum;
    private float axisMaximum;

    /** Axis line drawn or not. */
    public void e(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    /** Labels drawn or not. */
    public void a(boolean drawLabels) {
        this.drawLabels = drawLabels;
    }

    /** Lowest value of the axis. */
    public void a(float axisMinimum) {
        this.axisMinimum = axisMinimum;
    }

    /** Highest value of the axis. */
    public void b(float axisMaximum) {
        this.axisMaximum = axisMaximum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }
}
