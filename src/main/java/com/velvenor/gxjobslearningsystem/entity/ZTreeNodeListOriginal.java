package com.velvenor.gxjobslearningsystem.entity;

import com.velvenor.gxjobslearningsystem.base.BaseArray;

/**
 * Tag list answer (getProjectCodeTree_v293.ht).
 */
public class ZTreeNodeListOriginal extends BaseArray<ZTreeNode> {
}
