// Stand-in for com.github.mikephil.charting.data.BarDataSet (MPAndroidChart 3.x), which no registry
// here serves: a labelled list of bars in one colour.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class BarDataSet {
    private final List<BarEntry> entries;
    private final String label;
    private int color = Color.rgb(140, 234, 255);

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<BarEntry> getEntries() {
        return entries;
    }

    /** Colour of the set's bars. */
    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
