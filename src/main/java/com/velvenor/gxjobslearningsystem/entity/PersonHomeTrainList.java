package com.velvenor.gxjobslearningsystem.entity;

import com.velvenor.gxjobslearningsystem.base.BaseArray;

/**
 * Training list answer (getMyTrClassList.ht).
 */
public class PersonHomeTrainList extends BaseArray<PersonHomeTrain> {
}
