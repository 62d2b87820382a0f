/*
 * Shows the detail page of one courseware item. On data setup it posts two requests, one for the
 * course details and one for its comments, and fills the bound views from each JSON reply as it
 * arrives. The details reply sets courseInfo, the cover image, the text fields, a five-star score
 * and the collect state; the comments reply fills a list that starts collapsed to one row and can
 * be toggled to show all rows. Clicks on the bound views open the review, reading, self-test,
 * directory and reference screens, or toggle the collect state with the server, and they read
 * courseInfo, bookId and rowsBean. Request errors are ignored except for the collect request, and
 * a successful return from the review screen reloads the comments.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.google.gson.Gson;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.adapter.CommentListAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseFragment;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.base.MyListView;
import com.velvenor.gxjobslearningsystem.common.ApiConst;
import com.velvenor.gxjobslearningsystem.common.RequestManager;
import com.velvenor.gxjobslearningsystem.common.VolleyResponse;
import com.velvenor.gxjobslearningsystem.entity.BaseParams;
import com.velvenor.gxjobslearningsystem.entity.Comment_list;
import com.velvenor.gxjobslearningsystem.entity.Coursewareinfo;
import com.velvenor.gxjobslearningsystem.entity.MyTestListBean;
import com.velvenor.gxjobslearningsystem.entity.MyselfTest;
import com.velvenor.gxjobslearningsystem.entity.RowsBean;
import com.velvenor.gxjobslearningsystem.utils.LogUtil;
import com.velvenor.gxjobslearningsystem.utils.MyStringUtil;
import com.velvenor.gxjobslearningsystem.utils.MyViewUtil;
import com.velvenor.gxjobslearningsystem.utils.ParamsNotEmpty;
import com.velvenor.gxjobslearningsystem.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CoursewareInfoFragment extends BaseFragment {
    protected static final String TAG = CoursewareInfoFragment.class.getSimpleName();
    @BindView(R.id.iv_coursewarePicture)
    ImageView ivCoursewarePicture;
    @BindView(R.id.tv_courbookname)
    TextView tvCourbookname;
    @BindView(R.id.tv_coursewareOne)
    TextView tvCoursewareOne;
    @BindView(R.id.tv_coursewareTwo)
    TextView tvCoursewareTwo;
    @BindView(R.id.tv_coursewareThree)
    TextView tvCoursewareThree;
    @BindView(R.id.iv_star1)
    ImageView ivStar1;
    @BindView(R.id.iv_star2)
    ImageView ivStar2;
    @BindView(R.id.iv_star3)
    ImageView ivStar3;
    @BindView(R.id.iv_star4)
    ImageView ivStar4;
    @BindView(R.id.iv_star5)
    ImageView ivStar5;
    @BindView(R.id.tv_courseGrade)
    TextView tvCourseGrade;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.cumulative_comments)
    TextView cumulativeComments;
    @BindView(R.id.tv_mycollection)
    TextView tvMycollection;
    @BindView(R.id.mycumulative_comments)
    TextView mycumulativeComments;
    @BindView(R.id.tv_KeyWord)
    TextView tvKeyWord;
    @BindView(R.id.tv_starScore)
    TextView tvStarScore;
    @BindView(R.id.tvclick_more)
    TextView tvclick_more;
    @BindView(R.id.mlComment)
    MyListView mlComment;
    @BindView(R.id.tv_writebook)
    TextView tvWritebook;
    @BindView(R.id.ll_strtread)
    LinearLayout llStrtread;
    @BindView(R.id.ll_thistest)
    LinearLayout llThistest;
    @BindView(R.id.sl_courseware)
    ScrollView slCourseware;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.tv_thiscollection)
    TextView tvThiscollection;
    @BindView(R.id.tv_mulu)
    TextView tvMulu;
    @BindView(R.id.tv_zhangjie)
    TextView tvZhangjie;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    /**
     * Whether the comment list shows all rows; it stays set across comment reloads, so a reload
     * after a new review keeps the current expanded or collapsed view.
     */
    private boolean commentsExpanded = false;
    /**
     * Details from the last course info reply; null until that reply arrives, and onViewClicked
     * does nothing while it is null.
     */
    private Coursewareinfo.RowsBean courseInfo;
    /**
     * Course id taken from the launch item in initData and sent with every request here, including
     * the directory and reference screens opened from initView.
     */
    private String bookId;
    /**
     * Backing list handed once to commentAdapter; showComments clears and refills this same
     * instance, so the adapter sees new rows through notifyDataSetChanged without being rebuilt.
     */
    private ArrayList<Comment_list.RowsBean> commentList;
    /**
     * Local collect state; set from the details reply and flipped by each successful collect
     * request, and it decides which icon and toast the next toggle shows.
     */
    private boolean collected = false;
    private CommentListAdapter commentAdapter;
    private ImageLoader imageLoader;
    /**
     * Launch item passed in mBaseParams, or an empty RowsBean when the item has another type; its
     * book form picks the reader opened by the start-read click.
     */
    private RowsBean rowsBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_courseware_info, container, false);
        // Binds the annotated fields and the onViewClicked handler to this view tree; the view
        // fields stay null until this runs.
        ButterKnife.bind(this, view);
        imageLoader = RequestManager.getImageLoader();
        return view;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom("课件详情");

        // Both listeners read bookId when clicked, not when they are set, so they send whatever
        // initData has stored by then.
        tvMulu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseVolleyActivity.newInstance(mActivity, ChapterDirectoryActivity.class
                        , new BaseParams().setId(bookId),0);
            }
        });
        tvZhangjie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseVolleyActivity.newInstance(mActivity,RefercenActivity.class,new BaseParams().setId(bookId),0);
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public void initData() {
        super.initData();
        // Falls back to an empty RowsBean so that bookId and the later book form lookup still have
        // an object to call when the item is missing or of another type.
        if (mBaseParams.getItem() instanceof RowsBean) {
            rowsBean = (RowsBean) mBaseParams.getItem();
        } else {
            rowsBean = new RowsBean();
        }
        bookId=rowsBean.getId();
        commentList =new ArrayList<>();
        // The two requests run independently and their replies may arrive in either order; each
        // reply fills only its own views.
        loadCourseInfo(bookId);
        loadComments(bookId);
    }

    private void loadCourseInfo(String bookId) {
        String url = ApiConst.getUrl("/sampleUI/DigitalTrainPlatform/standard/onlearning/coursewareRetrieval/getCoursewareInfo.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("bookId",bookId);
        params.put("jobNo", mCurrentUser.getJobNumber());
        // The reply JSON is parsed into Coursewareinfo; a null parse result leaves every view as
        // it was.
        mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onVolleyResponse(String response) {
                LogUtil.log("tag", "coursewareinfolistjson=" + response);
                Gson gson = new Gson();
                Coursewareinfo coursewareinfo = gson
                        .fromJson(response, Coursewareinfo.class);
                if (coursewareinfo != null) {
                    courseInfo = coursewareinfo.getRows();
                    String bookPicture = courseInfo.getBookPicture();
                    if(!TextUtils.isEmpty(bookPicture)){
                        // strip any query part from the stored file path
                        if (MyStringUtil.containsSafe(bookPicture,"?")){
                            // For example, covers/a.jpg?v=2 becomes covers/a.jpg before it is
                            // appended as selcurFile.
                            bookPicture= MyStringUtil.safeSubstring(bookPicture,0,bookPicture.indexOf("?"));
                        }
                        String imgUrl = ApiConst.getUrl("/Util/FileDownUploadController/showImg.ht?selcurFile=" + bookPicture);
                        // The same error image serves as the default while loading and as the
                        // image shown if the download fails.
                        ImageLoader.ImageListener listener = ImageLoader.getImageListener(
                                ivCoursewarePicture, R.mipmap.img_load_error,R.mipmap.img_load_error);
                        imageLoader.get(imgUrl, listener);
                    }else {
                        ivCoursewarePicture.setImageResource(R.mipmap.img_load_error);
                    }

                    String bookTitle = courseInfo.getBookTitle();
                    // Each text field is set only when its value is non-empty, so a missing value
                    // leaves the layout's text in place.
                    if(!TextUtils.isEmpty(bookTitle)){
                        tvCourbookname.setText(bookTitle);
                    }
                    String regDate = courseInfo.getRegDate();
                    if(!TextUtils.isEmpty(regDate)){
                        tvCoursewareTwo.setText("上线时间：  "+regDate);
                    }
                    String bookTypeName = courseInfo.getBookTypeName();
                    if(!TextUtils.isEmpty(bookTypeName)){
                        tvCoursewareOne.setText("课程类别：  "+bookTypeName);
                    }
                    String bookPositionName = courseInfo.getBookPositionName();
                    if(!TextUtils.isEmpty(bookPositionName)){
                        tvCoursewareThree.setText("适用岗位：  "+bookPositionName);
                    }
                    String bookContent = courseInfo.getBookContent();
                    if(!TextUtils.isEmpty(bookContent)){
                        // bookContent is HTML and is rendered as styled text rather than shown
                        // with its tags.
                        Spanned spanned = Html.fromHtml(bookContent);
                        tvKeyWord.setText(spanned);
                    }
                    double bookLevel = courseInfo.getBookLevel();
                    // bookLevel is on a scale ten times the star score; for example 45 becomes
                    // 4.5, which showStars draws as three full stars.
                    showStars(bookLevel / 10);
                    // Counts arrive as doubles and are cast to int for display, so 12.0 shows as
                    // 12.
                    tvMycollection.setText((int) courseInfo.getCollectNum()+"");
                    mycumulativeComments.setText((int) courseInfo.getScoreNum()+"");
                    String ifColl = courseInfo.getIfColl();
                    // Only these two exact label values change the collect state; any other ifColl
                    // leaves the label, the icon and collected as they were.
                    if (MyStringUtil.equalsSafe(ifColl, "已收藏")){
                        tvThiscollection.setText(ifColl);
                        ivCollection.setImageResource(R.mipmap.ic_collected);
                        collected = true;
                    }
                    if (MyStringUtil.equalsSafe(ifColl,"加入收藏")){
                        tvThiscollection.setText(ifColl);
                        ivCollection.setImageResource(R.mipmap.ic_uncollected);
                        collected = false;
                    }

                }

            }

            // A failed details request is ignored, leaving the views as laid out.
            @Override
            public void onVolleyError(VolleyError error) {

            }
        });

    }
    /**
     * Maps a score from 0 to 10 onto five star icons in steps of two and shows the score as text:
     * (0,2) lights one star, [2,4) two, [4,6) three, [6,8) four and [8,10] five, so 7.9 lights
     * four. Zero, negatives, NaN and scores above 10 show 0.0 and leave the star icons unchanged.
     */
    @SuppressLint("SetTextI18n")
    private void showStars(double score) {
        if (score > 0 && score < 2) {
            ivStar1.setImageResource(R.mipmap.ic_star_full);
            ivStar2.setImageResource(R.mipmap.ic_star_empty);
            ivStar3.setImageResource(R.mipmap.ic_star_empty);
            ivStar4.setImageResource(R.mipmap.ic_star_empty);
            ivStar5.setImageResource(R.mipmap.ic_star_empty);
            // The text uses Java's default double formatting, so 1.5 shows as 1.5 and 1 as 1.0.
            tvStarScore.setText("" + score);
        } else if (score >= 2 && score < 4) {
            ivStar1.setImageResource(R.mipmap.ic_star_full);
            ivStar2.setImageResource(R.mipmap.ic_star_full);
            ivStar3.setImageResource(R.mipmap.ic_star_empty);
            ivStar4.setImageResource(R.mipmap.ic_star_empty);
            ivStar5.setImageResource(R.mipmap.ic_star_empty);
            tvStarScore.setText("" + score);
        } else if (score >= 4 && score < 6) {
            ivStar1.setImageResource(R.mipmap.ic_star_full);
            ivStar2.setImageResource(R.mipmap.ic_star_full);
            ivStar3.setImageResource(R.mipmap.ic_star_full);
            ivStar4.setImageResource(R.mipmap.ic_star_empty);
            ivStar5.setImageResource(R.mipmap.ic_star_empty);
            tvStarScore.setText("" + score);
        } else if (score >= 6 && score < 8) {
            ivStar1.setImageResource(R.mipmap.ic_star_full);
            ivStar2.setImageResource(R.mipmap.ic_star_full);
            ivStar3.setImageResource(R.mipmap.ic_star_full);
            ivStar4.setImageResource(R.mipmap.ic_star_full);
            ivStar5.setImageResource(R.mipmap.ic_star_empty);
            tvStarScore.setText("" + score);
        } else if (score >= 8 && score <= 10) {
            ivStar1.setImageResource(R.mipmap.ic_star_full);
            ivStar2.setImageResource(R.mipmap.ic_star_full);
            ivStar3.setImageResource(R.mipmap.ic_star_full);
            ivStar4.setImageResource(R.mipmap.ic_star_full);
            ivStar5.setImageResource(R.mipmap.ic_star_full);
            tvStarScore.setText("" + score);
        } else {
            tvStarScore.setText("0.0");
        }
    }

    /**
     * Posts the comment query for bookId and, on a parsed reply, shows it and rebinds the
     * more/less toggle to that reply's rows.
     */
    private void loadComments(String bookId){
        String url = ApiConst.getUrl("/sampleUI/DigitalTrainPlatform/standard/resourceManage/leTextBookScore/getList.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("mainidBook",bookId);
        params.put("memberCode", mCurrentUser.getMemberCode());
        params.put("page", "");
        params.put("rows", "");
        mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) {
                LogUtil.log(TAG, "json2=" + response);
                Gson gson = new Gson();
                Comment_list comments = gson
                        .fromJson(response, Comment_list.class);
                if (comments != null) {
                    showComments(comments);
                    // The listener is replaced on each load, so the toggle always works on the
                    // newest reply; until the first reply this method sets no listener.
                    tvclick_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The label and flag are switched first and the list is then redrawn
                            // from the same reply, so toggling makes no new request.
                            if (!commentsExpanded) {
                                tvclick_more.setText(R.string.comments_less);
                                commentsExpanded = true;
                                showComments(comments);
                            } else {
                                tvclick_more.setText(R.string.comments_more);
                                commentsExpanded = false;
                                showComments(comments);
                            }
                        }
                    });
                }
            }

            // A failed comment request is ignored and the current list stays shown.
            @Override
            public void onVolleyError(VolleyError error) {

            }

        });

    }
    // Collapsed: only the first comment is shown; expanded: all comments.
    private void showComments(Comment_list comments) {
        List<Comment_list.RowsBean> rows = comments.getRows();
        commentList.clear();
        // An empty reply takes the else branch and adds nothing, so the list is empty in either
        // state; with three rows, collapsed shows one and expanded shows three.
        if (!commentsExpanded && rows.size() > 0) {
            commentList.add(rows.get(0));
        } else {
            commentList.addAll(rows);
        }
        // The adapter is created on the first call only and keeps commentList, so later calls only
        // notify it.
        if (commentAdapter == null) {
            commentAdapter = new CommentListAdapter(mActivity, commentList);
            mlComment.setAdapter(commentAdapter);
        }
        commentAdapter.notifyDataSetChanged();
    }
