/*
 * Lists CompanyForumTopic.actualObject posts in item_company_weibo rows; each bind writes the
 * title, content, job number and register date into four text views and shows or hides the author
 * view by isMine.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BaseButterKnifeAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.entity.CompanyForumTopic;

import java.util.ArrayList;

/**
 * Company weibo posts: title, the start of the text, author (job number) and date. isMine is true
 * for a list of the user's own posts, where the author line is left out.
 */
public class CompanyWeiboListAdapter extends BaseButterKnifeAdapter<CompanyForumTopic.actualObject> {
    /**
     * Set once in the constructor; it applies to every row of this adapter.
     */
    private boolean isMine;

    public CompanyWeiboListAdapter(BaseVolleyActivity context, ArrayList<CompanyForumTopic.actualObject> list, boolean isMine) {
        super(context, list);
        this.isMine = isMine;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_company_weibo;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initView(CompanyForumTopic.actualObject item, BaseViewHolder holder, int position) {
        // The cast holds because initHolder makes this ViewHolder for each row.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvWeiboTitle.setText(item.getTitle());
        viewHolder.tvWeiboContent.setText(item.getContent());
        viewHolder.tvWeiboAuthor.setText(item.getJobNo());
        // Visibility is set both ways on every bind, so a recycled row never keeps the state of
        // the row it showed before; with isMine true every author line is GONE and takes no space.
        viewHolder.tvWeiboAuthor.setVisibility(isMine ? View.GONE : View.VISIBLE);
        viewHolder.tvWeiboDate.setText(item.getRegDate());
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_weiboTitle)
        TextView tvWeiboTitle;
        @BindView(R.id.tv_weiboContent)
        TextView tvWeiboContent;
        @BindView(R.id.tv_weiboAuthor)
        TextView tvWeiboAuthor;
        @BindView(R.id.tv_weiboDate)
        TextView tvWeiboDate;

        protected ViewHolder(View view) {
            super(view);
        }
    }
}
