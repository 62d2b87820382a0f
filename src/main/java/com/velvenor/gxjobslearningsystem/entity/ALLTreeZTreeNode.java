package com.velvenor.gxjobslearningsystem.entity;

import com.velvenor.gxjobslearningsystem.base.BaseArray;

/**
 * Chapter tree answer (getCatalogBookTreeApp.ht).
 */
public class ALLTreeZTreeNode extends BaseArray<TreeZTreeNode> {
}
