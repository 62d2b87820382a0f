package com.velvenor.gxjobslearningsystem.entity;

import com.velvenor.gxjobslearningsystem.base.BaseArray;

/**
 * Exam list answer (appGetTrTesttaskList.ht, getTrTesttaskList.ht).
 */
public class MyTestList extends BaseArray<MyTestListBean> {
}
