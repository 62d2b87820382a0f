/*
 * Renders ExerciseResponse rows into item_exercise views: the title is set directly, while the
 * staff name, the score and the start-to-end period go through string resources that format them.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BaseButterKnifeAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.entity.ExerciseResponse;

import java.util.ArrayList;

/**
 * Rows of the self-test query: exam title, the staff member, the score and the exam period.
 */
public class ExerciseAdapter extends BaseButterKnifeAdapter<ExerciseResponse.RowsBean> {

    public ExerciseAdapter(BaseVolleyActivity context, ArrayList<ExerciseResponse.RowsBean> list) {
        super(context, list);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_exercise;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initView(ExerciseResponse.RowsBean item, BaseViewHolder holder, int position) {
        // initHolder creates this ViewHolder for every row, so the cast holds.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvExerciseTitle.setText(item.getExamTitle());
        // Staff name and score each fill the single argument of their format string, so the
        // resources' placeholders must match the getters' types.
        viewHolder.tvExerciseStaffName.setText(context.getString(R.string.exercise_staff_name, item.getStaffName()));
        viewHolder.tvExerciseScore.setText(context.getString(R.string.exercise_score, item.getExamScore()));
        // Start and end dates are passed in that order as the first and second arguments of
        // exercise_date, so that string decides how the period reads.
        viewHolder.tvExerciseDate.setText(context.getString(R.string.exercise_date, item.getExamStartDate(), item.getExamEndDate()));
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_exerciseTitle)
        TextView tvExerciseTitle;
        @BindView(R.id.tv_exerciseStaffName)
        TextView tvExerciseStaffName;
        @BindView(R.id.tv_exerciseScore)
        TextView tvExerciseScore;
        @BindView(R.id.tv_exerciseDate)
        TextView tvExerciseDate;

        protected ViewHolder(View view) {
            super(view);
        }
    }
}
