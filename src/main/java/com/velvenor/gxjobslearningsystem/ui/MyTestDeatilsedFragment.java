/*
 * Shows a finished exam paper read-only, one question at a time. initData takes the MyTestListBean
 * it was handed and posts its id, its type (sent as paperId) and the user's job number to the
 * paper endpoint. The rows of the reply become the question list: the first question is drawn and
 * a page dialog is built with one index per question. showCurrentQuestion renders the question at
 * currentIndex by its form: the title with number and score, the explanation, the documents, and
 * then the options (correct one in green), the user's picks, or the user's short answer. The
 * previous, next and switchQuestion paths move currentIndex and redraw; the bound views exist only
 * between the bind in onCreateView and the unbind in onDestroyView.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.adapter.QuestionChoiceedAdapter;
import com.velvenor.gxjobslearningsystem.adapter.QuestionDocumentAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseFragment;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.base.MyListView;
import com.velvenor.gxjobslearningsystem.common.ApiConst;
import com.velvenor.gxjobslearningsystem.common.VolleyResponse;
import com.velvenor.gxjobslearningsystem.entity.ExamDeatil;
import com.velvenor.gxjobslearningsystem.entity.ExamDeatilList;
import com.velvenor.gxjobslearningsystem.entity.MyTestListBean;
import com.velvenor.gxjobslearningsystem.utils.MyStringUtil;
import com.velvenor.gxjobslearningsystem.utils.ToastUtil;
import com.velvenor.gxjobslearningsystem.utils.ViewUtil;
import com.velvenor.gxjobslearningsystem.widget.MyTestedDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyTestDeatilsedFragment extends BaseFragment {


    @BindView(R.id.singContainer)
    RadioGroup singContainer;
    @BindView(R.id.tv_choice)
    TextView tvChoice;
    @BindView(R.id.tv_last)
    TextView tvLast;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.ll_chocie)
    LinearLayout llChocie;
    @BindView(R.id.ml_choice)
    MyListView mlChoice;
    @BindView(R.id.tv_beoz)
    TextView tvBeoZhu;
    @BindView(R.id.et_short)
    EditText etShort;
    Unbinder unbinder;

    @BindView(R.id.lv_question_pic)
    MyListView mLvquestionpic;
    @BindView(R.id.vv_question)
    VideoView mVvquestion;
    @BindView(R.id.tv_empty)
    TextView mTvempty;
    @BindView(R.id.tv_mwd_jx)
    TextView mTvMwdJx;
    /**
     * Options of the single-choice or true/false question now shown, refilled by showOptions;
     * option i is drawn at child 2*i of singContainer.
     */
    private List<ExamDeatil.ExQuestionListNewBean.QuestionListBean> currentOptions;
    /**
     * Copy of the multiple-choice options handed to choiceAdapter, made anew for each such
     * question.
     */
    private ArrayList<ExamDeatil.ExQuestionListNewBean.QuestionListBean> choiceList;
    private QuestionChoiceedAdapter choiceAdapter;
    private String examId;
    /**
     * Rows of the last paper reply; an empty list from initData until the reply arrives.
     */
    private ArrayList<ExamDeatil> questions;
    /**
     * Zero-based index into questions of the question on screen; the navigation paths keep it in
     * 0..questionCount-1.
     */
    private int currentIndex = 0;
    /**
     * Size of questions once loaded; it stays 0 for an empty paper, so next does nothing.
     */
    private int questionCount = 0;
    private ExamDeatilList examDetailList;
    private MyTestListBean testBean;
    private String jobNumber;
    private MyTestedDialog testedDialog;
    /**
     * Page indexes 0..questionCount-1 handed to the page dialog.
     */
    private ArrayList<Integer> pageIndexes;
    /**
     * True once a reply with rows arrives, false when the paper comes back empty.
     */
    private boolean hasQuestions;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here (false), since the fragment framework adds the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_my_test_deatilsed, container, false);
        // The @BindView fields are usable only after this call; the Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;

    }

    /*考试试卷查询*/
    private void loadExamPaper(MyTestListBean testBean) {
        // With no bean nothing is requested and the screen stays blank. These locals shadow the
        // fields of the same names.
        if (testBean != null) {
            String examId = testBean.getId();
            String paperId = testBean.getType();
            String jobNumber = mCurrentUser.getJobNumber();
            String url = ApiConst.getUrl("/portalUI/DigitalTrainPlatform/standard/ExamManage/trStudentQuestion/appGetListForPaper.ht");
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.clear();
            paramsMap.put("examId", examId);
            paramsMap.put("paperId", paperId);
            paramsMap.put("staffId", jobNumber);
            // Posted as form parameters; the reply is handled in the callback below, after this
            // method has returned.
            mActivity.volleyPost(url, paramsMap, new VolleyResponse() {
                @Override
                public void onVolleyError(VolleyError error) {
                }

                @Override
                public void onVolleyResponse(String response) {
                    // The whole reply is parsed into an ExamDeatilList, whose rows are the paper's
                    // questions in display order.
                    examDetailList = new Gson().fromJson(response, ExamDeatilList.class);
                    ArrayList<ExamDeatil> rows = examDetailList.getRows();
                    // A missing or empty rows list shows the empty placeholder instead, leaving
                    // questionCount and currentIndex untouched.
                    if (rows != null && rows.size() > 0) {
                        mTvempty.setVisibility(View.GONE);
                        hasQuestions = true;
                        questions = examDetailList.getRows();
                        if (questions != null && questions.size() > 0) {
                            questionCount = questions.size();
                            // Draws the question at currentIndex, which is 0 on first load. For
                            // example, 3 rows give questionCount 3 and pageIndexes [0, 1, 2].
                            showCurrentQuestion();
                            pageIndexes = new ArrayList<>();
                            pageIndexes.clear();
                            for (int i = 0; i < questionCount; i++) {
                                pageIndexes.add(i);
                            }
                            initPageDialog(pageIndexes);
                        } else {
                            ToastUtil.show(R.string.bad_network);
                        }
                    } else {
                        mTvempty.setVisibility(View.VISIBLE);
                        hasQuestions = false;
                    }


                }
            });

        }
    }

    private void initPageDialog(ArrayList<Integer> pageIndexes) {
        // Built once per load. tv_change shows it only after this point, so tapping it earlier
        // does nothing.
        testedDialog = new MyTestedDialog(mActivity, pageIndexes, this);

    }

    /**
     * Asking for the question already shown is ignored, so its documents are not set up again.
     */
    public void switchQuestion(int i) {
        if (currentIndex != i) {
            currentIndex = i;
            showCurrentQuestion();
        }
    }

    /**
     * Needs questions to hold an entry at currentIndex, so it is only reached after a non-empty
     * reply.
     */
    private void showCurrentQuestion() {
        ExamDeatil examDeatil = questions.get(currentIndex);
        String questionForm = examDeatil.getExQuestionListNew().getQuestionForm();
        String questionTitle = examDeatil.getExQuestionListNew().getQuestionTitle();
        String textInfo = examDeatil.getExQuestionListNew().getTextInfo();
        String explanation = MyStringUtil.firstNonEmpty(textInfo, "");
        // A blank explanation is replaced by a fixed placeholder so the field is never empty.
        if (MyStringUtil.isBlank(explanation)) {
            mTvMwdJx.setText("略");
        } else {
            mTvMwdJx.setText(explanation);
        }
        // Each form sets the title, the short-answer box and the option views. An unknown form
        // matches no case and leaves the previous question's views in place.
        switch (questionForm) {
            case "single":
                // Example: currentIndex 2 and score 5.0 give "第3题 (单选题-5分) " plus the title. The
                // int cast truncates, so 2.5 shows as 2. Html.fromHtml lets the title carry
                // markup.
                Spanned spanned = Html.fromHtml("" +
                        "第" + (currentIndex + 1) + "题" +
                        " (单选题-" + (int) examDeatil.getStanrdScore() + "分)" +
                        " " + questionTitle);
                tvChoice.setText(spanned);
                etShort.setVisibility(View.GONE);
                showQuestionContent(examDeatil, true, true);
                break;
            case "multiple":
                spanned = Html.fromHtml("" +
                        "第" + (currentIndex + 1) + "题" +
                        " (多选题-" + (int) examDeatil.getStanrdScore() + "分)" +
                        " " + questionTitle);
                tvChoice.setText(spanned);
                etShort.setVisibility(View.GONE);
                // Multiple choice uses the list view and adapter rather than radio buttons.
                showQuestionContent(examDeatil, true, false);
                break;
            case "torf":
                spanned = Html.fromHtml("" +
                        "第" + (currentIndex + 1) + "题" +
                        " (判断题-" + (int) examDeatil.getStanrdScore() + "分)" +
                        " " + questionTitle);
                tvChoice.setText(spanned);
                etShort.setVisibility(View.GONE);
                // True/false is drawn like a single-choice question, as radio buttons.
                showQuestionContent(examDeatil, true, true);
                break;
            case "shortTopic":
                spanned = Html.fromHtml("" +
                        "第" + (currentIndex + 1) + "题" +
                        " (简答题-" + (int) examDeatil.getStanrdScore() + "分)" +
                        " " + questionTitle);
                tvChoice.setText(spanned);
                etShort.setVisibility(View.VISIBLE);
                // The box is cleared, then filled with the user's answer or "无" when there is
                // none. It is disabled, so the answer can be read but not edited.
                etShort.getText().clear();
                etShort.setText(TextUtils.isEmpty(examDeatil.getUserOptionIds()) ? "无" : examDeatil.getUserOptionIds());
                etShort.setEnabled(false);
                // Short-answer questions have no options. showQuestionContent with hasOptions false
                // does not touch these views, so they are hidden here.
                singContainer.setVisibility(View.GONE);
                mlChoice.setVisibility(View.GONE);
                showQuestionContent(examDeatil, false, false);

                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the radio group from scratch for each question. Without removeAllViews the options
     * of earlier questions would pile up.
     */
    private void showOptions(ExamDeatil examDeatil) {
        currentOptions = examDeatil.getExQuestionListNew().getQuestionList();
        singContainer.removeAllViews();
        for (int i = 0; i < currentOptions.size(); i++) {
            RadioButton rb = addOption(mActivity, singContainer, i, currentOptions.get(i).getContentHtml());
            // Disabled so the user cannot change a graded answer.
            rb.setEnabled(false);
            String isCorrent = currentOptions.get(i).getIsCorrent();
            // An isCorrent of "T" marks the correct option and colours it green; every other
            // option is gray.
            if ("T".equals(isCorrent)) {
                rb.setTextColor(Color.rgb(11, 129, 113));
            } else {
                rb.setTextColor(Color.rgb(113, 113, 113));
            }
            // Radio buttons sit at even child positions, separators in between
            if (examDeatil.getUserOptionIds() != null &&
                    examDeatil.getUserOptionIds().equals(currentOptions.get(i).getId())) {
                // Example: with three options the children are button 0, separator, button 1,
                // separator, button 2, so option 1 is child 2. Only an option whose id equals the
                // whole userOptionIds string gets checked.
                RadioButton child = (RadioButton) singContainer.getChildAt(2 * i);
                child.setChecked(true);
            }
        }
    }

    /**
     * Adds option i (its HTML as text) as a radio button to the container, after a thin gray
     * separator unless it is the first, and returns the button. The exam screen
     * (MyTestDeatilsFragment) builds its options the same way.
     */
    static RadioButton addOption(BaseVolleyActivity mActivity, RadioGroup singContainer, int i, String contentHtml) {
        // The 10dp padding also serves as the left margin of the separators and buttons.
        int padding = ViewUtil.dpToPx(mActivity, 10f);
        if (i != 0) {
            // Each separator is a full-width view 2 pixels high.
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
            params.setMargins(padding, 0, 0, 0);
            View view = new View(mActivity);
            view.setLayoutParams(params);
            view.setBackgroundColor(mActivity.getResources().getColor(R.color.colorLightGray));
            singContainer.addView(view);
        }
        RadioGroup.LayoutParams buttonParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.setMargins(padding, 0, 0, 0);
        RadioButton rb = new RadioButton(mActivity);
        rb.setLayoutParams(buttonParams);
        rb.setPadding(padding, padding, padding, padding);
        rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        rb.setText(Html.fromHtml(contentHtml));
        singContainer.addView(rb);
        return rb;
    }

    /**
     * Shows the question's documents: the first video played in the VideoView, or the pictures in
     * the list. The exam screen (MyTestDeatilsFragment) shows them the same way.
     */
    @SuppressLint("ClickableViewAccessibility")
    static void showDocuments(BaseVolleyActivity mActivity, ExamDeatil examDeatil, final ListView mLvquestionpic,
                              final VideoView mVvquestion) {
        // The question model picks which document view is shown: video, pictures, or neither for
        // "common".
        String questionModel = examDeatil.getExQuestionListNew().getQuestionModel();
        switch (questionModel) {
            case "video":
                mLvquestionpic.setVisibility(View.GONE);
                mVvquestion.setVisibility(View.VISIBLE);
                ArrayList<ExamDeatil.ExQuestionListNewBean.QuestionDocument> videoList = examDeatil.getExQuestionListNew().getQuestionDocumentList();
                // Only the first document is played.
                String documentPath = videoList.get(0).getDocumentPath();
                MediaController mediaController = new MediaController(mActivity);
                mVvquestion.setMediaController(mediaController);
                // A timeout of 0 keeps the controller showing until it is hidden.
                mediaController.show(0);
                mVvquestion.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                    }
                });
                mVvquestion.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // Returning false leaves the error to VideoView's own handling.
                        return false;
                    }
                });
                String downloadPrefix = "/Util/FileDownUploadController/fileDown1.ht?filePath=";
                // The document path is appended to the download endpoint, followed by the
                // play=playIOS parameter.
                String path = ApiConst.getUrl(downloadPrefix.concat(documentPath).concat("&play=playIOS"));
                if (TextUtils.isEmpty(path)) {
                    ToastUtil.show(R.string.error_server);
                } else {
                    Uri uri = Uri.parse(path);
                    mVvquestion.setVideoURI(uri);
                }
                // Playback starts by itself once the stream is prepared.
                mVvquestion.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mVvquestion.start();
                    }
                });
                mVvquestion.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning false lets the touch reach VideoView's own handling, so the
                        // media controller still responds.
                        return false;
                    }
                });
                break;
            case "common":
                mLvquestionpic.setVisibility(View.GONE);
                mVvquestion.setVisibility(View.GONE);
                break;
            case "picture":
                mLvquestionpic.setVisibility(View.VISIBLE);
                mVvquestion.setVisibility(View.GONE);
                ArrayList<ExamDeatil.ExQuestionListNewBean.QuestionDocument> questionDocumentList =
                        examDeatil.getExQuestionListNew().getQuestionDocumentList();
                // A new adapter is made for each question, so pictures from a previous question
                // are not kept.
                QuestionDocumentAdapter questionDocumentAdapter = new QuestionDocumentAdapter(mActivity, questionDocumentList);
                mLvquestionpic.setAdapter(questionDocumentAdapter);
                questionDocumentAdapter.notifyDataSetChanged();
                break;

            default:
                break;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showQuestionContent(ExamDeatil examDeatil, boolean hasOptions, boolean singleChoice) {
        // Documents are set up first for every form, short answers included; the options come
        // after.
        showDocuments(mActivity, examDeatil, mLvquestionpic, mVvquestion);
        if (hasOptions) {
            if (singleChoice) {
                singContainer.setVisibility(View.VISIBLE);
                mlChoice.setVisibility(View.GONE);
                showOptions(examDeatil);

            } else {
                singContainer.setVisibility(View.GONE);
                mlChoice.setVisibility(View.VISIBLE);
                ArrayList<ExamDeatil.ExQuestionListNewBean.QuestionListBean> questionList = examDeatil.getExQuestionListNew().getQuestionList();
                // A fresh copy per question, so the adapter holds its own list rather than the
                // bean's.
                choiceList = new ArrayList<>();
                choiceList.clear();
                choiceList.addAll(questionList);
                // The adapter is given both the right and the user option ids, so it can mark each
                // row.
                choiceAdapter = new QuestionChoiceedAdapter(mActivity, choiceList, examDeatil.getRightOptionIds(), examDeatil.getUserOptionIds());
                mlChoice.setAdapter(choiceAdapter);
                choiceAdapter.notifyDataSetChanged();
            }
            // Forms with options get the note on green correct answers; a short answer gets the
            // note on the answer box.
            tvBeoZhu.setText("(备注：绿色字体为正确答案)");
        } else {
            tvBeoZhu.setText("(备注：框内为您的答案)");
        }
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        // With 0 divider height, stacked pictures in the list touch.
        mLvquestionpic.setDividerHeight(0);
        setTitleCustom("考试");
    }

    @Override
    public void initData() {
        super.initData();
        // The item passed in is a MyTestListBean; without one (the launch list) an empty one.
        testBean = mBaseParams.getItem() instanceof MyTestListBean ? (MyTestListBean) mBaseParams.getItem() : new MyTestListBean();
        jobNumber = mCurrentUser.getJobNumber();
        examId = testBean.getId();
        // questions starts empty, so navigation before the reply finds questionCount 0 and redraws
        // nothing.
        questions = new ArrayList<>();
        loadExamPaper(testBean);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound view fields are nulled here, after the parent has torn down its view.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_last, R.id.tv_change, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_last:
                // At the first question, previous leaves the index at 0 and redraws nothing.
                if (currentIndex > 0) {
                    currentIndex--;
                    showCurrentQuestion();
                } else {
                    currentIndex = 0;
                }
                break;
            case R.id.tv_change:
                // testedDialog is null until a paper with questions has loaded.
                if (testedDialog != null) {
                    testedDialog.show();
                }
                break;
            case R.id.tv_next:

                // Example: with questionCount 3 at index 2, next takes the else branch and the
                // index stays 2.
                if (currentIndex < questionCount - 1) {
                    currentIndex++;
                    showCurrentQuestion();
                } else {
                    // Already at the last question (or none loaded yet), so the index stays put.
                    currentIndex = Math.max(questionCount - 1, 0);
                }
                break;
        }
    }
}
