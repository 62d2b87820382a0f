/*
 * Fills one row per Mystudy record. initHolder wraps a row view in an ItemViewHolder and initView
 * casts the item. bindItem splits the remark at dashes into month and year, and prints the two
 * time values with two decimals and a 分钟 suffix. An empty remark, or one without a dash, shows the
 * month placeholder and hides the year.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BaseButterKnifeAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.entity.Mystudy;

import java.util.ArrayList;

public class MyStudyAdapter extends BaseButterKnifeAdapter {
    class ItemViewHolder extends BaseButterKnifeAdapter<Mystudy>.BaseViewHolder {
        @BindView(R.id.tv_month)
        TextView tvMonth;
        @BindView(R.id.tv_pjfz)
        TextView tvPjfz;
        @BindView(R.id.tv_xxfz)
        TextView tvXxfz;
        @BindView(R.id.tv_year)
        TextView tvYear;

        protected ItemViewHolder(View convertView) {
            super(convertView);
        }
    }

    @Override
    protected void initView(Object item, BaseViewHolder viewHolder, int position) {
        bindItem(((Mystudy) item), viewHolder, position);
    }

    public MyStudyAdapter(BaseVolleyActivity context, ArrayList list) {
        super(context, list);
        this.context = context;
    }

    /**
     * The adapter always reports non-empty, so an attached AdapterView does not show its empty
     * view even when there are no records.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_my_study;
    }

    @Override
    protected BaseButterKnifeAdapter<Mystudy>.BaseViewHolder initHolder(View convertView) {
        return new ItemViewHolder(convertView);
    }

    protected void bindItem(Mystudy mystudy, BaseButterKnifeAdapter<Mystudy>.BaseViewHolder holder, int position) {
        // The cast holds because initHolder creates only ItemViewHolder instances.
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // remark holds "year-month"
        String remark = mystudy.getRemark();
        // A remark of "24-5" gives month "5月" and year "/24". Only the first two parts are read,
        // so any extra dash-separated part is ignored. The -1 limit keeps empty parts, so "24-"
        // and "-" still give two.
        if (!TextUtils.isEmpty(remark)) {
            if (remark.contains("-")) {
                String[] parts = remark.split("-", -1);
                // Reading parts[1] stays in bounds, because a remark that contains a dash always
                // splits into at least two parts here.
                if (!TextUtils.isEmpty(parts[1])) {
                    viewHolder.tvMonth.setText(String.format("%s月", parts[1]));
                } else {
                    viewHolder.tvMonth.setText("暂无数据");
                }
                if (!TextUtils.isEmpty(parts[0])) {
                    // The year is made visible again (here and for an empty year) because the
                    // branches without a usable remark hide it on a recycled row.
                    viewHolder.tvYear.setVisibility(View.VISIBLE);
                    viewHolder.tvYear.setText(String.format("/%s", parts[0]));
                } else {
                    viewHolder.tvYear.setVisibility(View.VISIBLE);
                    viewHolder.tvYear.setText("/暂无数据");
                }
            } else {
                // A remark with no dash is not shown at all, not even its month part.
                viewHolder.tvMonth.setText("暂无数据");
                viewHolder.tvYear.setVisibility(View.GONE);
            }
        } else {
            viewHolder.tvMonth.setText("暂无数据");
            viewHolder.tvYear.setVisibility(View.GONE);
        }
        // %.2f requires a floating-point value and pads to two places, so 12.5 shows as "12.50分钟".
        // The default locale decides the decimal separator.
        viewHolder.tvXxfz.setText(String.format("%.2f分钟", mystudy.getStudyTime()));
        viewHolder.tvPjfz.setText(String.format("%.2f分钟", mystudy.getTotalStudy()));
    }
}
