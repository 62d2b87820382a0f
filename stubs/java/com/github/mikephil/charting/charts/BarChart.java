// Stand-in for com.github.mikephil.charting.charts.BarChart (MPAndroidChart 3.x), which no registry
// here serves: a View that keeps the data and settings it is given and draws plain bars, one group
// per x step with one bar of each set side by side, heights scaled to the left axis's maximum or the
// highest value, whichever is higher. No axes, labels, legend, animation or zoom.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint barPaint = new Paint();
    private BarData data;
    private float groupSpace;
    private float barSpace;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Bars always fit the view here. */
    public void setFitBars(boolean fitBars) {
    }

    /** No zoom here. */
    public void setScaleEnabled(boolean scaleEnabled) {
    }

    /** Animation along x over the given ms; none here, the bars are drawn at once. */
    public void animateX(int durationMillis) {
    }

    /** Animation along y over the given ms; none here, the bars are drawn at once. */
    public void animateY(int durationMillis) {
    }

    /** Resets zoom; there is none here. */
    public void fitScreen() {
    }

    public BarData getData() {
        return data;
    }

    public BarData getBarData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    /** Groups the bars: one group per x step, {@code groupSpace} between groups and
     *  {@code barSpace} between the bars of a group, in x units. Groups start at the left edge. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        this.groupSpace = groupSpace;
        this.barSpace = barSpace;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        int groups = 0;
        float top = axisLeft.getAxisMaximum();
        for (BarDataSet set : data.getDataSets()) {
            groups = Math.max(groups, set.getEntries().size());
            for (BarEntry entry : set.getEntries()) {
                top = Math.max(top, entry.getY());
            }
        }
        if (groups == 0 || top <= 0) {
            return;
        }
        float groupWidth = data.getGroupWidth(groupSpace, barSpace);
        float unit = getWidth() / (groups * groupWidth);
        float height = getHeight();
        for (int j = 0; j < data.getDataSetCount(); j++) {
            BarDataSet set = data.getDataSets().get(j);
            barPaint.setColor(set.getColor());
            for (int i = 0; i < set.getEntries().size(); i++) {
                float left = (i * groupWidth + groupSpace / 2 + j * (data.getBarWidth() + barSpace) + barSpace / 2) * unit;
                float value = Math.min(Math.max(set.getEntries().get(i).getY(), 0), top);
                canvas.drawRect(left, height - value / top * height, left + data.getBarWidth() * unit, height, barPaint);
            }
        }
    }
}
