package com.velvenor.gxjobslearningsystem.entity;

import com.velvenor.gxjobslearningsystem.base.BaseModel;

/**
 * One receipt detail row (kept in ReceiptDetailLab).
 */
public class RProInvoiceRecdSub extends BaseModel {
    protected String id;

    public String getId() {
        return id;
    }
}
