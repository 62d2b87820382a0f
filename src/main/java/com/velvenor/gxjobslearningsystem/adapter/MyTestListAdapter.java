/*
 * Shows a user's test records as rows, one MyTestListBean per row, as a subclass of
 * BaseButterKnifeAdapter. The adapter supplies the row layout and a holder factory. Its initView
 * hook casts each element and hands it to bindItem, which writes the title, the time range and the
 * score into the holder's text views.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BaseButterKnifeAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.entity.MyTestListBean;

import java.util.ArrayList;

public class MyTestListAdapter extends BaseButterKnifeAdapter {
    private String filterKey;

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView(Object object, BaseViewHolder baseViewHolder, int position) {
        // The cast assumes every element of the data list is a MyTestListBean; any other type
        // throws ClassCastException here.
        bindItem((MyTestListBean) object, baseViewHolder, position);
    }

    public MyTestListAdapter(BaseVolleyActivity context, ArrayList<MyTestListBean> datas, String filterKey) {
        super(context, datas);
        this.filterKey = filterKey;

    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_my_test;
    }

    @Override
    protected BaseButterKnifeAdapter.BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    protected void bindItem(final MyTestListBean item, final BaseViewHolder baseViewHolder, int position) {
        final ViewHolder holder = (ViewHolder) baseViewHolder;
        holder.setBean(item);
        holder.tvMytestone.setText("测试主题：  " + item.getExamTitle());
        // The start and end are joined by two tildes, so start S and end E give the label followed
        // by S~~E.
        holder.tvMytesttwo.setText("测试时间：  " + item.getExamStartDate() + "~~" + item.getExamEndDate());
        // The third line is hidden on every bind, so it never shows for any row.
        holder.tvMytestThree.setVisibility(View.GONE);

        // String concatenation turns a null score into the text null.
        holder.tvMytestfour.setText("成绩：" + item.getExamScore());
    }


    class ViewHolder extends BaseButterKnifeAdapter.BaseViewHolder {
        @BindView(R.id.tvMytestone)
        TextView tvMytestone;
        @BindView(R.id.tvMytesttwo)
        TextView tvMytesttwo;
        @BindView(R.id.tvMytestThree)
        TextView tvMytestThree;
        @BindView(R.id.tvMytestfour)
        TextView tvMytestfour;

        private MyTestListBean bean;

        public void setBean(MyTestListBean bean) {
            this.bean = bean;
        }

        protected ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
