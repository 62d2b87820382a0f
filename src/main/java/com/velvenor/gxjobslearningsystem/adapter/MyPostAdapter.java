/*
 * Fills one row per Mypost item. initHolder wraps a row view in an ItemViewHolder, initView casts
 * the item, and bindItem sets a fixed icon, the title and two obtained/total pairs: the required
 * pair in tvBxdf and the recommend pair in tvXxdf.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BaseButterKnifeAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.entity.Mypost;

import java.util.ArrayList;

public class MyPostAdapter extends BaseButterKnifeAdapter {
    class ItemViewHolder extends BaseButterKnifeAdapter<Mypost>.BaseViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_bxdf)
        TextView tvBxdf;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_xxdf)
        TextView tvXxdf;

        protected ItemViewHolder(View convertView) {
            super(convertView);
        }
    }

    @Override
    protected void initView(Object item, BaseViewHolder viewHolder, int position) {
        bindItem(((Mypost) item), viewHolder, position);
    }

    public MyPostAdapter(BaseVolleyActivity context, ArrayList list) {
        super(context, list);
        this.context = context;
    }

    /**
     * Reporting non-empty even when there are no items keeps an attached AdapterView from
     * switching to its empty view.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_my_post;
    }

    @Override
    protected BaseButterKnifeAdapter<Mypost>.BaseViewHolder initHolder(View convertView) {
        return new ItemViewHolder(convertView);
    }

    protected void bindItem(Mypost mypost, BaseButterKnifeAdapter<Mypost>.BaseViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;

        viewHolder.ivIcon.setBackgroundResource(R.mipmap.ic_post);

        // An empty or null title shows the placeholder instead.
        viewHolder.tvTitle.setText(TextUtils.isEmpty(mypost.getBookIndexName()) ? "暂无数据":mypost.getBookIndexName() );
        // %s accepts any type, so obtained 12 and total 20 give "12/20", and a null value prints
        // as "null".
        viewHolder.tvBxdf.setText(String.format("%s/%s", mypost.getRequiredObtained(), mypost.getRequiredTotal()));
        viewHolder.tvXxdf.setText(String.format("%s/%s", mypost.getRecommendObtained(), mypost.getRecommendTotal()));
    }
}
