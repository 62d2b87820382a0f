/*
 * Turns Comment_list rows into item_comment_list views; each bind copies the row's job number,
 * register date, score and evaluation text into the holder's four text views.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BaseButterKnifeAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.entity.Comment_list;

import java.util.ArrayList;

/**
 * Reviews of a course: who wrote it (job number), when, the score and the text.
 */
public class CommentListAdapter extends BaseButterKnifeAdapter<Comment_list.RowsBean> {

    public CommentListAdapter(BaseVolleyActivity context, ArrayList<Comment_list.RowsBean> list) {
        super(context, list);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_comment_list;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initView(Comment_list.RowsBean item, BaseViewHolder holder, int position) {
        // initHolder creates this ViewHolder for every row, which makes the cast hold.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvCommentJobNo.setText(item.getJobNo());
        // getRegDate's text is shown as is, with no date formatting here.
        viewHolder.tvCommentDate.setText(item.getRegDate());
        // The score is not shown raw but passed as the argument of the comment_score format
        // string, so that string's placeholder must accept getEvaluateScore's type.
        viewHolder.tvCommentScore.setText(context.getString(R.string.comment_score, item.getEvaluateScore()));
        viewHolder.tvCommentContent.setText(item.getEvaluateContent());
    }

    /**
     * Its fields are filled by CommentListAdapter$ViewHolder_ViewBinding and cleared by its
     * unbind.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_commentJobNo)
        TextView tvCommentJobNo;
        @BindView(R.id.tv_commentDate)
        TextView tvCommentDate;
        @BindView(R.id.tv_commentScore)
        TextView tvCommentScore;
        @BindView(R.id.tv_commentContent)
        TextView tvCommentContent;

        protected ViewHolder(View view) {
            super(view);
        }
    }
}
