package com.velvenor.gxjobslearningsystem.entity;

import com.velvenor.gxjobslearningsystem.base.BaseArray;

/**
 * Score list answer (loadExamByOneApp.ht).
 */
public class MyperformanceList extends BaseArray<Myperformance> {
}
