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

/**
 * Bar chart of the user's exam scores next to the average score, one group per exam, with exam
 * titles as X labels.
 */
public class MyperformanceFragment extends BaseFragment {
    @BindView(R.id.chart)
    BarChart chart;
    Unbinder unbinder;
    private HashMap<String, String> params;
    private List<BarEntry> examEntries;
    private List<String> titles;
    /**
     * The same value is passed to both Y axes in setupChart.
     */
    private float axisMax = 100f;
    private List<BarEntry> avgEntries;
    private Typeface typeface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myperformance, container, false);
        unbinder = ButterKnife.bind(this, view);
        // These lists are created once per view, and the response only appends to them.
        examEntries = new ArrayList<>();
        avgEntries = new ArrayList<>();
        typeface = Typeface.MONOSPACE;//等宽字体
        chart.getDescription().f(false);
        chart.setFitBars(true);
        chart.setScaleEnabled(true);
        chart.a(500);
        chart.b(500);
        chart.getXAxis().f(90f);
        chart.setBackgroundResource(R.drawable.fade_blue);
        chart.k();
        loadPerformance();
        return view;
    }

    /**
     * Posts the user's job number and member code. The error callback does nothing, so a failed
     * request leaves the chart without data.
     */
    private void loadPerformance() {
        String url = ApiConst.getUrl("/velvenorUI/DigitalTrainPlatform/standard/ExamManage/trTesttaskList/loadExamByOneApp.ht");
        params = new HashMap<>();
        params.put("jobNo", mCurrentUser.getJobNumber());
        params.put("memberCode", mCurrentUser.getMemberCode());
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {

            }

            @Override
            public void onVolleyResponse(String response) {
                MyperformanceList list = new Gson().fromJson(response, MyperformanceList.class);
                ArrayList<Myperformance> data1 = list.getRows();
                titles = new ArrayList<>();
                // Null or empty rows skip setupChart entirely, as does a screen already left (its
                // chart is unbound).
                if (data1 != null && data1.size() > 0 && chart != null) {
                    for (int i = 0; i < data1.size(); i++) {
                        Myperformance data = data1.get(i);
                        //根据实体对象的数据添加坐标点
                        BarEntry barEntry = new BarEntry(i, data.getExamScore());
                        BarEntry barEntry1 = new BarEntry(i, (float) data.getAvgScore());
                        examEntries.add(barEntry);
                        avgEntries.add(barEntry1);
                        titles.add(data.getExamTitle());

                    }
                    setupChart();
                }
            }
        });
    }
    /**
     * True only for text with a dot whose digits after it parse to zero: "3.0" gives true, "3.5"
     * false, and "3" or empty false.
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
        legend.a(Legend.LegendForm.SQUARE);//线条形状，
        legend.a(typeface);//标签的typeface
        legend.e(11f);//标签字体大小
        legend.c(Color.BLACK);//标签字体颜色
        legend.a(false);// 是否设置图表为下标的样式排列在下方
        XAxis xAxis = chart.getXAxis();
        xAxis.a(XAxis.XAxisPosition.BOTTOM);//X轴显示位置
        xAxis.a(typeface);//标签字体
        xAxis.e(10f);//字体大小
        xAxis.e(false);//是否绘制X轴线
        xAxis.b(true);//是否绘制网格线
        xAxis.c(Color.BLACK);//字体颜色
        xAxis.a(false);//是否绘制标签
        xAxis.b((float) examEntries.size());//X轴显示的范围
        xAxis.d(true);//设置X轴自定义坐标宽度
        xAxis.c(true);
        xAxis.a(0f);
        xAxis.a(titles.size());
        xAxis.a(XAxis.XAxisPosition.BOTTOM);
        xAxis.a(new ValueFormatter() {
            @Override
            public String a(float value, AxisBase axis) {
                // 只为整数位置显示标题
                if (value != 0f && !isWholeNumber(String.valueOf(value))) {
                    return "";
                }
                int pos = (int) value;
                try {
                    return titles.get(pos);
                } catch (java.lang.IndexOutOfBoundsException e) {
                    axis.e(false);
                    return "";
                }

            }
        });

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.a(typeface);
        leftAxis.c(ColorTemplate.getHoloBlue());//网格线颜色
        leftAxis.b(axisMax);//最大数值
        leftAxis.a(0f);//最小数值
        leftAxis.a(true);//绘制左边Y轴
        leftAxis.e(false);//是否绘制顶部Y线

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.a(typeface);
        rightAxis.c(ColorTemplate.getHoloBlue());
        rightAxis.b(axisMax);
        rightAxis.a(0f);
        rightAxis.a(false);//是否右边Y轴
        rightAxis.g(false);
        rightAxis.e(false);

        // set data
        if (chart.getData() == null || (((BarData) chart.getData()).d() <= 0)) {
            // create a dataset and give it a type
            int setCount = examEntries.size() + avgEntries.size();
            BarDataSet set1 = new BarDataSet(examEntries, "我的成绩");
            BarDataSet set2 = new BarDataSet(avgEntries, "平均分");
            set2.c(Color.RED);
            BarData data = new BarData(set1, set2);
            data.a(0.4f);//设置柱形的宽度
            data.b(Color.BLACK);
            data.b(10f);//柱形上的字号
            chart.setData(data);
        }

        chart.getBarData().a(0.4f);
        chart.getXAxis().b(chart.getBarData().a(0.04f, 0.06f) * titles.size());
        chart.a(0f, 0.04f, 0.06f);
        chart.invalidate();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
