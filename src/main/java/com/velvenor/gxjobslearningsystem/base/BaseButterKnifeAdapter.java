package com.velvenor.gxjobslearningsystem.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import butterknife.ButterKnife;

/**
 * Adapter over a list kept by reference (callers change the list and call notifyDataSetChanged).
 * Each row inflates setLayoutId() once and keeps the holder from initHolder as its tag; initView
 * fills it for the item at the position.
 */
public abstract class BaseButterKnifeAdapter<T> extends BaseAdapter {
    protected BaseVolleyActivity context;
    private ArrayList<T> list;

    /**
     * Both may be null; a null list counts as empty.
     */
    public BaseButterKnifeAdapter(BaseVolleyActivity context, ArrayList<T> list) {
        this.context = context;
        this.list = list;
    }

    protected abstract int setLayoutId();

    protected abstract BaseViewHolder initHolder(View view);

    protected abstract void initView(T item, BaseViewHolder holder, int position);

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
        BaseViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(setLayoutId(), parent, false);
            holder = initHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BaseViewHolder) convertView.getTag();
        }
        initView(getItem(position), holder, position);
        return convertView;
    }

    /**
     * Row holder; binds its @BindView fields to the row with ButterKnife.
     */
    public class BaseViewHolder {
        protected BaseViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
