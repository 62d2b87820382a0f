package com.velvenor.gxjobslearningsystem.entity;

import com.velvenor.gxjobslearningsystem.base.BaseArray;

/**
 * Notice list answer (rDocKnowledgeMain/appgetList.ht).
 */
public class ImportantNoticeList extends BaseArray<ImportantNotice> {
}
