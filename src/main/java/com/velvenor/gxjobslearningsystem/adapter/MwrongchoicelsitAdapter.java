package com.velvenor.gxjobslearningsystem.adapter;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BaseButterKnifeAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.entity.MyWrongDeatil;

import java.util.ArrayList;

/**
 * Read-only options of a wrong question: the right options (in rightIds) in green, the others in
 * grey, and the options the user chose (in userIds) checked. Both are comma-separated option ids.
 */
public class MwrongchoicelsitAdapter extends BaseButterKnifeAdapter<MyWrongDeatil.ExQuestionListNewBean.QuestionListBean> {
    private String rightIds;
    private String userIds;

    public MwrongchoicelsitAdapter(BaseVolleyActivity context, ArrayList<MyWrongDeatil.ExQuestionListNewBean.QuestionListBean> data,
                                   String rightIds, String userIds) {
        super(context, data);
        this.rightIds = rightIds;
        this.userIds = userIds;
    }

    @Override
    protected int setLayoutId() {
        // The option row of the exam screens.
        return R.layout.item_question_choice;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initView(MyWrongDeatil.ExQuestionListNewBean.QuestionListBean item, BaseViewHolder holder, int position) {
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

    /**
     * Whether id is one of the comma-separated ids (e.g. "a1,a3,").
     */
    private static boolean containsId(String ids, String id) {
        return ids != null && id != null && ("," + ids + ",").contains("," + id + ",");
    }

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
