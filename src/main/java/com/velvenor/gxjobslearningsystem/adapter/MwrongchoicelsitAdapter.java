package com.velvenor.gxjobslearningsystem.adapter;

import android.graphics.Color;
import android.text.Html;

import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.entity.ExamDeatil;

import java.util.ArrayList;

/**
 * Read-only options of a wrong question, in the rows of QuestionChoiceedAdapter: the right options
 * (in rightIds) in green, the others in grey, and the options the user chose (in userIds) checked.
 * Both are comma-separated option ids.
 */
public class MwrongchoicelsitAdapter extends QuestionChoiceedAdapter {
    private String rightIds;
    private String userIds;

    public MwrongchoicelsitAdapter(BaseVolleyActivity context, ArrayList<ExamDeatil.ExQuestionListNewBean.QuestionListBean> data,
                                   String rightIds, String userIds) {
        super(context, data, rightIds, userIds);
        this.rightIds = rightIds;
        this.userIds = userIds;
    }

    @Override
    protected void fillItem(ExamDeatil.ExQuestionListNewBean.QuestionListBean item, BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvOnechocie.setText(Html.fromHtml(item.getContentHtml()));
        viewHolder.cbChoice.setEnabled(false);
        if (containsId(rightIds, item.getId())) {
            viewHolder.tvOnechocie.setTextColor(Color.rgb(11, 129, 113));
        } else {
            viewHolder.tvOnechocie.setTextColor(Color.rgb(113, 113, 113));
        }
        viewHolder.cbChoice.setChecked(containsId(userIds, item.getId()));
    }
}
