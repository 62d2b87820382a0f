package com.velvenor.gxjobslearningsystem.entity;

import com.velvenor.gxjobslearningsystem.base.BaseArray;

/**
 * Reference material list answer (getListByMainidBook.ht).
 */
public class RefercenOriginal extends BaseArray<Refercen> {
}
