/*
 * Keeps one process-wide, in-memory list of RProInvoiceRecdSub rows plus an unsaved flag, reached
 * through the lazily created instance from get. Callers fill the list with addAll, empty it with
 * removeAll, and find or delete rows by a case-insensitive id match. The flag changes only through
 * setUnsaved.
 */
package com.velvenor.gxjobslearningsystem.entity;

import android.content.Context;

import com.velvenor.gxjobslearningsystem.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ReceiptDetailLab {
    private static ReceiptDetailLab sLib;
    private Context mAppContext;
    private ArrayList<RProInvoiceRecdSub> mList;
    private boolean isUnsaved=false;

    private ReceiptDetailLab(Context appContext) {
        mAppContext = appContext;
        mList = new ArrayList<>();
    }
    public static ReceiptDetailLab get(Context appContext) {
        if (sLib == null) {
            // Holding the application context rather than the caller's keeps the singleton from
            // retaining an Activity. Only the first call's context is used.
            sLib = new ReceiptDetailLab(appContext.getApplicationContext());
        }
        return sLib;
    }

    public boolean isUnsaved() {
        return isUnsaved;
    }

    public void setUnsaved(boolean unsaved) {
        isUnsaved = unsaved;
        LogUtil.log("isUnSaved="+unsaved);
    }

    public ArrayList<RProInvoiceRecdSub> getList() {
        // The live list is returned, not a copy, so a caller's changes alter the shared state.
        return mList;
    }

    public void addAll(List<RProInvoiceRecdSub> list) {
        mList.addAll(list);
    }
    public void removeAll() {
        mList.clear();
    }

    public void remove(String id) {
        RProInvoiceRecdSub target=null;
        // the last item whose id matches is removed
        for (RProInvoiceRecdSub item : mList) {
            // A null id argument matches nothing, because equalsIgnoreCase returns false for null.
            // A row whose own id is null makes getId().equalsIgnoreCase throw
            // NullPointerException.
            if (item.getId().equalsIgnoreCase(id)) {
                target=item;
            }
        }
        if (target!=null) {
            mList.remove(target);
        }
    }

    public RProInvoiceRecdSub getItem(String id) {
        for (RProInvoiceRecdSub proInvoiceRecdSub : mList) {
            // Returns the first match, whereas remove deletes the last one, so with duplicate ids
            // the two methods act on different rows.
            if (proInvoiceRecdSub.getId().equalsIgnoreCase(id)) {
                return proInvoiceRecdSub;
            }
        }
        return null;
    }
}
