/*
 * Shows ZTreeNode tags as rows of item_color_tag, each a CustomTextView with the tag's name as its
 * text and its extParam as its solid colour.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.graphics.Color;
import android.view.View;

import butterknife.BindView;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BaseButterKnifeAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.entity.ZTreeNode;
import com.velvenor.gxjobslearningsystem.widget.CustomTextView;

import java.util.ArrayList;

/**
 * Tags of ColorTagDialogFragment: each row shows the tag's name on its colour (extParam, "#RRGGBB").
 */
public class ColorTagAdapter extends BaseButterKnifeAdapter<ZTreeNode> {

    public ColorTagAdapter(BaseVolleyActivity context, ArrayList<ZTreeNode> list) {
        super(context, list);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_color_tag;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initView(ZTreeNode item, BaseViewHolder holder, int position) {
        // The cast holds because initHolder gives each row this class's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.ctvTagName.setText(item.getName());
        // Color.parseColor throws for a null or malformed extParam, which fails this row's bind;
        // for example "#3366CC" becomes an opaque blue fill.
        viewHolder.ctvTagName.setSolidColor(Color.parseColor(item.getExtParam()));
    }

    /**
     * Its field is set from R.id.ctv_tag_name by the matching ViewBinding.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.ctv_tag_name)
        CustomTextView ctvTagName;

        protected ViewHolder(View view) {
            super(view);
        }
    }
}
