/*
 * Lists DdProjectSdefpropData items by the file name taken from each item's path. Each row has a
 * delete icon that passes its item to a Callback. The deletable flag, read each time a row is
 * drawn, decides whether the icon shows.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BaseButterKnifeAdapter;
import com.velvenor.gxjobslearningsystem.entity.DdProjectSdefpropData;
import com.velvenor.gxjobslearningsystem.utils.FileUtil;

public class ReceiptFileAdapter extends BaseButterKnifeAdapter<DdProjectSdefpropData> {


    private Callback callback;
    private boolean deletable;

    @Override
    protected void initView(DdProjectSdefpropData item, BaseViewHolder holder, int position) {
        fillItem(item, holder, position);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_receipt_file;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    protected void fillItem(final DdProjectSdefpropData item, BaseViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.mTvFileName.setText(FileUtil.getFileName(item.getSdefpropPath()));
        // GONE removes the icon from the layout rather than only hiding it.
        holder.mIvDelete.setVisibility(deletable ? View.VISIBLE : View.GONE);
        holder.mIvDelete.setTag(item);
        // A new listener on each bind replaces the old one, so a recycled row deletes the item it
        // now shows, which is captured as the final item.
        holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onItemDelete(item);
            }
        });
    }

    protected class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_fileName)
        TextView mTvFileName;

        @BindView(R.id.iv_delete)
        ImageView mIvDelete;

        ViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Called with the clicked row's item; the adapter itself removes nothing from its data.
     */
    public interface Callback {
        void onItemDelete(DdProjectSdefpropData item);
    }

    /**
     * Passes a null context and null data to the base. Being protected, only subclasses or classes
     * in this package can call it.
     */
    protected ReceiptFileAdapter() {
        super(null, null);
    }
}
