/*
 * Lists the documents attached to a wrong-answer question as image rows. The constructor collects
 * the non-empty document paths once, in list order. bindDocument uses that list both to number the
 * rows and to give the picture pager its page list and start position. Images load through the
 * shared Volley image loader, and tapping one opens the pager.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.toolbox.ImageLoader;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BaseButterKnifeAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.common.ApiConst;
import com.velvenor.gxjobslearningsystem.common.RequestManager;
import com.velvenor.gxjobslearningsystem.entity.MyWrongDeatil;
import com.velvenor.gxjobslearningsystem.ui.PicturePagerActivity;
import com.velvenor.gxjobslearningsystem.ui.PicturePagerFragment;
import com.velvenor.gxjobslearningsystem.utils.MyStringUtil;

import java.util.ArrayList;

public class WrongQuestionDocumentAdapter extends BaseButterKnifeAdapter<MyWrongDeatil.ExQuestionListNewBean.QuestionDocument> {
    /**
     * Paths of the documents in the list given to the constructor, with null documents and empty
     * paths skipped. It is built once, so it reflects that list as it was then.
     */
    private ArrayList<String> documentPaths = null;
    private ImageLoader imageLoader;

    @Override
    protected void initView(MyWrongDeatil.ExQuestionListNewBean.QuestionDocument questionDocument, BaseViewHolder baseViewHolder, int position) {
        bindDocument(questionDocument, baseViewHolder, position);
    }

    /**
     * mList may be null or empty; documentPaths then stays empty and no row shows a number.
     */
    public WrongQuestionDocumentAdapter(BaseVolleyActivity mContext, ArrayList<MyWrongDeatil.ExQuestionListNewBean.QuestionDocument> mList) {
        super(mContext, mList);
        documentPaths = new ArrayList<String>();
        // For documents with paths a, empty, b this yields [a, b], so the empty row has no index
        // and b is second.
        if (mList != null && mList.size() > 0) {
            MyWrongDeatil.ExQuestionListNewBean.QuestionDocument questionDocument = null;
            for (int i = 0; i < mList.size(); i++) {
                questionDocument = mList.get(i);
                if (questionDocument != null) {
                    if (!TextUtils.isEmpty(questionDocument.getDocumentPath())) {
                        documentPaths.add(questionDocument.getDocumentPath());
                    }
                }
            }
        }
        imageLoader = RequestManager.getImageLoader();
    }

    @Override
    protected int setLayoutId() {
        // The row layout must contain iv_question and tv_pic_index, because the binding requires
        // both.
        return R.layout.item_wrong_question_document;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_question)
        ImageView ivQuestion;
        @BindView(R.id.tv_pic_index)
        TextView tvPicIndex;

        protected ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Rows whose path is empty get no image request, no index label and no click listener, and
     * keep nothing of a document they showed before.
     */
    protected void bindDocument(final MyWrongDeatil.ExQuestionListNewBean.QuestionDocument data, BaseViewHolder holder, final int position) {
        // The cast holds because initHolder creates only this adapter's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        final String path = data.getDocumentPath();
        if (!TextUtils.isEmpty(path)) {
            String photoPath = path;
            // Any query part is dropped before the image URL is built, e.g. "img/a.jpg?v=2"
            // becomes "img/a.jpg". The unchanged path is still used for the index lookup.
            if (MyStringUtil.containsSafe(photoPath, "?")) {
                photoPath = MyStringUtil.safeSubstring(photoPath, 0, photoPath.indexOf("?"));
            }
            String url = ApiConst.buildUrl("/Util/FileDownUploadController/showImg.ht?selcurFile=" + photoPath);
            // The document's place among the collected paths, which the pager and the label count.
            final int index = documentPaths.indexOf(path);
            // Numbering shows only when more than one path was collected, so index 0 reads
            // "1.". INVISIBLE keeps the label's space in the row.
            if (documentPaths != null && documentPaths.size() > 1) {
                viewHolder.tvPicIndex.setVisibility(View.VISIBLE);
                // indexOf returns the first match, so duplicate paths show the same number and
                // open the pager at the same page.
                viewHolder.tvPicIndex.setText(String.format("%s.", String.valueOf(index + 1)));
            } else {
                viewHolder.tvPicIndex.setVisibility(View.INVISIBLE);
            }
            // The error image serves as both the loading and the failure placeholder; the loader
            // replaces it when the download succeeds.
            ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(viewHolder.ivQuestion,
                    R.mipmap.img_load_error, R.mipmap.img_load_error);
            imageLoader.get(url, imageListener);
            // The listener is replaced on every bind, so a recycled row opens the pager at its
            // current document.
            viewHolder.ivQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PicturePagerActivity.class);
                    // The pager gets the whole path list, query parts included, and starts at this
                    // row's path.
                    intent.putStringArrayListExtra(PicturePagerFragment.extraPics, documentPaths);
                    intent.putExtra(PicturePagerFragment.extraPosition, index);
                    context.startActivity(intent);
                }
            });
        } else {
            viewHolder.ivQuestion.setImageDrawable(null);
            viewHolder.tvPicIndex.setVisibility(View.INVISIBLE);
            viewHolder.ivQuestion.setOnClickListener(null);
        }
    }
}
