package com.velvenor.gxjobslearningsystem.entity;

import com.velvenor.gxjobslearningsystem.base.BaseArray;

/**
 * Post competency list answer (getPostCompetencyApp.ht).
 */
public class Mypostlist extends BaseArray<Mypost> {
}
