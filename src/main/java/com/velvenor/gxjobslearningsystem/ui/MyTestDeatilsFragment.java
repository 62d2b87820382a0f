package com.velvenor.gxjobslearningsystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.velvenor.gxjobslearningsystem.adapter.QuestionChoiceAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseFragment;
import com.velvenor.gxjobslearningsystem.base.MyListView;
import com.velvenor.gxjobslearningsystem.common.ApiConst;
import com.velvenor.gxjobslearningsystem.common.VolleyResponse;
import com.velvenor.gxjobslearningsystem.entity.ExamDeatil;
import com.velvenor.gxjobslearningsystem.entity.ExamDeatilInfo;
import com.velvenor.gxjobslearningsystem.entity.ExamDeatilList;
import com.velvenor.gxjobslearningsystem.entity.MyTestListBean;
import com.velvenor.gxjobslearningsystem.entity.SuccessMessage;
import com.velvenor.gxjobslearningsystem.utils.MyDateUtil;
import com.velvenor.gxjobslearningsystem.utils.MyStringUtil;
import com.velvenor.gxjobslearningsystem.utils.MyUtils;
import com.velvenor.gxjobslearningsystem.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Takes an exam. It loads the questions of one exam, paper and staff member (the same request as
 * the read-only MyTestDeatilsedFragment), shows one question at a time and keeps the answer of each,
 * counts down the exam's time (handing in at zero), and submits all answers at once. On a
 * successful submit the host closes with RESULT_OK.
 */
public class MyTestDeatilsFragment extends BaseFragment {

    /**
     * Takes examId, paperId, staffId and answers: a JSON array of strings, one per question in the
     * order appGetListForPaper.ht returned them. A choice question's entry is its chosen option ids
     * joined by "," (e.g. "a,b"), a short-answer entry is the text, an unanswered one is "".
     * Answers SuccessMessage, result "1" on success.
     */
    private static final String SUBMIT_PATH = "/portalUI/DigitalTrainPlatform/standard/ExamManage/trStudentQuestion/appSubmitPaper.ht";

