package com.velvenor.gxjobslearningsystem.entity;

import com.velvenor.gxjobslearningsystem.base.BaseArray;

/**
 * Study list answer (getStudyByOneApp.ht).
 */
public class MystudyList extends BaseArray<Mystudy> {
}
