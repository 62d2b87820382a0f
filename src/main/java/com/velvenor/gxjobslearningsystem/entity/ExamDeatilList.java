package com.velvenor.gxjobslearningsystem.entity;

import com.velvenor.gxjobslearningsystem.base.BaseArray;

/**
 * Questions of one paper (appGetListForPaper.ht).
 */
public class ExamDeatilList extends BaseArray<ExamDeatil> {
}
