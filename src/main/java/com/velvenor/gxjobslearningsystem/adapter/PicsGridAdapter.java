/*
 * Shows photo records in a grid of cells, optionally followed by one extra add-photo cell.
 * showAddButton decides both whether that extra cell exists, through getCount, and whether photos
 * get a delete icon. items is read for the count and for each photo, and a tap on a delete icon
 * reports that photo to callback.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BaseButterKnifeAdapter;
import com.velvenor.gxjobslearningsystem.entity.DdProjectSdefpropData;
import com.velvenor.gxjobslearningsystem.utils.FileUtil;
import com.velvenor.gxjobslearningsystem.utils.PictureUtil;

import java.util.ArrayList;

public class PicsGridAdapter extends BaseButterKnifeAdapter {
    private boolean showAddButton;
    private Callback callback;
    private ArrayList<DdProjectSdefpropData> items;

    @Override
    protected void initView(Object item, BaseViewHolder holder, int position) {
        bindItem((DdProjectSdefpropData) item, holder, position);
    }

    protected PicsGridAdapter(ArrayList<DdProjectSdefpropData> items) {
        // No activity is passed to the base class; the list reference is kept here for getCount
        // and for the position lookups in bindItem.
        super(null, items);
        this.items = items;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_pics_grid;
    }

    @Override
    public int getCount() {
        // With 3 photos this returns 4 when showAddButton is true, which makes position 3 the add
        // cell, and 3 otherwise.
        return showAddButton ? (items.size() + 1) : items.size();
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    protected void bindItem(final DdProjectSdefpropData item, BaseViewHolder baseViewHolder,
                            int position) {
        ViewHolder viewHolder = (ViewHolder) baseViewHolder;
        // the extra last cell is the add-photo button
        if (showAddButton && position == getCount() - 1) {
            viewHolder.ivPic.setImageResource(R.drawable.ic_add_photo);
            viewHolder.ivDelete.setVisibility(View.GONE);
        } else {
            // The photo is read from items by position, not from the item parameter.
            final DdProjectSdefpropData data = items.get(position);
            PictureUtil.load(FileUtil.loadablePath(data.getSdefpropPath()), viewHolder.ivPic, R.drawable.ic_photo_default,
                    R.drawable.ic_photo_default, 0);
            // The delete icon is offered only while the add cell is shown.
            viewHolder.ivDelete.setVisibility(showAddButton ? View.VISIBLE : View.GONE);
            viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this cell's data, so the callback gets the photo that
                    // was shown when the cell was bound.
                    callback.onPicDelete(data);
                }
            });
        }
    }

    protected class ViewHolder extends BaseButterKnifeAdapter.BaseViewHolder {

        @BindView(R.id.ivPic)
        ImageView ivPic;
        @BindView(R.id.ivDelete)
        ImageView ivDelete;

        ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills ivPic and ivDelete by id from the cell view before any bind
            // uses them.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface Callback {
        void onPicDelete(DdProjectSdefpropData item);
    }
}
