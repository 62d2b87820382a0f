package com.velvenor.gxjobslearningsystem.entity;

/**
 * Params of a chart screen: the chart parameter text.
 */
public class ChartParams extends BaseParams {
    private String chartParam;

    public ChartParams(String chartParam) {
        this.chartParam = chartParam;
    }
}
