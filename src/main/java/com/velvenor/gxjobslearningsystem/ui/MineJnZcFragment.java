/*
 * Shows the user's self-test exam list and runs the path from creating a self-test to entering an
 * exam, with optional face verification on the way. The list is fetched with getUrl and
 * getparameters, and resolveResponse fills it. Tapping a row, or confirming a newly created test,
 * calls loadExamDetail. That method checks the exam window, the submission flag, the task type and
 * verifyType, then either opens MyTestDeatilActivity or starts a front-camera capture. Activity
 * results and upload callbacks post MyHandler codes (101, 102, 400, 401, 500–502, 600), and the
 * handler calls back into the fragment. The fields currentTest, examDetail, cameraFile and
 * tempUploadFile carry state between these steps.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.adapter.MyJnzcAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseListFragment;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.common.ApiConst;
import com.velvenor.gxjobslearningsystem.common.DefaultAsyncHttpClient;
import com.velvenor.gxjobslearningsystem.common.VolleyResponse;
import com.velvenor.gxjobslearningsystem.entity.BaseParams;
import com.velvenor.gxjobslearningsystem.entity.CreateZcTestResponse;
import com.velvenor.gxjobslearningsystem.entity.ExamDeatilInfo;
import com.velvenor.gxjobslearningsystem.entity.MyTestList;
import com.velvenor.gxjobslearningsystem.entity.MyTestListBean;
import com.velvenor.gxjobslearningsystem.entity.SuccessMessage;
import com.velvenor.gxjobslearningsystem.utils.LogUtil;
import com.velvenor.gxjobslearningsystem.utils.MyStringUtil;
import com.velvenor.gxjobslearningsystem.utils.MyUtils;
import com.velvenor.gxjobslearningsystem.utils.ToastUtil;
import com.velvenor.gxjobslearningsystem.utils.ViewUtil;
import com.velvenor.gxjobslearningsystem.widget.CustomProgressDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的考试列表
 */
public class MineJnZcFragment extends BaseListFragment {
    /**
     * Log tag used when a face verification or photo upload fails.
     */
    public static final String TAG = MineJnZcFragment.class.getSimpleName();
    /**
     * Static, so one field is shared by all instances of this fragment. showProgressDialog creates
     * the dialog lazily, and dismissProgressDialog sets it back to null, so the next show builds a
     * dialog for the current mActivity.
     */
    private static CustomProgressDialog progressDialog = null;
    /**
     * Routes follow-up work from network and activity callbacks back into this fragment by message
     * code. Its weak reference is set to this instance at construction.
     */
    private MyHandler handler = new MyHandler(this);
    private MyJnzcAdapter adapter;
    private MyTestListBean selectedTest;
    /**
     * Built once on the first showCreatedTestDialog call and reused after that. dismissExamDialog
     * sets it to null so the next call inflates a fresh view.
     */
    private AlertDialog examDialog;
    private View examDialogView;

    /**
     * Matched in onRequestPermissionsResult. It is used for the camera, read-storage and
     * write-storage request issued before face capture.
     */
    private int permissionRequestCode = 300;//请求相机权限的请求码
    /**
     * Separates the face-verification capture (this code, which leads to message 400) from the
     * archive-photo capture (402, which leads to message 401) in onActivityResult.
     */
    private int cameraRequestCode = 301;//开启相机进行拍照人脸识别码

    /**
     * Full-size photo written by the camera app through EXTRA_OUTPUT. onActivityResult decodes it,
     * writes a rotated copy to tempUploadFile and then deletes it.
     */
    private File cameraFile;
    private String faceCheckPicName = "face_check_pic" + System.currentTimeMillis();
    /**
     * Rotated JPEG that the upload methods send. It is deleted in the upload callbacks and again
     * in onDestroyView if still present.
     */
    private File tempUploadFile;
    /**
     * Timestamp-based base name. It is regenerated before each camera file and upload file is
     * created.
     */
    private String tempFileName;

    /**
     * Backing list of the adapter. onItemClick indexes it by list position minus the header count,
     * so it must stay in the same order as the adapter rows.
     */
    private ArrayList<MyTestListBean> testItems;
    /**
     * Raw rows from the last list response. They are copied into testItems instead of being handed
     * to the adapter directly.
     */
    private ArrayList<MyTestListBean> testList;

    private View verifyDialogView;
    private AlertDialog verifyDialog;

    /**
     * Test the user is about to enter. It is set by a row tap or by the create-test dialog, and
     * read when the exam screen is opened.
     */
    private MyTestListBean currentTest;
    /**
     * Last parsed detail response. openTestDetail reads picturesNum from it after verification, so
     * the detail request must have finished first.
     */
    private ExamDeatilInfo examDetail;

    @Override
    public String getUrl() {
        // Relative path of the task-list request. Only rows matching the testType parameter below
        // are asked for.
        return "/velvenorUI/DigitalTrainPlatform/standard/ExamManage/trTesttaskList/appGetTrTesttaskList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> params = new HashMap<>();
        // The same literal is compared against the task type in loadExamDetail to choose the
        // verification flow, so the two must stay identical.
        params.put("testType", "seltTest");//自测试题
        return params;
    }

