/*
 * Displays one wrong-answer record in detail: the record arrives through mBaseParams in initData,
 * and when the view is created loadWrongDetail posts its id and exam id to the server. The JSON
 * reply is parsed into MyWrongDeatil, and its question form picks the layout. Choice questions
 * fill the option list through MwrongchoicelsitAdapter with the right and chosen option ids, while
 * short answers show the user's text in a disabled box. showQuestion then reveals images or a
 * video according to the question model and sets the note line, and the analysis text fills the
 * last view. The bound views are released in onDestroyView.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.adapter.MwrongchoicelsitAdapter;
import com.velvenor.gxjobslearningsystem.adapter.WrongQuestionDocumentAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseFragment;
import com.velvenor.gxjobslearningsystem.base.MyListView;
import com.velvenor.gxjobslearningsystem.common.ApiConst;
import com.velvenor.gxjobslearningsystem.common.VolleyResponse;
import com.velvenor.gxjobslearningsystem.entity.MyWrongDeatil;
import com.velvenor.gxjobslearningsystem.entity.PersonHomeWrong;
import com.velvenor.gxjobslearningsystem.utils.MyStringUtil;
import com.velvenor.gxjobslearningsystem.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class MyWrongDeatilFragment extends BaseFragment {
    @BindView(R.id.ml_mwd_change)
    MyListView mlMwdChange;
    @BindView(R.id.tv_bei_zhu)
    TextView tvBeiZhu;
    @BindView(R.id.mVideoView)
    VideoView mVideoView;
    @BindView(R.id.ml_img_list)
    MyListView mlImgList;
    @BindView(R.id.et_short)
    EditText etShort;
    @BindView(R.id.tv_mwd_jx)
    TextView tvMwdJx;
    @BindView(R.id.tv_mwd_title)
    TextView tvMwdTitle;
    Unbinder unbinder;
    /**
     * Record being reviewed: its id and mainidTest key the request, and its standard score is
     * appended to the title. Only initData assigns it, so onCreateView shows a toast instead of
     * loading while it is still null.
     */
    private PersonHomeWrong wrong;
    /**
     * Rebuilt on every parsed reply for the three choice forms; a short-answer reply leaves
     * whatever was set before, with the option list hidden.
     */
    private MwrongchoicelsitAdapter choiceAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mywrongdeatil, container, false);
        // Binding must come before loadWrongDetail, because its callback writes into these view
        // fields.
        unbinder = ButterKnife.bind(this, view);

        if (wrong != null) {
            loadWrongDetail(wrong);
        } else {
            ToastUtil.show(R.string.hint_problemExcDeatil);
        }
        return view;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom("错题详情");

    }

    @Override
    public void initData() {
        super.initData();
        // Without an item (the launch list starts it so) an empty record.
        wrong = mBaseParams.getItem() instanceof PersonHomeWrong ? (PersonHomeWrong) mBaseParams.getItem() : new PersonHomeWrong();
    }

    /**
     * Requests the full question behind a wrong-answer record and renders it when the reply
     * arrives; nothing is shown until then, and a failed request only raises a server-error toast.
     */
    private void loadWrongDetail(final PersonHomeWrong wrong) {
        String url = ApiConst.getUrl("/velvenorUI/DigitalTrainPlatform/standard/ExamManage/trStudentQuestion/getErrorQues.ht");
        HashMap<String, String> params = new HashMap<>();
        params.clear();
        params.put("id", wrong.getId());
        params.put("examId", wrong.getMainidTest());
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {
                Toast.makeText(mActivity, "服务端异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onVolleyResponse(String response) {
                MyWrongDeatil deatil = new Gson().fromJson(response, MyWrongDeatil.class);
                // A null parse result, or a screen already left (its views unbound), skips
                // rendering.
                if (deatil != null && getView() != null) {
                    String title = deatil.getExQuestionListNew().getQuestionTitle();
                    String questionForm = deatil.getExQuestionListNew().getQuestionForm();
                    String rightAnswer = deatil.getRightOptionIds();
                    String myAnswer = deatil.getUserOptionIds();
                    ArrayList<MyWrongDeatil.ExQuestionListNewBean.QuestionListBean> options = deatil.getExQuestionListNew().getQuestionList();
                    // Form values other than these four match no case, so the title and options
                    // stay empty while the analysis below is still filled. The three choice forms
                    // differ only in the title prefix (multiple, single, true/false).
                    switch (questionForm) {
                        case "multiple":
                            etShort.setVisibility(View.GONE);
                            mlMwdChange.setVisibility(View.VISIBLE);
                            // String.format turns the Spanned from Html.fromHtml into plain text,
                            // so markup is dropped: title "<b>Pump</b>" with score "5" gives
                            // "（多选）Pump (5)".
                            tvMwdTitle.setText(String.format("（多选）%s (%s)", Html.fromHtml(title), MyWrongDeatilFragment.this.wrong.getStanrdScore()));
                            mlMwdChange.setVisibility(View.VISIBLE);
                            // A new adapter is built per reply from the parsed options and the
                            // right and chosen option id strings; notifyDataSetChanged after
                            // setAdapter forces a redraw.
                            choiceAdapter = new MwrongchoicelsitAdapter(mActivity, options, rightAnswer, myAnswer);
                            mlMwdChange.setAdapter(choiceAdapter);
                            choiceAdapter.notifyDataSetChanged();
                            showQuestion(deatil,true);
                            break;
                        case "single":
                            etShort.setVisibility(View.GONE);
                            mlMwdChange.setVisibility(View.VISIBLE);
                            tvMwdTitle.setText(String.format("（单选）%s (%s)", Html.fromHtml(title), MyWrongDeatilFragment.this.wrong.getStanrdScore()));
                            mlMwdChange.setVisibility(View.VISIBLE);
                            choiceAdapter = new MwrongchoicelsitAdapter(mActivity, options, rightAnswer, myAnswer);
                            mlMwdChange.setAdapter(choiceAdapter);
                            choiceAdapter.notifyDataSetChanged();
                            showQuestion(deatil,true);
                            break;
                        case "torf":
                            etShort.setVisibility(View.GONE);
                            mlMwdChange.setVisibility(View.VISIBLE);
                            tvMwdTitle.setText(String.format("（判断）%s (%s)", Html.fromHtml(title), MyWrongDeatilFragment.this.wrong.getStanrdScore()));
                            mlMwdChange.setVisibility(View.VISIBLE);
                            choiceAdapter = new MwrongchoicelsitAdapter(mActivity, options, rightAnswer, myAnswer);
                            mlMwdChange.setAdapter(choiceAdapter);
                            choiceAdapter.notifyDataSetChanged();
                            showQuestion(deatil,true);
                            break;
                        // Short answers hide the option list and show the user's text, or "无"
                        // (none) when it is empty; showQuestion with false sets that text again
                        // and locks the box.
                        case "shortTopic":
                            etShort.setVisibility(View.VISIBLE);
                            mlMwdChange.setVisibility(View.GONE);
                            tvMwdTitle.setText(String.format("（简答）%s (%s)", Html.fromHtml(title), MyWrongDeatilFragment.this.wrong.getStanrdScore()));
                            etShort.setText(TextUtils.isEmpty(deatil.getUserOptionIds()) ? "无" : deatil.getUserOptionIds());
                            showQuestion(deatil,false);

                            break;
                    }
                    // Blank analysis text, as judged by MyStringUtil, is shown as "略", so this
                    // view always gets a value once a reply is rendered.
                    if (MyStringUtil.isBlankOrNullText(deatil.getExQuestionListNew().getTextInfo())) {
                        tvMwdJx.setText("略");
                    } else {
                        tvMwdJx.setText(deatil.getExQuestionListNew().getTextInfo());
                    }


                }
            }
        });


    }

    /**
     * Shows question media by questionModel: "common" hides both, "picture" shows the document
     * list, "video" plays the first document. isChoice is true for choice questions (green-answer
     * note) and false for short answers, which are shown read-only.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showQuestion(MyWrongDeatil deatil, boolean isChoice) {
        // Model values other than the three cases leave both media views as the layout set them;
        // the document adapter below is attached in every case.
        switch (deatil.getExQuestionListNew().getQuestionModel()) {
            case "common": {
                mlImgList.setVisibility(View.GONE);
                mVideoView.setVisibility(View.GONE);
                break;
            }
            case "picture": {
                mlImgList.setVisibility(View.VISIBLE);
                mVideoView.setVisibility(View.GONE);
                break;
            }
            case "video": {
                mlImgList.setVisibility(View.GONE);
                mVideoView.setVisibility(View.VISIBLE);
                // Video questions play only the first entry of the document list.
                String documentPath = deatil.getExQuestionListNew().getQuestionDocumentList().get(0).getDocumentPath();
                //创建MediaController对象
                MediaController mediaController = new MediaController(mActivity);
                //VideoView与MediaController建立关联
                mVideoView.setMediaController(mediaController);

                // A timeout of 0 keeps the controller visible until hide() is called.
                mediaController.show(0);

                mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                    }
                });
                mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {

                        // Returning false hands the error to VideoView's default handling instead
                        // of consuming it.
                        return false;
                    }
                });
                // The document path is passed as the filePath query of the download endpoint, with
                // play=playIOS appended, and getUrl builds the full address from it.
                String url = ApiConst.getUrl("/Util/FileDownUploadController/fileDown1.ht?filePath=".concat(documentPath).concat("&play=playIOS"));

                // If getUrl yields an empty string, no URI is set and a missing-video toast is
                // shown.
                if (TextUtils.isEmpty(url)) {
                    ToastUtil.show(R.string.hint_VideoResourceNotExist);
                } else {
                    Uri uri = Uri.parse(url);
                    mVideoView.setVideoURI(uri);
                }

                // setVideoURI starts preparing the stream asynchronously; playback then starts by
                // itself once the player is prepared.
                mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mVideoView.start();
                    }
                });
                mVideoView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning false leaves the touch unconsumed, so VideoView's own
                        // handling, such as toggling the controller, still runs.
                        return false;
                    }
                });
                break;
            }
        }
        // The document adapter is set even for common and video questions; visibility alone
        // decides whether the list shows.
        ArrayList<MyWrongDeatil.ExQuestionListNewBean.QuestionDocument> documentList = deatil.getExQuestionListNew().getQuestionDocumentList();
        WrongQuestionDocumentAdapter documentAdapter = new WrongQuestionDocumentAdapter(mActivity, documentList);
        mlImgList.setAdapter(documentAdapter);
        documentAdapter.notifyDataSetChanged();
        if (isChoice) {
            tvBeiZhu.setText("(备注：绿色字体为正确答案)");
        } else {
            etShort.setText(TextUtils.isEmpty(deatil.getUserOptionIds()) ? "无" : deatil.getUserOptionIds());
            // Short answers are shown read-only: the box is disabled after its text is set.
            etShort.setEnabled(false);
            tvBeiZhu.setText("(备注：框内为您的答案)");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound view field; the reply callback's getView() check keeps a late
        // response from touching them.
        unbinder.unbind();
    }
}
