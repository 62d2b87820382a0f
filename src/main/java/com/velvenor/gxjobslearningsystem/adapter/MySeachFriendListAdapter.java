/*
 * Adapts friend search results to rows built from R.layout.item_friend, the same row layout the
 * friend message list uses. getView takes the ViewHolder from the row's tag, creating one only for
 * a newly inflated row. bindItem casts the item to MySeachFriend and shows the account, the full
 * name and, when present, the level text; the status and bottom-right labels stay hidden.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.entity.MySeachFriend;

import java.util.ArrayList;

public class MySeachFriendListAdapter<T> extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<T> items;

    public MySeachFriendListAdapter(Context context, ArrayList<T> items) {
        this.items = new ArrayList<>();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The caller's list is held by reference, so its changes show after notifyDataSetChanged.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_friend, parent, false);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        bindItem(getItem(position),(ViewHolder)convertView.getTag());
        return convertView;
    }

    private void bindItem(T mySearchFriend, ViewHolder viewHolder) {
        // Any element that is not a MySeachFriend fails this cast, whatever T is.
        MySeachFriend friend = (MySeachFriend) mySearchFriend;
        viewHolder.ivLogo.setImageResource(R.drawable.ic_search_friend_avatar);
        viewHolder.tvTitle.setText(friend.getAccount());
        viewHolder.tvDataStatus.setVisibility(View.GONE);
        viewHolder.tvContent.setText(friend.getFullname());
        // Both branches set visibility, because a recycled row may still be hidden from an earlier
        // item that had no level.
        if (TextUtils.isEmpty(friend.getLevelItem())){
            viewHolder.tvBottomLeft.setVisibility(View.GONE);
        }else {
            viewHolder.tvBottomLeft.setVisibility(View.VISIBLE);
            viewHolder.tvBottomLeft.setText(friend.getLevelItem());
        }
        viewHolder.tvBottomRight.setVisibility(View.GONE);
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    static class ViewHolder {
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_bottom_left)
        TextView tvBottomLeft;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_bottom_right)
        TextView tvBottomRight;
        @BindView(R.id.tv_dataStatus)
        TextView tvDataStatus;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
