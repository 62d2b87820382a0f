/*
 * Fills one list row per exam record (MyTestListBean) in a BaseButterKnifeAdapter. setLayoutId
 * names the row layout and initHolder wraps a row view in a ViewHolder. initView casts each item
 * and passes it to bindItem, which writes the title, date range, class name and score into the
 * holder's views. Missing text shows as a 暂无数据 placeholder rather than a blank line.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BaseButterKnifeAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.entity.MyTestListBean;

import java.util.ArrayList;

public class MyJnzcAdapter extends BaseButterKnifeAdapter {
    private String tag;

    class ViewHolder extends BaseButterKnifeAdapter<MyTestListBean>.BaseViewHolder {
        @BindView(R.id.tv_mytest_three)
        TextView tvMytestThree;
        @BindView(R.id.tv_mytestfour)
        TextView tvMytestfour;
        @BindView(R.id.tv_mytestone)
        TextView tvMytestone;
        @BindView(R.id.tv_mytesttwo)
        TextView tvMytesttwo;
        @BindView(R.id.tv_zylx)
        TextView tvZylx;
        /**
         * Holds the item most recently bound to this holder. bindItem replaces it on every bind,
         * so on a recycled row it never keeps pointing at the old item.
         */
        private MyTestListBean bean;

        public void setBean(MyTestListBean bean) {
            this.bean = bean;
        }

        protected ViewHolder(View itemView) {
            super(itemView);

        }
    }
    @SuppressLint("SetTextI18n")
    @Override
    protected void initView(Object item, BaseViewHolder viewHolder, int position) {
        // The raw base class hands the item over as Object, so any element that is not a
        // MyTestListBean fails this cast.
        bindItem(((MyTestListBean) item), viewHolder, position);
    }

    public MyJnzcAdapter(BaseVolleyActivity context, ArrayList<MyTestListBean> list, String tag) {
        super(context, list);
        this.tag=tag;
    }


    @Override
    protected int setLayoutId() {
        return R.layout.item_my_jnzc;
    }

    @Override
    protected BaseButterKnifeAdapter<MyTestListBean>.BaseViewHolder initHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @SuppressLint("SetTextI18n")
    protected void bindItem(MyTestListBean myTest, BaseButterKnifeAdapter<MyTestListBean>.BaseViewHolder holder, int position) {
        ViewHolder viewHolder=(ViewHolder)holder;
        viewHolder.setBean(myTest);

        if (TextUtils.isEmpty(myTest.getExamTitle())) {
            viewHolder.tvMytestone.setText("测试主题：  暂无数据");
        } else {
            viewHolder.tvMytestone.setText("测试主题：  " + myTest.getExamTitle());
        }
        // Both dates are needed. If either one is empty, the whole line becomes the placeholder;
        // otherwise start "A" and end "B" read as "测试时间：  A~~B".
        if (TextUtils.isEmpty(myTest.getExamStartDate()) || TextUtils.isEmpty(myTest.getExamEndDate())) {
            viewHolder.tvMytesttwo.setText("测试时间：  暂无数据");
        } else {

            viewHolder.tvMytesttwo.setText("测试时间：  " + myTest.getExamStartDate() + "~~" + myTest.getExamEndDate());

        }
        // The literal text "null" is treated like an empty value, so it also shows the
        // placeholder.
        if (TextUtils.isEmpty(myTest.getMainidClassName())||"null".equals(myTest.getMainidClassName())) {
            viewHolder.tvZylx.setText("专业类型：  暂无数据");
        } else {
            viewHolder.tvZylx.setText("专业类型：  " + myTest.getMainidClassName());
        }
        // This view is hidden on every bind, so the line never appears in this list.
        viewHolder.tvMytestThree.setVisibility(View.GONE);
        viewHolder.tvMytestfour.setText("成绩：  " + myTest.getExamScore());
    }
}
