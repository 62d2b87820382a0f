// Stand-in for com.github.mikephil.charting.components.Description (MPAndroidChart 3.x), which no
// registry here serves: the chart's description text, of which the app only turns off (setEnabled(false)).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
