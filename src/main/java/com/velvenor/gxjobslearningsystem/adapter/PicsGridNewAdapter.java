/*
 * Shows photo records in a grid where the last element of the list is drawn as the add-photo cell
 * instead of a photo. Every other cell loads its photo from items and shows a delete icon. Tapping
 * that icon passes the photo and its position to the Callback given to the constructor.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BaseButterKnifeAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.entity.DdProjectSdefpropData;
import com.velvenor.gxjobslearningsystem.utils.FileUtil;
import com.velvenor.gxjobslearningsystem.utils.PictureUtil;

import java.util.ArrayList;

public class PicsGridNewAdapter extends BaseButterKnifeAdapter {
    private Callback callback;
    private ArrayList<DdProjectSdefpropData> items;

    @Override
    protected void initView(Object item, BaseViewHolder holder, int position) {
        bindItem((DdProjectSdefpropData) item, holder, position);
    }

    public PicsGridNewAdapter(BaseVolleyActivity context, ArrayList<DdProjectSdefpropData> items,
                              Callback callback) {
        super(context, items);
        this.items = items;
        this.callback = callback;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_pics_grid;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    protected void bindItem(final DdProjectSdefpropData item,
                            BaseViewHolder baseViewHolder, final int position) {
        ViewHolder viewHolder = (ViewHolder) baseViewHolder;
        // the last item of the list is shown as the add-photo button
        if (position == items.size() - 1) {
            viewHolder.ivPic.setImageResource(R.drawable.ic_add_photo);
            viewHolder.ivDelete.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches, so the icon's state comes from this position
            // alone.
            viewHolder.ivDelete.setVisibility(View.VISIBLE);
            final DdProjectSdefpropData data = items.get(position);
            PictureUtil.load(FileUtil.loadablePath(data.getSdefpropPath()), viewHolder.ivPic, R.drawable.ic_photo_default,
                    R.drawable.ic_photo_default, 0);
            viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured at bind time, so the index reported is where the photo
                    // sat when the cell was last bound.
                    callback.onPicRemoved(data, position);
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
            ButterKnife.bind(this, itemView);
        }
    }

    public interface Callback {
        /**
         * Receives the photo whose delete icon was tapped and its position in items.
         */
        void onPicRemoved(DdProjectSdefpropData data, int index);
    }
}
