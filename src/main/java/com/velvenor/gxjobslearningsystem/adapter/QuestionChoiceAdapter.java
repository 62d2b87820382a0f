/*
 * Shows the options of one multiple-choice question as checkable rows and tracks which options are
 * chosen. The constructor seeds selectedIds from the earlier answer. Each row drawn by fillItem
 * reads selectedIds to set its check box, then attaches a listener that adds or removes that
 * option's id as the user taps. The whole selection lives in that one string, which every row
 * shares, so getSelectedIds gives the latest choice however often rows are redrawn.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BaseButterKnifeAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.entity.ExamDeatil;
import com.velvenor.gxjobslearningsystem.utils.MyStringUtil;

import java.util.ArrayList;

public class QuestionChoiceAdapter extends BaseButterKnifeAdapter<ExamDeatil.ExQuestionListNewBean.QuestionListBean> {
    // 已选中的选项id，每个id后跟一个逗号
    private String selectedIds;

    @Override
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

    protected void fillItem(final ExamDeatil.ExQuestionListNewBean.QuestionListBean bean, BaseViewHolder holder, int position) {
        ViewHolder exViewHolder = (ViewHolder) holder;
        if (bean != null) {
            Spanned fromHtml = Html.fromHtml(bean.getContentHtml());
            exViewHolder.tvOnechocie.setText(fromHtml);
            // Clearing the listener first matters on a recycled row: setChecked below would
            // otherwise fire the old row's listener and add or remove the previous option's id in
            // selectedIds.
            exViewHolder.cbChoice.setOnCheckedChangeListener(null);//取消监听
            String id = bean.getId();
            // An option shows as checked when its id is one of the ids in selectedIds.
            if (!MyStringUtil.isBlankOrNullText(selectedIds) && QuestionChoiceedAdapter.containsId(selectedIds, id)) {
                exViewHolder.cbChoice.setChecked(true);
            } else {
                exViewHolder.cbChoice.setChecked(false);
            }
            // The listener captures this row's bean, so it always edits the id of the option the
            // row now shows.
            exViewHolder.cbChoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
                    // Adding the comma keeps the one-id-plus-comma format. For example, with
                    // "a,b," unchecking b removes "b," and leaves "a,"; with "1,11," unchecking 1
                    // leaves "11,".
                    String idWithComma = bean.getId().concat(",");
                    if (isChecked) {
                        //如果选中 添加
                        selectedIds += idWithComma;
                    } else {
                        //如果撤销 移除
                        if (QuestionChoiceedAdapter.containsId(selectedIds, bean.getId())) {
                            // String.replace removes every match, so an id that got in twice is
                            // dropped in one uncheck. The leading comma lets the first id match
                            // like the others, and substring(1) removes it again.
                            selectedIds = ("," + selectedIds).replace("," + idWithComma, ",").substring(1);
                        }
                    }
                }
            });
        }
    }

    /**
     * answeredIds start out selected. A comma is added so they match the format, e.g. "a,b"
     * becomes "a,b,". Blank or null input starts empty, so += never builds on null.
     */
    public QuestionChoiceAdapter(BaseVolleyActivity context, ArrayList<ExamDeatil.ExQuestionListNewBean.QuestionListBean> data, String answeredIds) {
        super(context, data);
        if (!MyStringUtil.isBlankOrNullText(answeredIds)) {
            selectedIds = answeredIds + ",";
        } else {
            selectedIds = "";
        }
    }

    /**
     * Returns the trailing-comma form, e.g. "a,b," after picking a and b, or "" when nothing is
     * picked.
     */
    public String getSelectedIds() {
        return selectedIds;
    }

    /**
     * Its fields are filled from the row view by QuestionChoiceAdapter$ViewHolder_ViewBinding.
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
