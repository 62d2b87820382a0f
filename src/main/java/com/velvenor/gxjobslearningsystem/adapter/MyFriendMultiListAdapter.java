package com.velvenor.gxjobslearningsystem.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BaseButterKnifeAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.entity.MyFriend;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Multi-choice list of people (friends or followed experts): a tap on a row checks or unchecks it.
 * The checks are kept by job number (getToAddJobno), which isChecked answers for.
 */
public class MyFriendMultiListAdapter extends BaseButterKnifeAdapter<MyFriend> {
    private HashSet<String> checkedJobNos = new HashSet<>();

    /**
     * activity is the host of the list fragment, a BaseVolleyActivity.
     */
    public MyFriendMultiListAdapter(FragmentActivity activity, ArrayList<MyFriend> list) {
        super((BaseVolleyActivity) activity, list);
    }

    public boolean isChecked(String jobNo) {
        return checkedJobNos.contains(jobNo);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_friend_multi;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initView(final MyFriend item, BaseViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvFriendName.setText(item.getToAddName());
        viewHolder.tvFriendJobNo.setText(item.getToAddJobno());
        viewHolder.cbFriendChecked.setChecked(isChecked(item.getToAddJobno()));
        // The listener is set on every bind, so a recycled row toggles the person it shows now.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkedJobNos.remove(item.getToAddJobno())) {
                    checkedJobNos.add(item.getToAddJobno());
                }
                viewHolder.cbFriendChecked.setChecked(isChecked(item.getToAddJobno()));
            }
        });
    }

    class ViewHolder extends BaseViewHolder {
        View itemView;
        @BindView(R.id.cb_friendChecked)
        CheckBox cbFriendChecked;
        @BindView(R.id.tv_friendName)
        TextView tvFriendName;
        @BindView(R.id.tv_friendJobNo)
        TextView tvFriendJobNo;

        protected ViewHolder(View view) {
            super(view);
            itemView = view;
        }
    }
}
