/*
 * Shows a question's options read-only after it has been answered. Each row's check box is
 * disabled, and it is checked when the option's id is among userAnswers. The option text is
 * colored by whether the item is marked correct. The static containsId is the id-list test used
 * both here and by QuestionChoiceAdapter.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BaseButterKnifeAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.entity.ExamDeatil;
import com.velvenor.gxjobslearningsystem.utils.MyStringUtil;

import java.util.ArrayList;

public class QuestionChoiceedAdapter extends BaseButterKnifeAdapter<ExamDeatil.ExQuestionListNewBean.QuestionListBean> {
    private String correctAnswers;
    private String userAnswers;
    private String answerIds = "";

    @Override
    @SuppressLint("ResourceAsColor")
    protected void initView(ExamDeatil.ExQuestionListNewBean.QuestionListBean item, BaseViewHolder holder, int position) {
        fillItem(item, holder, position);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_question_choice;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    protected void fillItem(final ExamDeatil.ExQuestionListNewBean.QuestionListBean bean, BaseViewHolder holder, int position) {
        ViewHolder exViewHolder = (ViewHolder) holder;
        Spanned fromHtml = Html.fromHtml(bean.getContentHtml());
        exViewHolder.tvOnechocie.setText(fromHtml);
        // Disabled so the box only reports the stored answer and taps cannot change it.
        exViewHolder.cbChoice.setEnabled(false);
        String id = bean.getId();
        // Only the exact string "T" counts as correct; null or any other value gets the grey
        // color.
        if ("T".equals(bean.getIsCorrent())) {
            exViewHolder.tvOnechocie.setTextColor(Color.rgb(11, 129, 113));
        } else {
            exViewHolder.tvOnechocie.setTextColor(Color.rgb(113, 113, 113));
        }
        // The check state is set in both branches so a recycled row never keeps the previous
        // option's check.
        if (!MyStringUtil.isBlankOrNullText(userAnswers) && containsId(userAnswers, id)) {
            exViewHolder.cbChoice.setChecked(true);
        } else {
            exViewHolder.cbChoice.setChecked(false);
        }
    }

    public QuestionChoiceedAdapter(BaseVolleyActivity context, ArrayList<ExamDeatil.ExQuestionListNewBean.QuestionListBean> data
            , String correctAnswers, String userAnswers) {
        super(context, data);
        this.correctAnswers = correctAnswers;
        this.userAnswers = userAnswers;
    }

    /**
     * Whether id is one of the comma-separated ids (e.g. "a1,a3,"), so "1" is not found in "11".
     */
    static boolean containsId(String ids, String id) {
        // Wrapping both sides in commas lets the first and last ids match too, with or without a
        // trailing comma: "a1,a3" becomes ",a1,a3," and contains ",a3,". A null list or null id
        // gives false.
        return ids != null && id != null && ("," + ids + ",").contains("," + id + ",");
    }

    /**
     * Its fields are filled from the row view by QuestionChoiceedAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.cb_choice)
        CheckBox cbChoice;
        @BindView(R.id.tv_onechocie)
        TextView tvOnechocie;
        @BindView(R.id.iv_onechoice)
        ImageView ivOnechoice;

        protected ViewHolder(View view) {
            super(view);
        }
    }

}
