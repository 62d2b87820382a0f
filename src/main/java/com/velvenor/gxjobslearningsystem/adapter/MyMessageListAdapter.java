/*
 * Adapts a list of friends to rows built from R.layout.item_friend, keeping one ViewHolder per row
 * in the view tag so recycled rows skip the view lookups. getView casts each item to MyFriend
 * whatever T is, fills in the number, name and registration date, and hides the bottom-right
 * label. It also shows a status label whose clicks go to the Callback. That label carries its row
 * position as a tag, which is the only way the callback can tell which item was tapped.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.entity.MyFriend;

import java.util.ArrayList;

public class MyMessageListAdapter<T> extends BaseAdapter {
    private Context context;
    private Callback callback;
    private LayoutInflater inflater;
    /**
     * The caller's list is held by reference, not copied, so its later changes reach the view
     * after notifyDataSetChanged.
     */
    private ArrayList<T> items;

    public MyMessageListAdapter(Context context, ArrayList<T> items, Callback callback) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.callback = callback;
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
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_friend, parent, false);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final MyFriend item = (MyFriend) getItem(position);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.ivLogo.setImageResource(R.drawable.ic_friend_avatar);
        holder.tvTitle.setText(item.getMyNumber());
        // Every view is set on each call, because a recycled row would otherwise still show values
        // from the item it held before.
        holder.tvDataStatus.setVisibility(View.VISIBLE);
        holder.tvContent.setText(item.getMyName());
        holder.tvBottomLeft.setText(item.getRegDate());
        holder.tvBottomRight.setVisibility(View.GONE);

        holder.tvDataStatus.setText(R.string.friend_status);
        holder.tvDataStatus.setTextColor(context.getResources().getColor(R.color.status_label_text));
        holder.tvDataStatus.setTextSize(15);
        holder.tvDataStatus.setTag(position);
        // A new listener is attached on each bind and replaces the one left from the row's earlier
        // use.
        holder.tvDataStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                callback.onStatusClick(view);

            }
        });


        return convertView;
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

    public interface Callback {
        void onStatusClick(View view);
    }
}
