/*
 * Shows one row per BookTypeBean of the list, filled with its name. The base adapter inflates
 * item_my_jn only when no row is recycled and keeps a ViewHolder as the row's tag. It then calls
 * initView for every row it hands out, recycled or new, so the text is always set from the current
 * item.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BaseButterKnifeAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.entity.SelectJnResponse;

import java.util.ArrayList;

/**
 * One skill per row, shown by its name. The row is tapped to create a self-test from it.
 */
public class MyJnAdapter extends BaseButterKnifeAdapter<SelectJnResponse.RowsBean.BookTypeBean> {

    public MyJnAdapter(BaseVolleyActivity context, ArrayList<SelectJnResponse.RowsBean.BookTypeBean> list) {
        super(context, list);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_my_jn;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initView(SelectJnResponse.RowsBean.BookTypeBean item, BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // A recycled row still shows the name of its previous item, so the text is set on every
        // call.
        viewHolder.tvJnName.setText(item.getName());
    }

    class ViewHolder extends BaseViewHolder {
        /**
         * Set by ButterKnife.bind in the BaseViewHolder constructor, so it is ready before
         * initView first reads it.
         */
        @BindView(R.id.tv_jn_name)
        TextView tvJnName;

        protected ViewHolder(View view) {
            super(view);
        }
    }
}
