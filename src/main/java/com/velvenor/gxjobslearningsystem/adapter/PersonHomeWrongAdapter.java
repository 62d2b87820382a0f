/*
 * Lists wrongly answered exam questions, one PersonHomeWrong per row, and opens a detail screen
 * when a row is tapped. bindItem writes the exam title, the start and end dates and the question
 * text into the holder and stores the item on it. The holder's click listener is set once, in its
 * constructor. At tap time it reads the stored item and passes it to MyWrongDeatilActivity through
 * BaseParams.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BaseButterKnifeAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.entity.BaseParams;
import com.velvenor.gxjobslearningsystem.entity.PersonHomeWrong;
import com.velvenor.gxjobslearningsystem.ui.MyWrongDeatilActivity;

import java.util.ArrayList;

public class PersonHomeWrongAdapter extends BaseButterKnifeAdapter {
    @Override
    protected void initView(Object item, BaseViewHolder holder, int position) {
        // Any element that is not a PersonHomeWrong makes this cast throw ClassCastException.
        bindItem((PersonHomeWrong) item, holder, position);
    }

    public PersonHomeWrongAdapter(BaseVolleyActivity context, ArrayList datas) {
        super(context, datas);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_person_home_wrong;
    }

    @Override
    protected BaseButterKnifeAdapter.BaseViewHolder initHolder(View view) {
        return new Viewhodler(view);
    }

    protected void bindItem(final PersonHomeWrong item, final BaseViewHolder viewHolder, int
            position) {
        final Viewhodler holder = (Viewhodler) viewHolder;
        // This must run on every bind, because the row's click handler opens whatever item was
        // stored here last.
        holder.setWrong(item);
        holder.tvPhwTitle.setText(item.getExamTitle());
        holder.tvPhwStartime.setText(item.getExamStartDate());

        holder.tvPhwEndtime.setText(item.getExamEndDate());
        // The question title is parsed as HTML, so its tags are rendered as formatting instead of
        // being shown as text.
        holder.tvPhwProu.setText(Html.fromHtml(item.getQuestionTitle()));
    }

    class Viewhodler extends BaseButterKnifeAdapter.BaseViewHolder {

        /**
         * Holds the item this row shows and is read by the click listener; it stays null until the
         * first setWrong.
         */
        private PersonHomeWrong wrong;
        @BindView(R.id.tvPhwTitle)
        TextView tvPhwTitle;
        @BindView(R.id.tvPhwStartime)
        TextView tvPhwStartime;
        @BindView(R.id.tvPhwEndtime)
        TextView tvPhwEndtime;
        @BindView(R.id.tvPhwProu)
        TextView tvPhwProu;

        public void setWrong(PersonHomeWrong wrong) {
            this.wrong = wrong;
        }

        private Viewhodler(View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseParams params = new BaseParams();
                    BaseVolleyActivity.newInstance(context, MyWrongDeatilActivity.class,
                            params.setItem(wrong), 0);
                }
            });
        }
    }
}
