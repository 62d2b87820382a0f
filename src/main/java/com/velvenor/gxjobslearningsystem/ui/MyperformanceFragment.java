/*
 * Charts the current user's exam scores against the average score as grouped bars. onCreateView
 * binds and configures the chart, then loadPerformance posts the user's job number and member
 * code. Each returned row adds one exam bar and one average bar at the same x index, and its exam
 * title. setupChart then styles the legend and axes, creates the two data sets on first use and
 * spreads the pairs into groups along the x axis.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.Gson;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BaseFragment;
import com.velvenor.gxjobslearningsystem.common.ApiConst;
import com.velvenor.gxjobslearningsystem.common.VolleyResponse;
import com.velvenor.gxjobslearningsystem.entity.Myperformance;
import com.velvenor.gxjobslearningsystem.entity.MyperformanceList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyperformanceFragment extends BaseFragment {
    @BindView(R.id.chart)
    BarChart chart;
    Unbinder unbinder;
    private HashMap<String, String> params;
    private List<BarEntry> examEntries;
    /**
     * Exam titles by x index, read by the axis label formatter; replaced with a new list on every
     * reply.
     */
    private List<String> titles;
    /**
     * Upper bound of both Y axes, so scores are drawn on a fixed 0 to 100 scale.
     */
    private float axisMax = 100f;
    private List<BarEntry> avgEntries;
    private Typeface typeface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myperformance, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The entry lists must exist before the reply arrives, because the callback appends to
        // them.
        examEntries = new ArrayList<>();
        avgEntries = new ArrayList<>();
        typeface = Typeface.MONOSPACE;//等宽字体
        chart.getDescription().setEnabled(false);
        chart.setFitBars(true);
        chart.setScaleEnabled(true);
        chart.animateX(500);
        chart.animateY(500);
        chart.getXAxis().setLabelRotationAngle(90f);
        chart.setBackgroundResource(R.drawable.fade_blue);
        chart.fitScreen();
        loadPerformance();
        return view;
    }

    private void loadPerformance() {
        String url = ApiConst.getUrl("/velvenorUI/DigitalTrainPlatform/standard/ExamManage/trTesttaskList/loadExamByOneApp.ht");
        params = new HashMap<>();
        params.put("jobNo", mCurrentUser.getJobNumber());
        params.put("memberCode", mCurrentUser.getMemberCode());
        mActivity.volleyPost(url, params, new VolleyResponse() {
            // A failed request is ignored, leaving the chart without data.
            @Override
            public void onVolleyError(VolleyError error) {

            }

            @Override
            public void onVolleyResponse(String response) {
                MyperformanceList list = new Gson().fromJson(response, MyperformanceList.class);
                ArrayList<Myperformance> rows = list.getRows();
                titles = new ArrayList<>();
                // Null or empty rows skip setupChart entirely, as does a screen already left (its
                // chart is unbound).
                if (rows != null && rows.size() > 0 && chart != null) {
                    for (int i = 0; i < rows.size(); i++) {
                        Myperformance data = rows.get(i);
                        //根据实体对象的数据添加坐标点
                        BarEntry examEntry = new BarEntry(i, data.getExamScore());
                        BarEntry avgEntry = new BarEntry(i, (float) data.getAvgScore());
                        examEntries.add(examEntry);
                        avgEntries.add(avgEntry);
                        titles.add(data.getExamTitle());

                    }
                    setupChart();
                }
            }
        });
    }
    /**
     * Tells whether a decimal string has a zero fraction by parsing the digits after the first
     * dot: "3.0" gives 0 and true, while "2.5" gives 5 and false. A string without a dot, or an
     * empty or null one, returns false.
     */
    private boolean isWholeNumber(String strValue) {
        if (!TextUtils.isEmpty(strValue)) {
            if (strValue.contains(".")) {
                int point = Integer.valueOf(strValue.substring(strValue.indexOf(".") + 1));
                return point == 0;
            }
        }
        return false;
    }
    /**
     * 初始化图表
     */
    private void setupChart() {
        Legend legend = chart.getLegend();
        legend.setForm(Legend.LegendForm.SQUARE);//线条形状，
        legend.setTypeface(typeface);//标签的typeface
        legend.setTextSize(11f);//标签字体大小
        legend.setTextColor(Color.BLACK);//标签字体颜色
        legend.setDrawInside(false);// 是否设置图表为下标的样式排列在下方
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//X轴显示位置
        xAxis.setTypeface(typeface);//标签字体
        xAxis.setTextSize(10f);//字体大小
        xAxis.setDrawAxisLine(false);//是否绘制X轴线
        xAxis.setDrawGridLines(true);//是否绘制网格线
        xAxis.setTextColor(Color.BLACK);//字体颜色
        xAxis.setDrawLabels(false);//是否绘制标签
        // Provisional range; the last steps of this method replace it with the grouped width.
        xAxis.setAxisMaximum((float) examEntries.size());//X轴显示的范围
        xAxis.setGranularityEnabled(true);//设置X轴自定义坐标宽度
        xAxis.setCenterAxisLabels(true);
        xAxis.setAxisMinimum(0f);
        xAxis.setLabelCount(titles.size());
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // 只为整数位置显示标题
                if (value != 0f && !isWholeNumber(String.valueOf(value))) {
                    return "";
                }
                // Only whole positions reach here, with 0 let through by the shortcut above. Value
                // 2.0 gives "2.0", which isWholeNumber accepts, so the label is titles.get(2),
                // while 1.5 returns an empty label. A position past the last title is caught,
                // turns off the axis line and also yields an empty label.
                int pos = (int) value;
                try {
                    return titles.get(pos);
                } catch (java.lang.IndexOutOfBoundsException e) {
                    axis.setDrawAxisLine(false);
                    return "";
                }

            }
        });

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTypeface(typeface);
        leftAxis.setTextColor(ColorTemplate.getHoloBlue());//网格线颜色
        leftAxis.setAxisMaximum(axisMax);//最大数值
        leftAxis.setAxisMinimum(0f);//最小数值
        leftAxis.setDrawLabels(true);//绘制左边Y轴
        leftAxis.setDrawAxisLine(false);//是否绘制顶部Y线

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setTypeface(typeface);
        rightAxis.setTextColor(ColorTemplate.getHoloBlue());
        rightAxis.setAxisMaximum(axisMax);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setDrawLabels(false);//是否右边Y轴
        rightAxis.setDrawZeroLine(false);
        rightAxis.setDrawAxisLine(false);

        // set data
        if (chart.getData() == null || (chart.getData().getDataSetCount() <= 0)) {
            // create a dataset and give it a type
            int setCount = examEntries.size() + avgEntries.size();
            // Data sets are created only when the chart has none, so the first call wires the two
            // entry lists in; the exam set keeps the default colour and the average set is red.
            BarDataSet set1 = new BarDataSet(examEntries, "我的成绩");
            BarDataSet set2 = new BarDataSet(avgEntries, "平均分");
            set2.setColor(Color.RED);
            BarData data = new BarData(set1, set2);
            data.setBarWidth(0.4f);//设置柱形的宽度
            data.setValueTextColor(Color.BLACK);
            data.setValueTextSize(10f);//柱形上的字号
            chart.setData(data);
        }

        // The bar width is applied again to the current data even when the existing sets were
        // kept.
        chart.getBarData().setBarWidth(0.4f);
        // The x range is sized to fit every group: group width is 2 × (0.4 bar + 0.06 space) +
        // 0.04 = 0.96, so five exams give a maximum of 4.8.
        chart.getXAxis().setAxisMaximum(chart.getBarData().getGroupWidth(0.04f, 0.06f) * titles.size());
        // The first group starts at x = 0, and the spacings must be the same as in the width
        // calculation above so that the groups fill the range exactly.
        chart.groupBars(0f, 0.04f, 0.06f);
        chart.invalidate();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the chart field, which the reply callback checks before drawing.
        unbinder.unbind();
    }
}
