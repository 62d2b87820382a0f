/*
 * Shows rows of StudyDetailResponse.DataBean: a picture loaded by URL from the item's picture
 * path, a title, and two numbers taken from the study time and total credit getters. Images go
 * through the shared Volley image loader.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.toolbox.ImageLoader;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BaseButterKnifeAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.common.ApiConst;
import com.velvenor.gxjobslearningsystem.common.RequestManager;
import com.velvenor.gxjobslearningsystem.entity.StudyDetailResponse;
import com.velvenor.gxjobslearningsystem.widget.MCircleImageView;

import java.util.ArrayList;

public class XueFenDetailAdapter extends BaseButterKnifeAdapter<StudyDetailResponse.DataBean> {
    private ImageLoader imageLoader;

    @Override
    protected void initView(StudyDetailResponse.DataBean dataBean, BaseViewHolder baseViewHolder, int position) {
        bindItem(dataBean, baseViewHolder, position);
    }

    public XueFenDetailAdapter(BaseVolleyActivity mContext, ArrayList<StudyDetailResponse.DataBean> mList) {
        super(mContext, mList);
        this.context = mContext;
        imageLoader = RequestManager.getImageLoader();
    }

    // Always reported as non-empty.
    @Override
    public boolean isEmpty() {
        // With this, an AdapterView never switches to its empty view, even when the list holds no
        // items.
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_xuefen_detail;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.civ_icon)
        MCircleImageView civIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_fz)
        TextView tvFz;
        @BindView(R.id.tv_xf)
        TextView tvXf;

        protected ViewHolder(View view) {
            super(view);
        }
    }

    protected void bindItem(final StudyDetailResponse.DataBean data, BaseViewHolder holder, int position) {
        // The cast holds because initHolder creates only this adapter's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        String imgPath = data.getBOOK_PICTURE();
        // This is set as the background on every bind, so a row with no picture path still shows
        // the error image. A loaded picture is drawn over it as the image.
        viewHolder.civIcon.setBackgroundResource(R.mipmap.img_load_error);
        if (!TextUtils.isEmpty(imgPath)) {
            // The path is appended to the query as given; a null or empty path makes no request.
            String url = ApiConst.buildUrl("/Util/FileDownUploadController/showImg.ht?selcurFile=" + imgPath);
            ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(viewHolder.civIcon,
                    R.mipmap.img_load_error, R.mipmap.img_load_error);
            imageLoader.get(url, imageListener);
        }
        // A null or empty title shows a fixed placeholder text instead.
        viewHolder.tvName.setText(TextUtils.isEmpty(data.getBOOK_TITLE()) ? "暂无数据" : data.getBOOK_TITLE());
        viewHolder.tvFz.setText(String.valueOf(data.getStudyTime()));
        viewHolder.tvXf.setText(String.valueOf(data.getTOTALCREDIT()));
    }
}
