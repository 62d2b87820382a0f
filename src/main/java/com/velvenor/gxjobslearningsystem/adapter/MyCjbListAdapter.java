/*
 * Fills item_my_cjb rows from Myperformance entries: the title is set as is, while the user's
 * score and the average each pass through their own format string.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BaseButterKnifeAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.entity.Myperformance;

import java.util.ArrayList;

/**
 * Rows of the score table (成绩表): exam title, the user's score and the exam's average score.
 */
public class MyCjbListAdapter extends BaseButterKnifeAdapter<Myperformance> {

    public MyCjbListAdapter(BaseVolleyActivity context, ArrayList<Myperformance> list) {
        super(context, list);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_my_cjb;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initView(Myperformance item, BaseViewHolder holder, int position) {
        // The cast holds because initHolder makes this ViewHolder for each row.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvCjbTitle.setText(item.getExamTitle());
        // getExamScore fills the single argument of cjb_score; the string's placeholder must fit
        // its type, or getString throws.
        viewHolder.tvCjbScore.setText(context.getString(R.string.cjb_score, item.getExamScore()));
        // The average score works the same way through cjb_avg_score.
        viewHolder.tvCjbAvgScore.setText(context.getString(R.string.cjb_avg_score, item.getAvgScore()));
    }

    /**
     * Its three views come from MyCjbListAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_cjbTitle)
        TextView tvCjbTitle;
        @BindView(R.id.tv_cjbScore)
        TextView tvCjbScore;
        @BindView(R.id.tv_cjbAvgScore)
        TextView tvCjbAvgScore;

        protected ViewHolder(View view) {
            super(view);
        }
    }
}
