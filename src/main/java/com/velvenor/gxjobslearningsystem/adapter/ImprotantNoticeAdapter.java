/*
 * Turns ImportantNotice records into rows showing the notice title, document kind name and
 * registration date. The base adapter supplies the layout and holder through setLayoutId and
 * initHolder, then calls initView for each row, which casts the item and forwards it to bindView.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BaseButterKnifeAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.entity.ImportantNotice;

import java.util.ArrayList;

public class ImprotantNoticeAdapter extends BaseButterKnifeAdapter
{
    public ImprotantNoticeAdapter(BaseVolleyActivity activity, ArrayList list)
    {
        super(activity, list);
    }

    @Override
    protected int setLayoutId()
    {
        return R.layout.item_important_notice;
    }

    @Override
    protected BaseViewHolder initHolder(View parentView)
    {
        return new ViewHolder(parentView);
    }

    @Override
    protected void initView(Object o, BaseViewHolder viewHolder, int position)
    {
        bindView((ImportantNotice) o, viewHolder, position);
    }

    /**
     * Copies the three strings straight into the text views with no formatting or fallback, so the
     * date appears exactly as getRegDate returns it.
     */
    protected void bindView(ImportantNotice bean, BaseViewHolder holder, int position)
    {
        ViewHolder viewHolder = (ViewHolder) holder;
        String tiele = bean.getNoticeTitle();
        viewHolder.tvImprotanttiele.setText(tiele);
        String type = bean.getDocKindName();
        viewHolder.tvImprotanttype.setText(type);
        String date = bean.getRegDate();
        viewHolder.tvImprotantdate.setText(date);
    }
    /**
     * Holder with no click handling; its three fields are filled by its binding class.
     */
    class ViewHolder extends BaseViewHolder
    {
        @BindView (R.id.tv_improtanttiele)
        TextView tvImprotanttiele;

        @BindView (R.id.tv_improtanttype)
        TextView tvImprotanttype;

        @BindView (R.id.tv_improtantdate)
        TextView tvImprotantdate;

        protected ViewHolder(View itemView)
        {
            super(itemView);

        }
    }
}
