/*
 * Lists training classes, one PersonHomeTrain per row, as a BaseButterKnifeAdapter subclass. It
 * names the row layout and creates the holder, whose seven text views are bound by its
 * ViewBinding. Its initView hook casts each element and passes it to bindItem, which copies the
 * class's fields into those views.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BaseButterKnifeAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.entity.PersonHomeTrain;

import java.util.ArrayList;

public class PersonHomeTrainAdapter extends BaseButterKnifeAdapter {
    @Override
    protected void initView(Object item, BaseViewHolder holder, int position) {
        // Every element of the raw list must be a PersonHomeTrain, or this cast throws
        // ClassCastException.
        bindItem((PersonHomeTrain) item, holder, position);
    }

    /**
     * Takes an untyped list, so the element type is checked only by the cast in initView.
     */
    public PersonHomeTrainAdapter(BaseVolleyActivity activity, ArrayList datas) {
        super(activity, datas);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_person_home_train;
    }

    @Override
    protected BaseButterKnifeAdapter.BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    protected void bindItem(final PersonHomeTrain item, final BaseViewHolder viewHolder, int
            position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.tvPhtTitle.setText(item.getClassTitle());

        holder.tvPhtAddress.setText(item.getTrainAddress());
        holder.tvPhtContent.setText(item.getClassContent());
        holder.tvPhtDutyOrgName.setText(item.getDutyOrgName());
        holder.tvPhtDutyStaffName.setText(item.getDutyStaffName());
        holder.tvPhtName.setText(item.getBookTypeName());
        // The time line is the start, the character 至, then the end, so start S and end E read
        // S至E; String.concat throws NullPointerException if either date is null.
        holder.tvPhtTime.setText(item.getClassStartDate().concat("至").concat(item
                .getClassEndDate()));
    }


    class ViewHolder extends BaseButterKnifeAdapter.BaseViewHolder {
        @BindView(R.id.tvPhtTitle)
        TextView tvPhtTitle;
        @BindView(R.id.tvPhtName)
        TextView tvPhtName;
        @BindView(R.id.tvPhtContent)
        TextView tvPhtContent;
        @BindView(R.id.tvPhtTime)
        TextView tvPhtTime;
        @BindView(R.id.tvPhtAddress)
        TextView tvPhtAddress;
        @BindView(R.id.tvPhtDutyOrgName)
        TextView tvPhtDutyOrgName;
        @BindView(R.id.tvPhtDutyStaffName)
        TextView tvPhtDutyStaffName;

        protected ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