/**
 * Handles the four bound clicks. Every branch sits inside the courseInfo null check, so before the
 * details reply arrives these clicks do nothing; each screen opened here gets type 1 and the
 * course id from courseInfo.
 */
@OnClick({R.id.tv_writebook, R.id.ll_strtread, R.id.ll_thistest,R.id.ll_comment})
    public void onViewClicked(View view) {
    BaseParams params=new BaseParams();
    params.setType(1);
        if (courseInfo != null) {
            params.setId(courseInfo.getId());

        switch (view.getId()) {
            case R.id.tv_writebook:
                // Opened from the fragment with request code 10, which onActivityResult uses to
                // reload the comments after an OK result.
                BaseVolleyActivity.newInstance(this, BookReviewActivity.class,params,10);
                break;
            case R.id.ll_strtread:
                // The reader is chosen by the book form of the launch item, not of the details
                // reply; a form other than the three below opens nothing.
                switch (rowsBean.getBookForm()){
                    case "video":
                        params.setName(courseInfo.getBookFile());
                        // A non-blank vid plays through MyViewUtil; otherwise the video screen is
                        // opened with the course file name in params.
                        if(courseInfo !=null&& !MyStringUtil.isBlank(courseInfo.getVid())){
                            MyViewUtil.playVideo(mActivity,courseInfo.getVid(),1,courseInfo.getId());
                        }else {
                            BaseVolleyActivity.newInstance(mActivity,CoursewareVideoActivity.class,params,0);
                        }
                        break;
                    case "doc":
                        // Document courseware passes its swf file name to the document screen.
                        params.setName(courseInfo.getBookSwfFile());
                        BaseVolleyActivity.newInstance(mActivity,CoursewareDocActivity.class,params,0);
                        break;
                    case "images":
                        params.setName(courseInfo.getBookFile());
                        BaseVolleyActivity.newInstance(mActivity,CoursewareImagesActivity.class,params,0);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.ll_thistest:
                openSelfExam();
                break;
            case R.id.ll_comment:
                // The same save request serves both adding and removing. The label and the count
                // show the server's ifColl and collectNum, while the icon, the toast and collected
                // follow the local flag.
                String url = ApiConst.getUrl("/sampleUI/DigitalTrainPlatform/standard/resourceManage/collectList/save.ht");
                HashMap<String, String> map = new HashMap<>();
                map.put("jobNo", mCurrentUser.getJobNumber());
                map.put("bookId", bookId);
                map.put("memberCode",mCurrentUser.getMemberCode());
                map.put("objType", "0");
                mActivity.volleyPost(url, map, new VolleyResponse() {
                    @Override
                    public void onVolleyResponse(String response) {
                        Gson gson = new Gson();
                        Coursewareinfo coursewareinfo = gson.fromJson(response, Coursewareinfo.class);
                        String ifColl = coursewareinfo == null || coursewareinfo.getRows() == null
                                ? null : coursewareinfo.getRows().getIfColl();
                        // An empty body, no rows or an empty ifColl is treated as a failure and
                        // shows the same toast as a network error.
                        if (MyStringUtil.isBlank(ifColl)) {
                            ToastUtil.show(R.string.collect_failed);
                            return;
                        } else {
                            // For example, with collected true a successful reply sets the
                            // uncollected icon, shows the cancel toast and sets collected to
                            // false; the next success goes the other way.
                            if (collected) {
                                tvThiscollection.setText(ifColl);
                                ivCollection.setImageResource(R.mipmap.ic_uncollected);
                                collected = false;
                                ToastUtil.show(R.string.collect_cancel_success);
                            } else {
                                tvThiscollection.setText(ifColl);
                                ivCollection.setImageResource(R.mipmap.ic_collected);
                                collected = true;
                                ToastUtil.show(R.string.collect_success);
                            }
                            // The count comes from this reply's rows, which the isBlank check
                            // above has already shown to be non-null.
                            tvMycollection.setText((int) coursewareinfo.getRows().getCollectNum() + "");
                        }
                    }

                    @Override
                    public void onVolleyError(VolleyError error) {
                        ToastUtil.show(R.string.collect_failed);
                    }
                });
                break;
        }
        }
    }
    /**
     * Asks the server to set up a self exam for this course and user, then opens the test detail
     * screen with an item built from the reply: id from examId, type from paperId and the student
     * paper from examStaffId. A null parse result or a request error opens nothing.
     */
    private void openSelfExam() {
        String url = ApiConst.getUrl("/sampleUI/DigitalTrainPlatform/standard/ExamManage/trTesttaskList/initSelfExam.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("memberCode", mCurrentUser.getMemberCode());
        params.put("userJobNo", mCurrentUser.getJobNumber());
        params.put("bookId", bookId);
        HashMap<String, String> map = params.getParams();
        mActivity.volleyPost(url, map, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) {
                Gson gson = new Gson();
                MyselfTest selfTest = gson.fromJson(
                        response, MyselfTest.class);
                if (selfTest != null) {
                    MyTestListBean testItem = new MyTestListBean();
                    testItem.setId(selfTest.getExamId());
                    testItem.setType(selfTest.getPaperId());
                    testItem.setTrPaperStudent(selfTest.getExamStaffId());
                    BaseParams params=new BaseParams();
                    BaseVolleyActivity.newInstance(mActivity, MyTestDeatilActivity.class,
                            params.setItem(testItem),0);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 10, the code used when opening the review screen,
        // reloads the comments; other results are ignored.
        if (resultCode==Activity.RESULT_OK){
            if (requestCode==10){
                loadComments(bookId);
            }
        }
    }
}