    @BindView(R.id.tv_choice)
    TextView tvChoice;
    @BindView(R.id.sing_container)
    RadioGroup singContainer;
    @BindView(R.id.tv_last)
    TextView tvLast;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_overTime)
    TextView tvOverTime;
    @BindView(R.id.ll_chocie)
    LinearLayout llChocie;
    @BindView(R.id.ml_choice)
    MyListView mlChoice;
    @BindView(R.id.et_short)
    EditText etShort;
    @BindView(R.id.ml_questionpic)
    MyListView mLvquestionpic;
    @BindView(R.id.vv_question)
    VideoView mVvquestion;
    @BindView(R.id.tv_empty)
    TextView mTvempty;
    Unbinder unbinder;

    private QuestionChoiceAdapter choiceAdapter;
    private MyTestListBean testBean;
    private ArrayList<ExamDeatil> questions;
    /**
     * The answer of each question, same index as questions. Filled from getUserOptionIds on load and
     * written back by saveCurrentAnswer whenever the shown question is left.
     */
    private ArrayList<String> answers;
    private int currentIndex = 0;
    private int questionCount = 0;
    private CountDownTimer countDownTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_test_deatils, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        // The item passed in is a MyTestListBean; without one (the launch list) an empty one.
        testBean = mBaseParams.getItem() instanceof MyTestListBean ? (MyTestListBean) mBaseParams.getItem() : new MyTestListBean();
        questions = new ArrayList<>();
        answers = new ArrayList<>();
        loadExamPaper(testBean);
        loadExamEndTime(testBean);
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        mLvquestionpic.setDividerHeight(0);
        setTitleCustom(R.string.exam_title_take);
    }

    @Override
    public void onDestroyView() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
        unbinder.unbind();
    }

    /*考试试卷查询*/
    private void loadExamPaper(MyTestListBean testBean) {
        String url = ApiConst.getUrl("/portalUI/DigitalTrainPlatform/standard/ExamManage/trStudentQuestion/appGetListForPaper.ht");
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("examId", testBean.getId());
        paramsMap.put("paperId", testBean.getType());
        paramsMap.put("staffId", mCurrentUser.getJobNumber());
        mActivity.volleyPost(url, paramsMap, new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {
                ToastUtil.show(R.string.bad_network);
            }

            @Override
            public void onVolleyResponse(String response) {
                ArrayList<ExamDeatil> rows = new Gson().fromJson(response, ExamDeatilList.class).getRows();
                if (rows != null && rows.size() > 0) {
                    mTvempty.setVisibility(View.GONE);
                    questions = rows;
                    questionCount = rows.size();
                    answers.clear();
                    for (int i = 0; i < questionCount; i++) {
                        answers.add(MyStringUtil.nullToEmpty(rows.get(i).getUserOptionIds()));
                    }
                    currentIndex = 0;
                    showCurrentQuestion();
                } else {
                    mTvempty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The time left is the exam's duration from the moment the paper opens, never past the exam's
     * end date; appGetExamDetailInfo.ht gives both for every way this screen is opened.
     */
    private void loadExamEndTime(MyTestListBean testBean) {
        HashMap<String, String> map = new HashMap<>();
        map.put("examId", testBean.getId());
        map.put("examStaffId", testBean.getTrPaperStudent());
        map.put("jobno", mCurrentUser.getJobNumber());
        mActivity.volleyPost(ApiConst.getFullUrl("/velvenorUI/DigitalTrainPlatform/standard/ExamManage/trTesttaskList/appGetExamDetailInfo.ht"), map, new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {
            }

            @Override
            public void onVolleyResponse(String response) {
                ExamDeatilInfo info = new Gson().fromJson(response, ExamDeatilInfo.class);
                Date endDate = MyDateUtil.parseDateTime(info.getExamInfo().getExamEndDate());
                if (endDate != null) {
                    long millisLeft = endDate.getTime() - System.currentTimeMillis();
                    long duration = info.getExamInfo().getExamTime() * 60000L;
                    startCountDown(duration > 0 ? Math.min(duration, millisLeft) : millisLeft);
                }
            }
        });
    }

    private void startCountDown(long millisLeft) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(Math.max(millisLeft, 0), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                tvOverTime.setText(getString(R.string.exam_time_left, String.format(Locale.CHINA,
                        "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)));
            }

            @Override
            public void onFinish() {
                tvOverTime.setText(R.string.exam_time_up);
                // Time is over: what has been answered is handed in.
                if (questionCount > 0) {
                    ToastUtil.show(R.string.exam_time_up);
                    submitPaper();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Leaving the shown question keeps its answer first. i must be 0..questionCount-1.
     */
    public void switchQuestion(int i) {
        if (currentIndex != i) {
            saveCurrentAnswer();
            currentIndex = i;
            showCurrentQuestion();
        }
    }

    /**
     * Reads the answer of the shown question from its views into answers.
     */
    private void saveCurrentAnswer() {
        if (questionCount == 0) {
            return;
        }
        String questionForm = questions.get(currentIndex).getExQuestionListNew().getQuestionForm();
        switch (questionForm) {
            case "single":
            case "torf":
                String checkedId = "";
                for (int i = 0; i < singContainer.getChildCount(); i++) {
                    View child = singContainer.getChildAt(i);
                    if (child instanceof RadioButton && ((RadioButton) child).isChecked()) {
                        checkedId = (String) child.getTag();
                    }
                }
                answers.set(currentIndex, checkedId);
                break;
            case "multiple":
                // getSelectedIds ends every id with a comma: "a,b," is kept as "a,b".
                String selectedIds = choiceAdapter.getSelectedIds();
                if (selectedIds.endsWith(",")) {
                    selectedIds = selectedIds.substring(0, selectedIds.length() - 1);
                }
                answers.set(currentIndex, selectedIds);
                break;
            case "shortTopic":
                answers.set(currentIndex, etShort.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    /**
     * The header is the number, the type, the score and the title, as on the read-only screen. On
     * the last question the next button reads 交卷.
     */
    private void showCurrentQuestion() {
        ExamDeatil examDeatil = questions.get(currentIndex);
        String questionForm = examDeatil.getExQuestionListNew().getQuestionForm();
        String questionTitle = examDeatil.getExQuestionListNew().getQuestionTitle();
        tvNext.setText(currentIndex == questionCount - 1 ? R.string.exam_submit : R.string.exam_next);
        switch (questionForm) {
            case "single":
                tvChoice.setText(questionHeader(R.string.exam_form_single, examDeatil, questionTitle));
                etShort.setVisibility(View.GONE);
                showQuestionContent(examDeatil, true, true);
                break;
            case "multiple":
                tvChoice.setText(questionHeader(R.string.exam_form_multiple, examDeatil, questionTitle));
                etShort.setVisibility(View.GONE);
                showQuestionContent(examDeatil, true, false);
                break;
            case "torf":
                tvChoice.setText(questionHeader(R.string.exam_form_torf, examDeatil, questionTitle));
                etShort.setVisibility(View.GONE);
                showQuestionContent(examDeatil, true, true);
                break;
            case "shortTopic":
                tvChoice.setText(questionHeader(R.string.exam_form_short, examDeatil, questionTitle));
                etShort.setVisibility(View.VISIBLE);
                etShort.setText(answers.get(currentIndex));
                singContainer.setVisibility(View.GONE);
                mlChoice.setVisibility(View.GONE);
                showQuestionContent(examDeatil, false, false);
                break;
            default:
                break;
        }
    }

    /**
     * For example index 2, single choice, score 5.5: "第3题 (单选题-5分) title".
     */
    private Spanned questionHeader(int formRes, ExamDeatil examDeatil, String questionTitle) {
        return Html.fromHtml("" +
                "第" + (currentIndex + 1) + "题" +
                " (" + getString(formRes) + "-" + (int) examDeatil.getStanrdScore() + "分)" +
                " " + questionTitle);
    }

    /**
     * One radio button per option, separated by thin gray views; each button carries its option id
     * as tag. The kept answer is checked again.
     */
    private void showOptions(ExamDeatil examDeatil) {
        List<ExamDeatil.ExQuestionListNewBean.QuestionListBean> options = examDeatil.getExQuestionListNew().getQuestionList();
        String answer = answers.get(currentIndex);
        singContainer.removeAllViews();
        for (int i = 0; i < options.size(); i++) {
            RadioButton rb = MyTestDeatilsedFragment.addOption(mActivity, singContainer, i, options.get(i).getContentHtml());
            rb.setTextColor(Color.rgb(33, 33, 33));
            rb.setTag(options.get(i).getId());
            if (answer.equals(options.get(i).getId())) {
                rb.setChecked(true);
            }
        }
    }

    private void showQuestionContent(ExamDeatil examDeatil, boolean hasOptions, boolean singleChoice) {
        MyTestDeatilsedFragment.showDocuments(mActivity, examDeatil, mLvquestionpic, mVvquestion);
        if (hasOptions) {
            if (singleChoice) {
                singContainer.setVisibility(View.VISIBLE);
                mlChoice.setVisibility(View.GONE);
                showOptions(examDeatil);
            } else {
                singContainer.setVisibility(View.GONE);
                mlChoice.setVisibility(View.VISIBLE);
                // The adapter holds its own copy and starts with the kept answer checked.
                ArrayList<ExamDeatil.ExQuestionListNewBean.QuestionListBean> choiceList = new ArrayList<>();
                choiceList.addAll(examDeatil.getExQuestionListNew().getQuestionList());
                choiceAdapter = new QuestionChoiceAdapter(mActivity, choiceList, answers.get(currentIndex));
                mlChoice.setAdapter(choiceAdapter);
            }
        }
    }

    /**
     * Question numbers, each marked answered or not; a pick calls switchQuestion.
     */
    private void showPageDialog() {
        saveCurrentAnswer();
        String[] labels = new String[questionCount];
        for (int i = 0; i < questionCount; i++) {
            labels[i] = getString(TextUtils.isEmpty(answers.get(i)) ? R.string.exam_page_unanswered
                    : R.string.exam_page_answered, i + 1);
        }
        new AlertDialog.Builder(mActivity).setTitle(R.string.exam_page_title).setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switchQuestion(which);
            }
        }).setNegativeButton(R.string.exam_cancel, null).show();
    }

    private void confirmSubmit() {
        saveCurrentAnswer();
        int unanswered = 0;
        for (String answer : answers) {
            if (TextUtils.isEmpty(answer)) {
                unanswered++;
            }
        }
        String message = unanswered > 0 ? getString(R.string.exam_submit_confirm_unanswered, unanswered)
                : getString(R.string.exam_submit_confirm);
        new AlertDialog.Builder(mActivity).setTitle(R.string.exam_submit).setMessage(message)
                .setPositiveButton(R.string.exam_submit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitPaper();
                    }
                }).setNegativeButton(R.string.exam_cancel, null).show();
    }

    /*交卷*/
    private void submitPaper() {
        saveCurrentAnswer();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("examId", testBean.getId());
        paramsMap.put("paperId", testBean.getType());
        paramsMap.put("staffId", mCurrentUser.getJobNumber());
        paramsMap.put("answers", new Gson().toJson(answers));
        MyUtils.showDefaultProgress(mActivity);
        mActivity.volleyPost(ApiConst.getUrl(SUBMIT_PATH), paramsMap, new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissProgressDialog();
                ToastUtil.show(R.string.exam_submit_error);
            }

            @Override
            public void onVolleyResponse(String response) {
                MyUtils.dismissProgressDialog();
                SuccessMessage message = new Gson().fromJson(response, SuccessMessage.class);
                if ("1".equals(message.getResult())) {
                    ToastUtil.show(R.string.exam_submit_success);
                    mActivity.setResult(Activity.RESULT_OK);
                    mActivity.finish();
                } else {
                    ToastUtil.show(MyStringUtil.firstNonEmpty(message.getMessage(), getString(R.string.exam_submit_failed)));
                }
            }
        });
    }

    /**
     * Last and next stop at the first and last question; next on the last question asks to hand in.
     * tv_change opens the question list once questions have loaded.
     */
    @OnClick({R.id.tv_last, R.id.tv_change, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_last:
                if (currentIndex > 0) {
                    switchQuestion(currentIndex - 1);
                }
                break;
            case R.id.tv_change:
                if (questionCount > 0) {
                    showPageDialog();
                }
                break;
            case R.id.tv_next:
                if (currentIndex < questionCount - 1) {
                    switchQuestion(currentIndex + 1);
                } else if (questionCount > 0) {
                    confirmSubmit();
                }
                break;
        }
    }
}
