// Stand-in for com.github.mikephil.charting.components.Legend (MPAndroidChart 3.x), which no registry
// here serves: the legend's settings, kept; the plain bar chart stand-in draws no legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    private LegendForm form;
    private boolean drawInside;

    public enum LegendForm {
        SQUARE
    }

    /** Shape of the legend's colour keys. */
    public void setForm(LegendForm form) {
        this.form = form;
    }

    /** Legend inside the chart or not. */
    public void setDrawInside(boolean drawInside) {
        this.drawInside = drawInside;
    }
}
