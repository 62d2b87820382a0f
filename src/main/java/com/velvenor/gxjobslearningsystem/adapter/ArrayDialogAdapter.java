/*
 * Backs a list dialog with an ArrayList: each row is the platform's single-line
 * select_dialog_item, and a subclass decides in initializeViews what that row shows for its item.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of a list dialog: one text line per item, filled by initializeViews.
 */
public abstract class ArrayDialogAdapter<T> extends BaseAdapter {
    private ArrayList<T> list;
    private FragmentActivity activity;

    public ArrayDialogAdapter(ArrayList<T> list, FragmentActivity activity) {
        this.list = list;
        this.activity = activity;
    }

    /**
     * Called on every getView, recycled rows included, so it must set each property it changes.
     */
    public abstract void initializeViews(T object, TextView textView);

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(android.R.layout.select_dialog_item, parent, false);
        }
        // The cast needs the inflated row itself to be a TextView; getItem throws for a position
        // outside the list.
        initializeViews(getItem(position), (TextView) convertView);
        return convertView;
    }
}