    @Override
    public void initData() {
        // Base setup runs first. The lists are created here, and resolveResponse clears and
        // refills testItems, so it must exist before the first response.
        super.initData();
        testItems = new ArrayList<>();
        testList = new ArrayList<>();
        selectedTest = new MyTestListBean();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom("考试");
        // Automatic loading is off because onResume calls refreshFromTop. The list therefore loads
        // on every resume, including the return from an exam screen.
        setAutoRequestData(false);
        // The floating button is the entry point for creating a self-test. It first asks the
        // server whether one may be created.
        getFamButton().setVisibility(View.VISIBLE);
        getFamButton().setColorNormalResId(R.color.theme);
        getFamButton().setColorPressedResId(R.color.theme);
        getFamButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkSelfTestCount();
            }
        });
        // The cast requires the list's parent to be a FrameLayout. It adds a 10 dp top margin and
        // removes the row dividers.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mListview.getLayoutParams();
        params.setMargins(0, ViewUtil.dip2px(mActivity, 10), 0, 0);
        mListview.setLayoutParams(params);
        mListview.setDividerHeight(0);

        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position counts header views. With one header, tapping the first data row gives
                // position 1, which maps to index 0.
                currentTest = testItems.get(position - mListview.getHeaderViewsCount());
                // The row's id is sent as examId and its trPaperStudent as examStaffId.
                loadExamDetail(currentTest.getId(), currentTest.getTrPaperStudent());
            }
        });
    }

    /**
     * 发请求判断是否可以生成自测题，result为1时跳转生成页面
     */
    private void checkSelfTestCount() {
        // Returns before showing any progress when offline, so no dialog is left open.
        if (!MyUtils.isNetworkAvailable(mActivity)) {
            Toast.makeText(mActivity, "网络异常", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // This progress indicator belongs to MyUtils, not the fragment's own progressDialog. Every
        // branch of the callback below dismisses it.
        MyUtils.showDefaultProgress(mActivity);
        mActivity.volleyPost(ApiConst.getFullUrl("/velvenorUI/DigitalTrainPlatform/standard/ExamManage/trTesttaskList/getSelExamNum.ht"),
                params,
                new VolleyResponse() {
                    @Override
                    public void onVolleyError(VolleyError error) {
                        MyUtils.dismissProgressDialog();
                        Toast.makeText(mActivity, "自测次数 服务端异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onVolleyResponse(String response) throws JSONException {
                        // Outcomes by result value. 1 posts message 101 to open SelectJnActivity.
                        // -1 shows "not allowed now". 0 shows a toast. Any other number only
                        // closes the progress. A missing result key reports a server error.
                        if (TextUtils.isEmpty(response)) {
                            MyUtils.dismissProgressDialog();
                            Toast.makeText(mActivity, "自测次数 response null", Toast.LENGTH_SHORT).show();
                        } else {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("result")) {
                                if (jsonObject.getInt("result") == 1) {//自测
                                    // Message 101 starts SelectJnActivity with request code 201.
                                    // The created test comes back in onActivityResult and is then
                                    // shown as message 102.
                                    handler.sendEmptyMessage(101);
                                    MyUtils.dismissProgressDialog();
                                } else {
                                    if (jsonObject.getInt("result")==-1){
                                        MyUtils.dismissProgressDialog();
                                        Toast.makeText(mActivity, "当前不可以自测", Toast.LENGTH_SHORT).show();
                                    }else if (jsonObject.getInt("result")==0){
                                        MyUtils.dismissProgressDialog();
                                        Toast.makeText(mActivity, "自测次数 result 0", Toast.LENGTH_SHORT).show();
                                    }else {
                                        MyUtils.dismissProgressDialog();
                                    }

                                }
                            } else {
                                Toast.makeText(mActivity, "服务端异常 result not exist", Toast.LENGTH_SHORT).show();
                                MyUtils.dismissProgressDialog();
                            }
                        }
                    }
                });
    }

    /**
     * 点击某条测试记录后，判断是否可以进行下一步
     *
     * @param examId      考试id
     * @param examStaffId 考生试卷id
     */
    private void loadExamDetail(String examId, String examStaffId) {
        // One params object serves every branch below. The setters chain, so each launch sets the
        // item, picturesNum and, where needed, type 100.
        final BaseParams<MyTestListBean> params = new BaseParams<>();
        String url = ApiConst.getFullUrl("/velvenorUI/DigitalTrainPlatform/standard/ExamManage/trTesttaskList/appGetExamDetailInfo.ht");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("examId", examId);
        hashMap.put("examStaffId", examStaffId);
        // The job number of the logged-in user is sent along with the two ids.
        hashMap.put("jobno", mCurrentUser.getJobNumber());
        mActivity.volleyPost(url, hashMap, new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {
                // No progress is shown for this request, so an error only produces a toast.
                ToastUtil.show(R.string.errorServer);
            }

            @Override
            public void onVolleyResponse(String response) {
                // The whole response is parsed into the examDetail field rather than a local,
                // because openTestDetail reads it again after face verification.
                examDetail = new Gson().fromJson(response, ExamDeatilInfo.class);
                examDetail.getHasFinisfed();
                String hasSubmited = examDetail.getHasSubmited();

                // Current device time. Both bounds below are exclusive, so the exam counts as open
                // only strictly after the start and strictly before the end.
                Date currentDate = new Date(System.currentTimeMillis());//获取当前系统时间

                String examStartDate = examDetail.getExamInfo().getExamStartDate();
                String examEndDate = examDetail.getExamInfo().getExamEndDate();
                // The start and end strings must match this pattern. They are parsed in the
                // device's default time zone.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // If parsing fails, both dates keep their creation time, which is not earlier than
                // currentDate. The open-window branch is then skipped, and the user sees "not
                // started" or "closed" depending on whether the clock ticked in between.
                Date examStartTime = new Date();
                Date examEndTime = new Date();
                try {
                    examStartTime = formatter.parse(examStartDate);
                    examEndTime = formatter.parse(examEndDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (currentDate.after(examStartTime) && currentDate.before(examEndTime)) {
                    //当前时间处于考试开始时间和结束时间之间,
                    // 判断是否已经交卷
                    if (MyStringUtil.equalsSafe("F", hasSubmited)) {
                        //若是自测试题
                        //判断verifyType
                        if ("seltTest".equals(examDetail.getExamInfo().getTaskType())) {
                            //判断verifyType是否为空或"0"，若是表示不认证
                            if (TextUtils.isEmpty(examDetail.getExamInfo().getVerifyType())
                                    || "0".equals(examDetail.getExamInfo().getVerifyType())) {
                                //进入正常考试流程
                                //若为正常考试流程，直接进入考试详情页面
                                BaseVolleyActivity.newInstance(mActivity,
                                        MyTestDeatilActivity.class,
                                        params.setItem(currentTest).setFrom(examDetail.getPicturesNum()),
                                        0);
                            } else {
                                //进入认证考试流程
                                if (examDetail.getExamInfo().getVerifyType().equals("1")) {
                                    //若验证类型为"1"，即照片认证
                                    //直接进入考试界面
                                    BaseVolleyActivity.newInstance(mActivity,
                                            MyTestDeatilActivity.class,
                                            params.setItem(currentTest).setFrom(examDetail.getPicturesNum()).setType(100),
                                            0);
                                } else if (examDetail.getExamInfo().getVerifyType().equals("2")) {//人脸认证
                                    //判断当前API版本
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        // From API 23 all three permissions must be granted at run
                                        // time. The camera writes to a file and the result is then
                                        // read back and rewritten, hence the storage permissions.
                                        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                                                && ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                                && ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                            //若当前允许拍照，直接拍照进行人脸识别
                                            startFaceCapture();
                                        } else {//权限被拒绝
                                            // A rationale is shown if the user declined any of the
                                            // three before. These are the fragment's own methods,
                                            // so the answer arrives in this fragment's
                                            // onRequestPermissionsResult.
                                            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                                                    || shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
                                                    || shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                                // Choosing to give up only dismisses the dialog. The
                                                // exam is not opened and nothing else is recorded
                                                // here.
                                                new AlertDialog.Builder(mActivity)
                                                        .setTitle("授权提醒")
                                                        .setMessage("需要进行人脸识别验证,请您点击'请求权限'并授予相关权限。\n拒绝授权，则无法进行人脸识别验证。将视作放弃本次考试，请您悉知。")
                                                        .setPositiveButton("请求权限", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                // Uses permissionRequestCode so
                                                                // onRequestPermissionsResult can pick out this
                                                                // request.
                                                                requestPermissions(new String[]{Manifest.permission.CAMERA,
                                                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                                                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                                                            }
                                                        })
                                                        .setNegativeButton("放弃考试", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                dialog.dismiss();
                                                            }
                                                        })
                                                        .create().show();
                                            } else {
                                                //请求获取照相和存储权限
                                                requestPermissions(new String[]{Manifest.permission.CAMERA,
                                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                                            }
                                        }

                                    } else {
                                        //系统6.0以下，直接打开相机进行拍照操作
                                        startFaceCapture();
                                    }

                                } else {
                                    //异常情况，验证类型;既不是照片认证也不是人脸认证
                                    Toast.makeText(mActivity, "考试认证类型维护异常", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            //若是其他类型的试题，则直接进入考试详情页面
                            BaseVolleyActivity.newInstance(mActivity,
                                    MyTestDeatilActivity.class,
                                    params.setItem(currentTest).setFrom(examDetail.getPicturesNum()),
                                    0);
                        }
                    } else {
                        // The exam is open but already submitted. Only a closable message is
                        // shown.
                        new AlertDialog.Builder(mActivity).setMessage("您已交卷,请于本次考试截止时间后,移步到您的考试中查看").
                                setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create().show();
                    }
                } else if (currentDate.before(examStartTime)) {
                    // Before the start time.
                    new AlertDialog.Builder(mActivity).setMessage("考试尚未开始").
                            setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                } else {//当前时间处于考试结束时间之后
                    // Reached after the end time, at exactly either bound, or when the dates could
                    // not be parsed.
                    new AlertDialog.Builder(mActivity).setMessage("考试截止").
                            setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                }
            }
        });

    }

    /**
     * 自测创建成功之后弹出对话框
     */
    private void showCreatedTestDialog(final CreateZcTestResponse response) {
        // The dialog and its view are created once. Every call looks up the views again and
        // rewrites all texts and listeners, so values from an earlier test do not linger.
        if (examDialog == null) {
            examDialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_gen_test, null);
            examDialog = new AlertDialog.Builder(mActivity).setView(examDialogView).setCancelable(true).create();
        }
        TextView tvTitle = (TextView) examDialogView.findViewById(R.id.tvTitle);

        final TextView tvQuestionNum = (TextView) examDialogView.findViewById(R.id.tvQuestionNum);
        TextView tvDuration = (TextView) examDialogView.findViewById(R.id.tvDuration);
        TextView tvVaildDate = (TextView) examDialogView.findViewById(R.id.tvVaildDate);
        TextView tvVerifyType = (TextView) examDialogView.findViewById(R.id.tvVerifyType);
        TextView tvFullScore = (TextView) examDialogView.findViewById(R.id.tvFullScore);

        if (!TextUtils.isEmpty(response.getExamTitle())) {
            tvTitle.setText(response.getExamTitle());
        }
        // The question count is a floating value cast to int, so 20.0 shows as "20". Zero falls to
        // the fixed "0" text.
        if (response.getQuesNum() != 0.0) {
            tvQuestionNum.setText("题数：" + String.valueOf((int) response.getQuesNum()));
        } else {
            tvQuestionNum.setText("题数: 0");
        }
        if (!TextUtils.isEmpty(response.getSumScore())) {
            tvFullScore.setText("满分：" + response.getSumScore());
        } else {
            tvFullScore.setText("满分：0");
        }
        if (!TextUtils.isEmpty(response.getExamTime())) {
            tvDuration.setText("考试时长：" + response.getExamTime());
        } else {
            tvDuration.setText("考试时长：0 分钟");
        }


        if (!TextUtils.isEmpty(response.getVerifyTypeName())) {
            tvVerifyType.setText("认证方式:" + response.getVerifyTypeName());
        } else {
            tvVerifyType.setText("认证方式: 暂无数据");
        }

        if (!TextUtils.isEmpty(response.getExamEndDate())) {
            tvVaildDate.setText("有效期至：" + response.getExamEndDate());
        } else {
            tvVaildDate.setText("有效期至：暂无数据");
        }


        Button btnTest = (Button) examDialogView.findViewById(R.id.btnTest);
        Button btnNoTest = (Button) examDialogView.findViewById(R.id.btnNoTest);
        // New listeners are set on every call so they capture the current response. Older
        // listeners would point at an earlier test.
        btnTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                examDialog.dismiss();
                // Builds a fresh currentTest from the created exam's ids, with paperId stored as
                // type. The detail check and any later openTestDetail then act on this exam rather
                // than the last tapped row.
                currentTest = new MyTestListBean();
                currentTest.setId(response.getExamId());
                currentTest.setTrPaperStudent(response.getExamStaffId());
                currentTest.setType(response.getPaperId());
                loadExamDetail(response.getExamId(), response.getExamStaffId());
            }
        });
        btnNoTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                examDialog.dismiss();
            }
        });
        // Overrides the builder's cancelable setting, so back presses and outside taps do not
        // close the dialog. Only the two buttons do.
        examDialog.setCancelable(false);
        // Window attributes are applied after show(). The width is the screen width less
        // ViewUtil.dip2px(mActivity, 30), and the window is centred.
        if (!examDialog.isShowing()) {
            examDialog.show();
            Window dialogWindow = examDialog.getWindow();
            if (dialogWindow != null) {
                int width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
                WindowManager.LayoutParams p = dialogWindow.getAttributes();
                p.gravity = Gravity.CENTER;
                p.width = width - ViewUtil.dip2px(mActivity, 30);
                p.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(p);
                dialogWindow.setBackgroundDrawableResource(R.drawable.shape_bg_dialog_rounded);
            }
        }
    }

    /**
     * Dismisses the dialog only if it is showing, and only then clears the field. A dialog that
     * was built but is hidden keeps being reused.
     */
    private void dismissExamDialog() {
        if (examDialog != null && examDialog.isShowing()) {
            examDialog.dismiss();
            examDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Removes any photo still left from an unfinished capture or upload. The dialogs are
        // dismissed before the base class tears the view down.
        if (cameraFile != null && cameraFile.exists()) {
            cameraFile.delete();
        }
        if (tempUploadFile != null && tempUploadFile.exists()) {
            tempUploadFile.delete();
        }
        dismissExamDialog();
        dismissProgressDialog();
        dismissVerifyDialog();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list from the top on every resume, so results from a finished exam appear
        // without a manual refresh.
        refreshFromTop();
    }

    @Override
    public void resolveResponse(String responseStr) {
        // An empty body leaves the current list as it is and only shows a toast.
        if (TextUtils.isEmpty(responseStr)) {
            Toast.makeText(mActivity, "服务端异常", Toast.LENGTH_SHORT).show();
        } else {
            // Rows are copied into testItems. A new adapter is set each time and given the user's
            // job number.
            MyTestList myTestList = new Gson().fromJson(responseStr, MyTestList.class);
            testList = myTestList.getRows();
            testItems.clear();
            testItems.addAll(testList);
            adapter = new MyJnzcAdapter(mActivity, testItems, mCurrentUser.getJobNumber());
            mListview.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 201 is SelectJnActivity returning a created test in the "created_zc_test"
        // parcelable extra. It is forwarded as message 102 to show the confirmation dialog.
        if (requestCode == 201 && resultCode == Activity.RESULT_OK) {//响应自测结果
            if (data != null) {
                CreateZcTestResponse createZcTestResponse = data.getParcelableExtra("created_zc_test");
                Message msg = handler.obtainMessage();
                msg.what = 102;
                msg.obj = createZcTestResponse;
                handler.sendMessage(msg);
            }
        } else if (requestCode == cameraRequestCode) {//开启人脸认证照相之后的回调
            // Face-verification capture. The photo is decoded, rotated and saved as
            // tempUploadFile, and message 400 then uploads it for checking.
            if (resultCode == Activity.RESULT_OK) {
                // The upload copy gets its own timestamp name in the same tempFaceDir choice as
                // the camera file: external files when storage is mounted, internal files
                // otherwise.
                tempFileName = "temp_" + System.currentTimeMillis();
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    tempUploadFile = new File(mActivity.getExternalFilesDir("tempFaceDir"), tempFileName + ".jpg");
                } else {
                    //    如果SD卡不存在或无法使用，则无法把照片存放在SD卡中
                    tempUploadFile = new File(mActivity.getFilesDir() + File.separator + "tempFaceDir", tempFileName + ".jpg");
                }
                // Removes any file of the same name so the compressed output starts empty.
                if (tempUploadFile.exists()) {
                    tempUploadFile.delete();
                }
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(cameraFile);
                    Bitmap bitmap = BitmapFactory.decodeStream(fis);
                    // Rotates 90 degrees counter-clockwise, which swaps the dimensions. A
                    // 4000x3000 capture becomes 3000x4000.
                    bitmap = rotateBitmap(bitmap, -90);
                    // If the photo cannot be decoded, nothing is written and no message is sent,
                    // so the flow stops here without feedback.
                    if (bitmap != null) {
                        // 保存新的图片。
                        FileOutputStream out = new FileOutputStream(tempUploadFile);
                        // Re-encoded at JPEG quality 100. The camera file is deleted only after
                        // the copy is closed.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                        out.close();
                        fis.close();
                        if (cameraFile != null && cameraFile.exists()) {
                            cameraFile.delete();
                        }
                        // Message 400 calls uploadFaceForVerification, which reads tempUploadFile.
                        handler.sendEmptyMessage(400);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else {
                // If the capture was cancelled, the possibly empty output file is removed and the
                // user is told.
                if (cameraFile != null && cameraFile.exists()) {
                    cameraFile.delete();
                }
                Toast.makeText(mActivity, "用户取消拍照", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 402) {//档案无照片时拍照上传的回调
            // Archive-photo capture started from the verification result dialog. This mirrors the
            // branch above but recycles the bitmap and posts 401 to upload the photo as the user's
            // profile picture.
            if (resultCode == Activity.RESULT_OK) {
                tempFileName = "temp_" + System.currentTimeMillis();
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    tempUploadFile = new File(mActivity.getExternalFilesDir("tempFaceDir"), tempFileName + ".jpg");
                } else {
                    //    如果SD卡不存在或无法使用，则无法把照片存放在SD卡中
                    tempUploadFile = new File(mActivity.getFilesDir() + File.separator + "tempFaceDir", tempFileName + ".jpg");
                }
                if (tempUploadFile.exists()) {
                    tempUploadFile.delete();
                }
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(cameraFile);
                    Bitmap bitmap = BitmapFactory.decodeStream(fis);
                    bitmap = rotateBitmap(bitmap, -90);//调整图片旋转问题
                    if (bitmap != null) {
                        // 保存新的图片。
                        FileOutputStream out = new FileOutputStream(tempUploadFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                        out.close();
                        fis.close();
                        bitmap.recycle();
                        if (cameraFile != null && cameraFile.exists()) {
                            cameraFile.delete();
                        }
                        handler.sendEmptyMessage(401);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else {
                if (cameraFile != null && cameraFile.exists()) {
                    cameraFile.delete();
                }
                Toast.makeText(mActivity, "用户取消拍照", Toast.LENGTH_SHORT).show();
            }
        } else {
            // All other request codes go to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Rotates by the given degrees with filtering. It returns null for null input and otherwise
     * the bitmap made by createBitmap. The input bitmap is not recycled here.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int orientationDegree) {
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(orientationDegree);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Grant results follow the order of the request: camera, read storage, write storage.
        // Capture starts only if all three are granted. Otherwise nothing further happens.
        if (requestCode == permissionRequestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                //允许拍照
                startFaceCapture();
            }
        }
    }

    /**
     * 开启拍照人脸识别功能
     */
    private void startFaceCapture() {
        // The same file-location rule as the upload copy. An existing file of that name is deleted
        // so the camera writes a fresh one.
        tempFileName = "temp_" + System.currentTimeMillis();
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            cameraFile = new File(mActivity.getExternalFilesDir("tempFaceDir"), tempFileName + ".jpg");
        } else {
            //    如果SD卡不存在或无法使用，则无法把照片存放在SD卡中
            cameraFile = new File(mActivity.getFilesDir() + File.separator + "tempFaceDir", tempFileName + ".jpg");
        }
        if (cameraFile.exists()) {
            cameraFile.delete();
        }
        Uri outputUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            outputUri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", cameraFile);
        } else {
            outputUri = Uri.fromFile(cameraFile);
        }
        if (outputUri != null) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //前置摄像头
            intent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            intent.putExtra("autofocus", false);
            intent.putExtra("fullScreen", false);
            intent.putExtra("showActionIcons", false);
            // Started from the fragment, so the result returns to this fragment's onActivityResult
            // under cameraRequestCode.
            startActivityForResult(intent, cameraRequestCode);
        }

    }

    /**
     * 人脸拍照上传，进行验证
     */
    private void uploadFaceForVerification() {
        // Expects tempUploadFile to have been set in onActivityResult before message 400 was sent.
        if (!MyUtils.isNetworkAvailable(mActivity)) {
            ToastUtil.show(R.string.networkUnavailable);
            return;
        }
        if (!tempUploadFile.exists()) {
            Toast.makeText(mActivity, "拍照失败,源文件不存在", Toast.LENGTH_SHORT).show();
        } else {
            RequestParams params = new RequestParams();
            try {
                // RequestParams.put with a File throws FileNotFoundException when the file cannot
                // be read. That case shows a toast and sends nothing.
                params.put("file", tempUploadFile);
                params.put("jobNo", mCurrentUser.getJobNumber());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                ToastUtil.show(R.string.fileNoExist);
                return;
            }
            // The path is relative and is passed to DefaultAsyncHttpClient, which handles the base
            // address.
            DefaultAsyncHttpClient.post("/velvenorUI/DigitalTrainPlatform/standard/ExamManage/trPaperStudent/getVerifyUser.ht",
                    params,
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            // The progress dialog opens when the request starts, and each handled
                            // response branch closes it.
                            showProgressDialog("人脸识别中,请稍后...");
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            String result = new String(responseBody);
                            // A body containing the XHTML namespace is an HTML page rather than
                            // JSON, so it is reported as a parse problem without trying to parse
                            // it.
                            if (result.contains("http://www.w3.org/1999/xhtml")) {//html....
                                dismissProgressDialog();
                                Toast.makeText(mActivity, "服务端数据解析异常", Toast.LENGTH_SHORT).show();
                            } else {
                                try {
                                    JSONObject resultJson = new JSONObject(result);
                                    // Outcomes by result value. 1 sends 500 (passed), 0 sends 501
                                    // (failed), and -1 sends 502 (no photo on file). In each case
                                    // the uploaded file is deleted first.
                                    if (resultJson.has("result") && resultJson.getInt("result") == 1) {
                                        //认证成功
                                        tempUploadFile.delete();
                                        dismissProgressDialog();
                                        handler.sendEmptyMessage(500);
                                    } else if (resultJson.has("result") && resultJson.getInt("result") == 0) {
                                        //验证失败
                                        String verifyResult = "认证失败,请核验";
                                        if (resultJson.has("message") && !TextUtils.isEmpty(resultJson.getString("message"))) {
                                            //验证失败返回的具体错误信息
                                            verifyResult = resultJson.getString("message");
                                        }
                                        // The server's message, or the default text, is only
                                        // logged. The dialog for 501 shows its own fixed text.
                                        Log.e(TAG, "认证失败：" + verifyResult);
                                        tempUploadFile.delete();
                                        dismissProgressDialog();
                                        handler.sendEmptyMessage(501);
                                    }else if (resultJson.has("result") && resultJson.getInt("result") == -1) {
                                        //验证数据异常 工号没有照片
                                        dismissProgressDialog();
                                        tempUploadFile.delete();
                                        handler.sendEmptyMessage(502);
                                    }
                                } catch (JSONException e) {
                                    tempUploadFile.delete();
                                    dismissProgressDialog();
                                    Toast.makeText(mActivity, "服务端异常 json 解析失败", Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            // On a transport or HTTP failure the photo is deleted, so the user
                            // must capture again to retry.
                            LogUtil.error("statusecode=" + statusCode + ",文件上传失败", error);
                            tempUploadFile.delete();
                            dismissProgressDialog();
                            ToastUtil.show(R.string.fileUploadError);
                        }
                    }
            );
        }
    }

    /**
     * 档案无照片时，上传个人照片
     */
    private void uploadFacePhoto() {
        // Sent when verification reported no archive photo. Success leads to message 600 and opens
        // the exam directly, without a second face check.
        if (!MyUtils.isNetworkAvailable(mActivity)) {
            ToastUtil.show(R.string.networkUnavailable);
            return;
        }

        if (!tempUploadFile.exists()) {
            Toast.makeText(mActivity, "拍照失败,源文件不存在", Toast.LENGTH_SHORT).show();
        } else {
            RequestParams params = new RequestParams();
            // Fixed form fields that go with the file to the generic upload endpoint, identifying
            // the user record it belongs to.
            params.put("curid", mCurrentUser.getUserId());
            params.put("curtabName", "sys_user");
            params.put("curtabsystem", "基础管理");
            params.put("p_type", "images");
            params.put("p_action", "doCompressByByte");
            params.put("p_imgWidth", "118");
            params.put("p_imgHeight", "90");

            try {
                params.put("fileBlob", tempUploadFile);
            } catch (FileNotFoundException e) {
                Toast.makeText(mActivity, "头像源文件不存在", Toast.LENGTH_SHORT).show();
                return;
            }
            //发送请求
            showProgressDialog("照片上传中...");
            // Unlike the verification upload, the progress dialog is shown before posting rather
            // than in onStart.
            DefaultAsyncHttpClient.post("/Util/FileDownUploadController/fileUpload.ht",
                    params,
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            String result = new String(responseBody);
                            SuccessMessage successMessage;
                            try {
                                successMessage = new Gson().fromJson(result, SuccessMessage.class);
                            } catch (JsonSyntaxException e) {
                                // An answer that is not JSON (e.g. the login page of an ended
                                // session) fails as an empty one does.
                                successMessage = null;
                            }
                            // Counts as success only when result is the string "1" and the message
                            // is not empty. Anything else, including an unparsable body, is a
                            // failure.
                            if (successMessage != null && successMessage.getResult() != null && successMessage.getResult().equals("1") && !TextUtils.isEmpty(successMessage.getMessage())) {
                                dismissProgressDialog();
                                handler.sendEmptyMessage(600);//接下来进入考试界面
                            } else {
                                dismissProgressDialog();
                                Log.e(TAG, "照片上传失败，考试操作终止，请重新操作" + tempUploadFile.getAbsolutePath());
                                Toast.makeText(mActivity, "照片上传失败", Toast.LENGTH_SHORT).show();
                            }
                            // The photo is deleted whether the upload succeeded or failed.
                            tempUploadFile.delete();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            dismissProgressDialog();
                            Log.e(TAG, "照片上传失败，考试操作终止，请重新操作" + tempUploadFile.getAbsolutePath());
                            Toast.makeText(mActivity, "照片上传失败,服务端异常", Toast.LENGTH_SHORT).show();
                            tempUploadFile.delete();
                        }
                    }
            );
        }
    }


    /**
     * Static with a weak reference so queued messages do not keep a destroyed fragment alive. It
     * is created by a field initialiser, so it uses the looper of the thread that builds the
     * fragment.
     */
    static class MyHandler extends Handler {
        WeakReference<MineJnZcFragment> fragmentRef;

        public MyHandler(MineJnZcFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // Codes: 101 opens test creation, 102 shows the created test, 400 and 401 upload a
            // photo, 500–502 show the verification result, and 600 opens the exam.
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    Intent intent = new Intent(fragmentRef.get().mActivity, SelectJnActivity.class);
                    // Started from the fragment, so request code 201 comes back to the fragment's
                    // onActivityResult.
                    fragmentRef.get().startActivityForResult(intent, 201);
                    break;
                case 102://考试创建成功显示对话框
                    // The created test arrives as msg.obj from the 201 result branch.
                    CreateZcTestResponse response = (CreateZcTestResponse) msg.obj;
                    fragmentRef.get().showCreatedTestDialog(response);
                    break;

                case 400://照片认证人脸进行上传验证
                    fragmentRef.get().uploadFaceForVerification();
                    break;
                case 401://档案无照片，上传个人照片
                    fragmentRef.get().uploadFacePhoto();
                    break;
                case 500://认证通过
                    fragmentRef.get().showVerifyResultDialog(1);
                    break;
                case 501://认证失败
                    fragmentRef.get().showVerifyResultDialog(0);
                    break;
                case 502://工号照片不存在
                    fragmentRef.get().showVerifyResultDialog(-1);
                    break;
                case 600:
                    fragmentRef.get().openTestDetail();
                    break;
            }
        }
    }

    /**
     * 进入考试界面
     */
    private void openTestDetail() {
        // Type 100 marks the exam as reached through verification, the same as the
        // photo-verification branch in loadExamDetail. It relies on currentTest and examDetail
        // from the preceding detail request.
        BaseParams<MyTestListBean> bp = new BaseParams<>();
        BaseVolleyActivity.newInstance(mActivity,
                MyTestDeatilActivity.class,
                bp.setItem(currentTest).setType(100).setFrom(examDetail.getPicturesNum()),
                0);

    }

    /**
     * 打开正在上传对话框
     *
     * @param message 提示文字
     */
    private void showProgressDialog(String message) {
        // Lazily creates the shared dialog. An existing one just gets the new message and is shown
        // again.
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(mActivity);
        }
        progressDialog.setLoadingMessage(message);
        progressDialog.show();
    }

    /**
     * 取消上传对话框
     */
    private void dismissProgressDialog() {
        // Clearing the static field lets the next show create a dialog for the current activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 考试认证结果对话框
     *
     * @param verifyType 1:验证通过，0：验证失败，-1:档案无照片
     */
    private void showVerifyResultDialog(final int verifyType) {
        // Built once and reused like the exam dialog. An unknown verifyType returns before any
        // listener is set or the dialog is shown.
        if (verifyDialog == null) {
            verifyDialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_verify_faceresult, null);
            verifyDialog = new AlertDialog.Builder(mActivity).setView(verifyDialogView).setCancelable(true).create();
        }
        TextView tvResultInfo = (TextView) verifyDialogView.findViewById(R.id.tvResultInfo);
        Button buttonClick = (Button) verifyDialogView.findViewById(R.id.buttonClick);
        ImageView imageViewResult = (ImageView) verifyDialogView.findViewById(R.id.imageViewResult);
        if (verifyType == 1) {
            //验证通过处理
            tvResultInfo.setText("验证通过");
            buttonClick.setText("点击考试考试");
            imageViewResult.setImageResource(R.drawable.ic_verify_pass);

        } else if (verifyType == 0) {
            //验证失败
            tvResultInfo.setText("人脸识别未通过，请您核查确认后参加考试！");
            buttonClick.setText("返回");
            imageViewResult.setImageResource(R.drawable.ic_verify_error);
        } else if (verifyType == -1) {
            //档案无照片
            tvResultInfo.setText("您的档案无照片,请先拍照完善个人照片");
            buttonClick.setText("拍照-上传");
            imageViewResult.setImageResource(R.drawable.ic_verify_error);
        } else {
            return;
        }
        // A new listener on each call captures this call's verifyType. Pass opens the exam,
        // no-photo starts a capture, and fail only closes the dialog.
        buttonClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (verifyType == 1) {//进入考试界面
                    verifyDialog.dismiss();
                    //进入考试界面
                    openTestDetail();
                } else if (verifyType == -1) {//打开相机拍照上传
                    verifyDialog.dismiss();
                    // The same camera-file setup as startFaceCapture, but with request code 402.
                    // The result therefore takes the archive-photo branch and ends in
                    // uploadFacePhoto.
                    tempFileName = "temp_" + System.currentTimeMillis();
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        cameraFile = new File(mActivity.getExternalFilesDir("tempFaceDir"), tempFileName + ".jpg");
                    } else {
                        //    如果SD卡不存在或无法使用，则无法把照片存放在SD卡中
                        cameraFile = new File(mActivity.getFilesDir() + File.separator + "tempFaceDir", tempFileName + ".jpg");
                    }
                    if (cameraFile.exists()) {
                        cameraFile.delete();
                    }
                    Uri outputUri = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        outputUri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", cameraFile);
                    } else {
                        outputUri = Uri.fromFile(cameraFile);
                    }
                    if (outputUri != null) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        //前置摄像头
                        intent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                        intent.putExtra("autofocus", false);
                        intent.putExtra("fullScreen", false);
                        intent.putExtra("showActionIcons", false);
                        startActivityForResult(intent, 402);
                    }
                } else {
                    verifyDialog.dismiss();
                }
            }
        });
        // Sized after show(): screen width less ViewUtil.dip2px(mActivity, 60), centred, with its
        // own rounded background.
        if (!verifyDialog.isShowing()) {
            verifyDialog.show();
            Window dialogWindow = verifyDialog.getWindow();
            if (dialogWindow != null) {
                int width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
                WindowManager.LayoutParams p = dialogWindow.getAttributes();
                p.gravity = Gravity.CENTER;
                p.width = width - ViewUtil.dip2px(mActivity, 60);
                p.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(p);
                dialogWindow.setBackgroundDrawableResource(R.drawable.shape_bg_verify_dialog);
            }
        }

    }

    /**
     * 关闭人脸认证结果对话框
     */
    private void dismissVerifyDialog() {
        // Like dismissExamDialog, the field is cleared only when the dialog was showing, so the
        // next call inflates a new view.
        if (verifyDialog != null && verifyDialog.isShowing()) {
            verifyDialog.dismiss();
            verifyDialog = null;
        }
    }
}
