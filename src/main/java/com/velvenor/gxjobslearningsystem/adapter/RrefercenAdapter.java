/*
 * Lists Refercen items, each row showing the document name and an icon chosen from the book form.
 * The overrides supply the row layout, wrap a row view in ViewHolder and send each item to
 * fillItem.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BaseButterKnifeAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.entity.Refercen;

import java.util.ArrayList;

public class RrefercenAdapter extends BaseButterKnifeAdapter<Refercen> {
    @Override
    protected int setLayoutId() {
        return R.layout.item_refercen;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initView(Refercen item, BaseViewHolder holder, int position) {
        fillItem(item, holder, position);
    }

    protected void fillItem(Refercen mData, BaseViewHolder holder, int position) {
        ViewHolder exViewHolder = (ViewHolder) holder;
        exViewHolder.tvType.setText(mData.getDocumentName());
        // A null or unknown book form shows no icon, so a reused view keeps none of its earlier one.
        switch (String.valueOf(mData.getBookForm())) {
            case "doc":
                exViewHolder.ivType.setImageResource(R.drawable.icon_form_doc);
                break;
            case "images":
                exViewHolder.ivType.setImageResource(R.drawable.icon_form_images);
                break;
            case "video":
                exViewHolder.ivType.setImageResource(R.drawable.icon_form_video);
                break;
            default:
                exViewHolder.ivType.setImageDrawable(null);
                break;
        }
    }

    /**
     * data is a raw list and goes straight to the base adapter.
     */
    public RrefercenAdapter(BaseVolleyActivity context, ArrayList data) {
        super(context, data);
    }

    /**
     * Its fields are filled from the row view by RrefercenAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_Type)
        ImageView ivType;
        @BindView(R.id.tv_Type)
        TextView tvType;

        protected ViewHolder(View view) {
            super(view);
        }
    }
}
