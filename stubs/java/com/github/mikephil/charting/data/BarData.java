// Stand-in for com.github.mikephil.charting.data.BarData (MPAndroidChart 3.x), which no registry here
// serves: the bar sets a chart shows, with the bar width.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class BarData {
    private final List<BarDataSet> dataSets;
    /** Bar width in x units (1 = one x step). */
    private float barWidth = 0.85f;
    private int valueTextColor;
    private float valueTextSize;

    public BarData(BarDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public List<BarDataSet> getDataSets() {
        return dataSets;
    }

    /** Number of sets. */
    public int getDataSetCount() {
        return dataSets.size();
    }

    /** Bar width in x units. */
    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public float getBarWidth() {
        return barWidth;
    }

    /** Colour of the value text over the bars; kept, the plain chart draws no values. */
    public void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }

    /** Size of the value text over the bars; kept, the plain chart draws no values. */
    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    /** Width of one group, one bar of each set side by side, in x units. */
    public float getGroupWidth(float groupSpace, float barSpace) {
        return dataSets.size() * (barWidth + barSpace) + groupSpace;
    }
}
