package com.velvenor.gxjobslearningsystem.entity;

import com.velvenor.gxjobslearningsystem.base.BaseArray;

/**
 * Wrong-question list answer (getErrorList.ht).
 */
public class PersonHomeWrongList extends BaseArray<PersonHomeWrong> {
}
