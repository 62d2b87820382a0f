// Stand-in for com.github.mikephil.charting.components.XAxis (MPAndroidChart 3.x), which no registry
// here serves: the X axis's settings, kept; the plain bar chart stand-in draws no axis.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class XAxis extends AxisBase {
    private XAxisPosition position;
    private float labelRotationAngle;
    private boolean drawGridLines = true;
    private boolean granularityEnabled;
    private boolean centerAxisLabels;
    private int labelCount;
    private ValueFormatter valueFormatter;

    public enum XAxisPosition {
        BOTTOM
    }

    /** Where the axis sits. */
    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    /** Label rotation in degrees. */
    public void setLabelRotationAngle(float labelRotationAngle) {
        this.labelRotationAngle = labelRotationAngle;
    }

    /** Grid lines drawn or not. */
    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    /** Labels only at whole steps or not. */
    public void setGranularityEnabled(boolean granularityEnabled) {
        this.granularityEnabled = granularityEnabled;
    }

    /** Labels centred between steps or not. */
    public void setCenterAxisLabels(boolean centerAxisLabels) {
        this.centerAxisLabels = centerAxisLabels;
    }

    /** Number of labels. */
    public void setLabelCount(int labelCount) {
        this.labelCount = labelCount;
    }

    /** Turns axis values into label text. */
    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }
}
