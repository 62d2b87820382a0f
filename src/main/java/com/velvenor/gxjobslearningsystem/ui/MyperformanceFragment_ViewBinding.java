/*
 * Looks up the required chart view by id when constructed and fails with the quoted field name if
 * it is missing or not a BarChart; unbind nulls it and throws if called a second time.
 */
package com.velvenor.gxjobslearningsystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.github.mikephil.charting.charts.BarChart;
import com.velvenor.gxjobslearningsystem.R;

public class MyperformanceFragment_ViewBinding<T extends MyperformanceFragment> implements Unbinder {
  protected T target;

  public MyperformanceFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.chart = finder.findRequiredViewAsType(source, R.id.chart, "field 'chart'", BarChart.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chart = null;

    this.target = null;
  }
}
