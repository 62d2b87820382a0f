/*
 * Lets the user rate a book and leave a comment. Tapping star n fills stars 1 to n and sets the
 * score to 2n. The send button posts the book id, comment, score and the user's job number, and a
 * successful reply shows a toast, sets RESULT_OK and finishes the host activity. Views are bound
 * in onCreateView and released in onDestroyView.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BaseFragment;
import com.velvenor.gxjobslearningsystem.common.ApiConst;
import com.velvenor.gxjobslearningsystem.common.VolleyResponse;
import com.velvenor.gxjobslearningsystem.utils.ToastUtil;

import java.util.HashMap;

public class BookReviewFragment extends BaseFragment {
    @BindView(R.id.iv_reviewstar1)
    ImageView ivReviewstar1;
    @BindView(R.id.iv_reviewstar2)
    ImageView ivReviewstar2;
    @BindView(R.id.iv_reviewstar3)
    ImageView ivReviewstar3;
    @BindView(R.id.iv_reviewstar4)
    ImageView ivReviewstar4;
    @BindView(R.id.iv_reviewstar5)
    ImageView ivReviewstar5;
    @BindView(R.id.etGrade)
    EditText etGrade;
    @BindView(R.id.tvSendsc)
    TextView tvSendsc;
    Unbinder unbinder;
    /**
     * Score of the last tapped star, from 2 to 10. If no star is tapped, the send posts 0, as text
     * "0.0".
     */
    private double score = 0;
    /**
     * Book being reviewed, read from the base params in initData. Every send posts it as
     * mainidBook.
     */
    private String bookId;
    /**
     * Rebuilt on every send, so values from an earlier send do not carry over.
     */
    private HashMap<String, String> params;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_review, container, false);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        bookId = mBaseParams.getId();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, etGrade and the star fields are null, so sendComment must not run once the
        // view is gone.
        unbinder.unbind();
    }

    /**
     * 发送评论
     */
    private void sendComment() {
        String url = ApiConst.buildUrl("/velvenorUI/DigitalTrainPlatform/standard/resourceManage/leTextBookScore/saveInfo.ht");
        String evaluateContent = etGrade.getText().toString();
        if (TextUtils.isEmpty(evaluateContent)) {
            evaluateContent = "";
        }
        // Score is sent as double text, so star 3 posts "6.0".
        params = new HashMap<>();
        params.put("mainidBook", bookId);
        params.put("evaluateContent", evaluateContent);
        params.put("evaluateScore", score + "");
        params.put("jobNo", mCurrentUser.getJobNumber());

        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {

            }

            @Override
            public void onVolleyResponse(String response) {
                ToastUtil.showToast(R.string.notice_sendSuccess);
                Intent intent = new Intent();
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            }
        });

    }

    @OnClick({R.id.iv_reviewstar1, R.id.iv_reviewstar2, R.id.iv_reviewstar3, R.id.iv_reviewstar4, R.id.iv_reviewstar5, R.id.tvSendsc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_reviewstar1:
                ivReviewstar1.setImageResource(R.drawable.icon_raingstar);
                ivReviewstar2.setImageResource(R.drawable.icon_raingstar2);
                ivReviewstar3.setImageResource(R.drawable.icon_raingstar2);
                ivReviewstar4.setImageResource(R.drawable.icon_raingstar2);
                ivReviewstar5.setImageResource(R.drawable.icon_raingstar2);
                score = 2;
                break;
            case R.id.iv_reviewstar2:
                ivReviewstar1.setImageResource(R.drawable.icon_raingstar);
                ivReviewstar2.setImageResource(R.drawable.icon_raingstar);
                ivReviewstar3.setImageResource(R.drawable.icon_raingstar2);
                ivReviewstar4.setImageResource(R.drawable.icon_raingstar2);
                ivReviewstar5.setImageResource(R.drawable.icon_raingstar2);
                score = 4;
                break;
            case R.id.iv_reviewstar3:
                ivReviewstar1.setImageResource(R.drawable.icon_raingstar);
                ivReviewstar2.setImageResource(R.drawable.icon_raingstar);
                ivReviewstar3.setImageResource(R.drawable.icon_raingstar);
                ivReviewstar4.setImageResource(R.drawable.icon_raingstar2);
                ivReviewstar5.setImageResource(R.drawable.icon_raingstar2);
                score = 6;
                break;
            case R.id.iv_reviewstar4:
                ivReviewstar1.setImageResource(R.drawable.icon_raingstar);
                ivReviewstar2.setImageResource(R.drawable.icon_raingstar);
                ivReviewstar3.setImageResource(R.drawable.icon_raingstar);
                ivReviewstar4.setImageResource(R.drawable.icon_raingstar);
                ivReviewstar5.setImageResource(R.drawable.icon_raingstar2);
                score = 8;
                break;
            case R.id.iv_reviewstar5:
                ivReviewstar1.setImageResource(R.drawable.icon_raingstar);
                ivReviewstar2.setImageResource(R.drawable.icon_raingstar);
                ivReviewstar3.setImageResource(R.drawable.icon_raingstar);
                ivReviewstar4.setImageResource(R.drawable.icon_raingstar);
                ivReviewstar5.setImageResource(R.drawable.icon_raingstar);
                score = 10;
                break;
            case R.id.tvSendsc:
                sendComment();
                break;
        }
    }

}
