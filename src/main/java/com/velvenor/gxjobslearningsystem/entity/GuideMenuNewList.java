package com.velvenor.gxjobslearningsystem.entity;

import com.velvenor.gxjobslearningsystem.base.BaseArray;

/**
 * Course list answer: rows of RowsBean.
 */
public class GuideMenuNewList extends BaseArray<RowsBean> {
}
