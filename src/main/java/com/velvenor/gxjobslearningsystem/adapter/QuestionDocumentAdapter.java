/*
 * Shows a question's attached images as a list and opens them full screen on tap. The constructor
 * collects the non-empty document paths into documentPaths. fillItem builds each image URL from
 * its path and loads it through the shared Volley ImageLoader. It numbers the image by its place
 * in documentPaths and, on click, starts PicturePagerActivity with all the paths and that place.
 * Rows whose document has no path are shown blank.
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
import com.velvenor.gxjobslearningsystem.entity.ExamDeatil;
import com.velvenor.gxjobslearningsystem.ui.PicturePagerActivity;
import com.velvenor.gxjobslearningsystem.ui.PicturePagerFragment;
import com.velvenor.gxjobslearningsystem.utils.MyStringUtil;

import java.util.ArrayList;

public class QuestionDocumentAdapter extends BaseButterKnifeAdapter<ExamDeatil.ExQuestionListNewBean.QuestionDocument> {
    private ImageLoader imageLoader;
    /**
     * Holds the non-empty paths in item order. This list, not the adapter's item list, sets the
     * labels and the pager position, so rows without a path do not shift the numbering: for items
     * [A, empty, B], B shows "2.".
     */
    private ArrayList<String> documentPaths = null;

    @Override
    protected void initView(ExamDeatil.ExQuestionListNewBean.QuestionDocument item, BaseViewHolder holder, int position) {
        fillItem(item, holder, position);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_question_document;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    protected void fillItem(final ExamDeatil.ExQuestionListNewBean.QuestionDocument mData, BaseViewHolder holder, final int position) {
        ViewHolder exViewHolder = (ViewHolder) holder;
        String documentPath = mData.getDocumentPath();
        if (!TextUtils.isEmpty(documentPath)) {
            // Drop the query part before building the URL, e.g. "a/b.png?x=1" becomes "a/b.png".
            // 去掉路径中的查询参数
            if (MyStringUtil.containsSafe(documentPath, "?")) {
                documentPath = MyStringUtil.safeSubstring(documentPath, 0, documentPath.indexOf("?"));
            }
            // The stripped path becomes the selcurFile value of the image request.
            String documentPathUrl = ApiConst.getUrl("/Util/FileDownUploadController/showImg.ht?selcurFile=" + documentPath);
            // The document's place among the non-empty paths, which the pager and the label count.
            final int index = documentPaths.indexOf(mData.getDocumentPath());
            // Index labels appear only when there is more than one image. Index 0 shows "1.".
            // INVISIBLE keeps the label's space in the layout.
            if (documentPaths != null && documentPaths.size() > 1) {
                exViewHolder.tvPicIndex.setVisibility(View.VISIBLE);
                exViewHolder.tvPicIndex.setText(String.format("%s.", String.valueOf(index + 1)));
            } else {
                exViewHolder.tvPicIndex.setVisibility(View.INVISIBLE);
            }
            // Both the loading image and the error image are img_load_error, so a failed load
            // looks the same as one still in progress.
            ImageLoader.ImageListener listener = ImageLoader.getImageListener(exViewHolder.ivQuestion, R.mipmap.img_load_error,
                    R.mipmap.img_load_error);
            imageLoader.get(documentPathUrl, listener);
            exViewHolder.ivQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PicturePagerActivity.class);
                    // The pager gets the unstripped paths, so it receives any query part that the
                    // row's own URL dropped.
                    intent.putStringArrayListExtra(PicturePagerFragment.extraPics, documentPaths);
                    intent.putExtra(PicturePagerFragment.extraPosition, index);
                    context.startActivity(intent);
                }
            });
        } else {
            // A recycled row keeps nothing of the document it showed before.
            exViewHolder.ivQuestion.setImageDrawable(null);
            exViewHolder.tvPicIndex.setVisibility(View.INVISIBLE);
            exViewHolder.ivQuestion.setOnClickListener(null);
        }
    }

    public QuestionDocumentAdapter(BaseVolleyActivity context, ArrayList documents) {
        super(context, documents);
        // Created before the null check so documentPaths is never null after construction.
        documentPaths = new ArrayList<>();
        if (documents != null && documents.size() > 0) {
            for (int i = 0; i < documents.size(); i++) {
                // documents is a raw list, so each element is cast; an element of another type
                // throws ClassCastException here.
                ExamDeatil.ExQuestionListNewBean.QuestionDocument document = (ExamDeatil.ExQuestionListNewBean.QuestionDocument) documents.get(i);
                if (document != null && !TextUtils.isEmpty(document.getDocumentPath())) {
                    documentPaths.add(document.getDocumentPath());
                }
            }
        }
        // Fetched once and shared by every row's image load.
        imageLoader = RequestManager.getImageLoader();
    }

    /**
     * Its fields are filled from the row view by QuestionDocumentAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_question)
        ImageView ivQuestion;
        @BindView(R.id.tv_pic_index)
        TextView tvPicIndex;

        protected ViewHolder(View view) {
            super(view);
        }
    }

}
