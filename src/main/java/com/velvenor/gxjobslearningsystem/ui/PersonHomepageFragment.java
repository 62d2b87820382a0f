/*
 * Builds the signed-in user's personal page: name and department, three study counters fetched
 * from the server, a round head picture, and rows that open other screens. Changing the head
 * picture runs permission check, camera-or-album dialog, onActivityResult, an EXIF-based rotation
 * re-encoded to a JPEG temp file, a handler message that opens uCrop, and a second message that
 * uploads the crop and reloads the picture. The update flow runs checkForUpdate, storage
 * permission, checkLocalApk, either a cached APK or the download dialog, downloadApk,
 * saveDownloadedApk, and installApk, which checks package and signature first. Fields carry state
 * between these asynchronous steps: temp files, tempFileName, apkFile, apkBytes and the static
 * versionUpdate. Each started activity or permission request carries its own request code so the
 * callbacks can resume the right flow.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera.CameraInfo;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.google.gson.Gson;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BaseFragment;
import com.velvenor.gxjobslearningsystem.common.ApiConst;
import com.velvenor.gxjobslearningsystem.common.AppManager;
import com.velvenor.gxjobslearningsystem.common.DefaultAsyncHttpClient;
import com.velvenor.gxjobslearningsystem.common.RequestManager;
import com.velvenor.gxjobslearningsystem.common.VolleyResponse;
import com.velvenor.gxjobslearningsystem.dialog.SelectCameraOrAlbumDialog;
import com.velvenor.gxjobslearningsystem.entity.PersonHomeInfo;
import com.velvenor.gxjobslearningsystem.entity.SuccessMessage;
import com.velvenor.gxjobslearningsystem.entity.VersionUpdate;
import com.velvenor.gxjobslearningsystem.receiver.AlarmReceiver;
import com.velvenor.gxjobslearningsystem.utils.FileUtil;
import com.velvenor.gxjobslearningsystem.utils.LogUtil;
import com.velvenor.gxjobslearningsystem.utils.MyUtils;
import com.velvenor.gxjobslearningsystem.utils.ToastUtil;
import com.velvenor.gxjobslearningsystem.widget.CustomProgressDialog;
import com.velvenor.gxjobslearningsystem.widget.RoundImageView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;

public class PersonHomepageFragment extends BaseFragment {
    private static final String logTag = PersonHomepageFragment.class.getSimpleName();
    @BindView(R.id.name_hoempage)
    TextView nameHoempage;
    @BindView(R.id.posthomepage)
    TextView posthomepage;
    private View rootView = null;
    /**
     * 本地安装新版本Apk
     */
    private int installRequestCode = 10;
    Unbinder unbinder;
    /**
     * Permission request codes; onRequestPermissionsResult compares against them to resume
     * downloading, installing or the update check, and 104 marks the return from the
     * unknown-sources settings screen in onActivityResult.
     */
    private int installPermissionRequestCode = 101;
    private int downloadPermissionRequestCode = 100;
    private int updatePermissionRequestCode = 102;
    private int unknownSourcesRequestCode = 104;
    @BindView(R.id.iv_personback)
    ImageView ivPersonback;
    @BindView(R.id.ll_person1)
    LinearLayout llPerson1;
    @BindView(R.id.ll_person2)
    LinearLayout llPerson2;
    @BindView(R.id.ll_person3)
    LinearLayout llPerson3;
    @BindView(R.id.ll_person4)
    LinearLayout llPerson4;
    @BindView(R.id.ll_person5)
    LinearLayout llPerson5;
    @BindView(R.id.ll_person6)
    LinearLayout llPerson6;
    @BindView(R.id.ll_person7)
    LinearLayout llPerson7;
    @BindView(R.id.ll_person8)
    LinearLayout llPerson8;
    @BindView(R.id.ll_person9)
    LinearLayout llPerson9;
    /**
     * Static, so it outlives the fragment instance; each checkForUpdate response replaces it, and
     * the download progress callback reads it through the class name.
     */
    private static VersionUpdate versionUpdate;

    /**
     * Built lazily by showUpdateDialog and then reused, together with newVersionView, for every
     * later update prompt.
     */
    private AlertDialog newVersionDialog;

    private View newVersionView = null;
    /**
     * Name of the most recently created temp image; every createTempImageFile call reassigns it,
     * and uploadHeadPicture rebuilds the crop output path from it.
     */
    private String tempFileName;
    /**
     * Downloaded APK bytes are kept here because writing them can wait for a permission dialog to
     * return.
     */
    private byte[] apkBytes;
    /**
     * Target of the APK download; null until checkLocalApk has chosen the external or internal
     * directory.
     */
    private File apkFile;
    /**
     * Request codes for the head-picture flow: the combined permission request, the camera app and
     * the album picker.
     */
    private int cameraPermissionRequestCode = 201;
    private int cameraRequestCode = 202;
    private int albumRequestCode = 203;
    private int unusedRequestCode = 204;

    /**
     * File whose URI is passed to the camera app as EXTRA_OUTPUT; it is deleted once its content
     * has been re-encoded.
     */
    private File cameraFile;
    @BindView(R.id.head_homepage)
    RoundImageView headHomepage;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.ll_zcrw_zhcx)
    LinearLayout llZcrwZhcx;
    /**
     * Upright, re-encoded copy of the camera or album image; startCrop reads it as the crop
     * source.
     */
    private File compressedFile;
    /**
     * Destination of the uCrop result; deleted after the upload finishes, whether it succeeds or
     * fails.
     */
    private File cropResultFile;
    /**
     * Created in the field initializer, so it is bound to the looper of the thread that constructs
     * the fragment.
     */
    private MyHanlder handler = new MyHanlder(this);
    /**
     * Message codes that MyHanlder dispatches on msg.what.
     */
    public static int MSG_LOAD_PICTURE = 302;
    public static int MSG_UPLOAD_PICTURE = 303;
    public static int MSG_START_CROP = 304;
    /**
     * Assigned in initView; loadHeadPicture needs it set, so initView assigns it before calling
     * that method.
     */
    private ImageLoader imageLoader;
    /**
     * hideProgressDialog sets this back to null, so each showProgressDialog after a hide builds a
     * fresh dialog.
     */
    private CustomProgressDialog progressDialog;
    @BindView(R.id.btn_exit_setting_fragment)
    Button btnExitSettingFragment;
    @BindView(R.id.tv_xf)
    TextView tvXf;
    @BindView(R.id.tv_cj)
    TextView tvCj;
    @BindView(R.id.tv_xsfz)
    TextView tvXsfz;

    private HashMap<String, String> params;

    /**
     * Inflates and binds the layout, then sends the stats request at once so the counters fill in
     * when the response arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_personhomepage, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // onResume also calls this once rootView is set, so on first display the stats request can
        // go out twice.
        loadStudyStats();
        return rootView;
    }

    /**
     * Fills the name and department from mCurrentUser, starts an update check, and shows the head
     * picture.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        nameHoempage.setText(mCurrentUser.getRealName());
        posthomepage.setText(mCurrentUser.getDeptName());
        // Runs on every view initialisation, so opening this page can already bring up the update
        // or permission prompt.
        checkForUpdate();
        imageLoader = RequestManager.getImageLoader();
        loadHeadPicture();
    }

    /**
     * Static with a WeakReference so queued messages do not keep the fragment strongly reachable;
     * it turns message codes into calls on the fragment.
     */
    public static class MyHanlder extends Handler {
        WeakReference<PersonHomepageFragment> fragmentRef;

        public MyHanlder(PersonHomepageFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // Crop and upload are posted through this handler instead of being called directly, so
            // they run on a later turn of the looper, after the onActivityResult that queued them
            // has returned.
            if (msg.what == PersonHomepageFragment.MSG_START_CROP) {
                fragmentRef.get().startCrop();
            } else if (msg.what == PersonHomepageFragment.MSG_UPLOAD_PICTURE) {
                fragmentRef.get().uploadHeadPicture();
            } else {
                // MSG_LOAD_PICTURE and any unknown code fall through to the base Handler.
                if (msg.what == PersonHomepageFragment.MSG_LOAD_PICTURE) {
                    fragmentRef.get().loadHeadPicture();
                }
                super.handleMessage(msg);
            }
        }
    }
    /**
     * All three permissions must already be granted to show the picker; if any one is missing, all
     * three are requested together. Below API 23 they are granted at install time, so the dialog
     * opens directly.
     */
    private void checkPermissionsThenPickImage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 6.0才用动态权限
            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // 没有权限，申请权限
                String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // The answer arrives in onRequestPermissionsResult under
                // cameraPermissionRequestCode, which opens the picker when the first two results
                // are granted.
                requestPermissions(permissions, cameraPermissionRequestCode); // 申请权限
            } else {
                showPickerDialog();
            }
        } else {
            showPickerDialog();
        }
    }

    /**
     * Shows the camera-or-album choice through BaseFragment.showDialog; each choice starts an
     * activity whose result comes back to onActivityResult.
     */
    private void showPickerDialog() {
        showDialog(new SelectCameraOrAlbumDialog().setListener(new SelectCameraOrAlbumDialog.OnCOrAClickListener() {
            @Override
            public void onCameraClick(View view) { // 拍照
                openCamera();
            }

            @Override
            public void onAlbumClick(View view) { // 相册
                // ACTION_PICK on the external images table returns a content URI, which the album
                // branch of onActivityResult resolves to a file path.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, albumRequestCode);
            }
        }));
    }

    //启动打开系统相机
    private void openCamera() {
        // A new timestamped file for each shot; this call also overwrites tempFileName.
        cameraFile = createTempImageFile();
        Uri cameraUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraUri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", cameraFile);
        } else {
            cameraUri = Uri.fromFile(cameraFile);
        }
        if (cameraUri != null) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 指定使用前置摄像头
            intent.putExtra("android.intent.extras.CAMERA_FACING", CameraInfo.CAMERA_FACING_FRONT);
            // With EXTRA_OUTPUT the camera writes the full image into cameraFile, which is why the
            // camera branch of onActivityResult reads that file and ignores the returned intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            intent.putExtra("autofocus", false); // 自动聚焦
            intent.putExtra("fullScreen", false); // 全屏
            intent.putExtra("showActionIcons", false);
            // The result is handled in onActivityResult under cameraRequestCode.
            startActivityForResult(intent, cameraRequestCode);
        }
    }

    /**
     * Refreshes the counters each time the page comes back to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        // rootView is still null if onResume runs before onCreateView, so no request is sent then.
        if (rootView != null) {
          loadStudyStats();
        }
    }

    /**
     * Posts the user's job number, member code and position code, then writes credit total, exam
     * score total and study time into the three counters.
     */
    private void loadStudyStats() {
        String url = ApiConst.getUrl("/velvenorUI/DigitalTrainPlatform/standard/resourceManage/studyLog/countStudyInfoApp.ht");
        params = new HashMap<>();
        params.clear();
        params.put("jobNo",mCurrentUser.getJobNumber());
        params.put("memberCode",mCurrentUser.getMemberCode());
        params.put("posCode",mCurrentUser.getKeypositionCode());
        // volleyPost belongs to the hosting activity type; both callbacks below run when the
        // response or error comes back.
        mActivity.volleyPost(url,params, new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {
                // On a network error only a toast appears; the counters keep whatever they last
                // showed.
                ToastUtil.show(R.string.tip_volley_error_network);

            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onVolleyResponse(String json) {
                LogUtil.log(logTag,"personjson=" + json);
                // Parts missing from the JSON stay null in the Gson beans, so each section is
                // checked before use.
                PersonHomeInfo personHomeInfo = new Gson().fromJson(json, PersonHomeInfo.class);
                PersonHomeInfo.DataBean data = personHomeInfo.getData();
                // Each counter is set on its own; a missing section leaves its TextView unchanged
                // while the others still update.
                if (data != null) {
                    PersonHomeInfo.DataBean.ExamInfoBean examInfo = data.getExamInfo();
                    PersonHomeInfo.DataBean.StudyInfoBean studyInfo = data.getStudyInfo();
                    PersonHomeInfo.DataBean.CreditInfo creditInfo = data.getCreditInfo();
                    if (creditInfo != null) {
                        tvXf.setText(String.valueOf(creditInfo.getTOTALCREDIT()));
                    }
                    if (examInfo != null) {
                        tvCj.setText("" + examInfo.getTOTALSCORE());
                    }
                    if (studyInfo != null) {
                        tvXsfz.setText(String.valueOf(studyInfo.getSTUDYTIME()));
                    }

                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    /**
     * One handler for every listed view id; several rows share a destination, such as person2 and
     * person3, and person4 and person5.
     */
    @OnClick({R.id.btn_exit_setting_fragment, R.id.head_homepage, R.id.ll_person1, R.id.ll_person2, R.id.ll_person3, R.id.ll_person4
            , R.id.ll_person5, R.id.ll_person6, R.id.ll_person7, R.id.ll_person8, R.id.ll_person9, R.id.ll_person11
            , R.id.ll_person14, R.id.ll_person15, R.id.ll_person16, R.id.ll_person17, R.id.ll_person18, R.id.btn_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_exit_setting_fragment:
                // Closes the hosting activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.ll_person1:
                startActivity(new Intent(getActivity(), MyExerciseDetailActivity.class));
                break;
            case R.id.ll_person2:
            case R.id.ll_person3:
                startActivity(new Intent(getActivity(), PersonHomeTestActivity.class));
                break;
            case R.id.ll_person4:
            case R.id.ll_person5:
                startActivity(new Intent(getActivity(), PersonXueFenDetailActivity.class));
                break;
            case R.id.ll_person6://课程
                startActivity(new Intent(getActivity(), PersonHomeMainCoursewareActivity.class));
                break;
            case R.id.ll_person7:
                startActivity(new Intent(getActivity(), PersonHomeMustCoursewareActivity.class));
                break;
            case R.id.head_homepage:// 头像
                checkPermissionsThenPickImage();
                break;
            case R.id.ll_person8:
                startActivity(new Intent(getActivity(), PersonHomeTrainActivity.class));
                break;
            case R.id.ll_person9:// 版本升级
                checkForUpdate();
                break;
            case R.id.btn_logout: // 安全退出
                // Logout order: cancel the scheduled alarm, finish every tracked activity, clear
                // the login flag, then open LoginActivity from the still-available activity
                // context.
                AlarmReceiver.cancelAlarm(getActivity());
                AppManager.getInstance().finishAllActivities();
                mCurrentUser.setLogin(false);
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.ll_person11:
                startActivity(new Intent(getActivity(), PrivateDetailActivity.class));
                break;
            case R.id.ll_person14://我的错题
                startActivity(new Intent(getActivity(), PersonHomeWrongActivity.class));
                break;
            case R.id.ll_person15://我的收藏
                startActivity(new Intent(getActivity(), PersonHomeCollectActivity.class));
                break;
            case R.id.ll_person16://我的评论
                startActivity(new Intent(getActivity(), PersonHomeMycommentActivity.class));
                break;
            case R.id.ll_person17://我的问答
                startActivity(new Intent(getActivity(), PersonHomeMypostActivity.class));
                break;
            case R.id.ll_person18://我的学习
                startActivity(new Intent(getActivity(), MyStudyActivity.class));
                break;
        }
    }
    /**
     * Reads the EXIF orientation tag and turns it into clockwise degrees for rotateBitmap.
     */
    public int getExifRotation(File imageFile) {
        int degree = 0;
        try {
            // 从指定path路径下读取图片，并获取其EXIF信息
            ExifInterface exifInterface = new ExifInterface(imageFile.getAbsolutePath());
            // 获取图片的旋转信息
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION , ExifInterface.ORIENTATION_NORMAL);
            // For example ORIENTATION_ROTATE_270 gives 270; NORMAL, a missing tag, or the flip and
            // transpose values keep 0, and an IOException also leaves 0, so the image is used
            // unrotated.
            switch (orientation){
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree=90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree=180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree=270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }
    /**
     * Dispatches on the request code; the install, settings, camera and album branches return
     * early, so only the crop and error branches reach super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == installRequestCode) { // 安装apk后的回调
            return;
        } else if (requestCode == unknownSourcesRequestCode) {
            // Back from the settings: installs only once the permission is given, else the
            // settings would open again and again.
            if (mActivity.getPackageManager().canRequestPackageInstalls()) {
                installApk();
            }
            return;
        } else if (requestCode == cameraRequestCode) { // 拍照后的回调
            // A separate temp file holds the re-encoded image, so cameraFile can be deleted in the
            // finally block while the copy lives on for cropping.
            compressedFile = createTempImageFile();
            try {
                // resultCode is not read here; after a cancelled shot the file is empty,
                // decodeStream gives null, rotateBitmap passes null through, no crop starts, and
                // the finally block still removes cameraFile.
                FileInputStream fis = new FileInputStream(cameraFile);
                Bitmap bitmap = BitmapFactory.decodeStream(fis);
                // Bitmap.compress writes no EXIF orientation, so the rotation is built into the
                // pixels here; otherwise a sideways photo would reach the cropper sideways.
                bitmap = rotateBitmap(bitmap,getExifRotation(cameraFile));
                Log.e(logTag,"相机旋转角度 "+getExifRotation(cameraFile));
                // Only a decodable image is written out and cropped; on failure compressedFile
                // stays an unwritten path and startCrop is never asked to run.
                if (bitmap != null) {
                    FileOutputStream outputStream = new FileOutputStream(compressedFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();
                    fis.close();
                    // Cropping is queued rather than started here; startCrop reads compressedFile,
                    // which was written and closed just above.
                    handler.sendEmptyMessage(MSG_START_CROP);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs on success and on every exception, so the full-size camera output never
                // stays on disk after this branch.
                if (cameraFile != null && cameraFile.exists()) {
                    cameraFile.delete();
                }
            }
            return;
        } else if (requestCode == albumRequestCode) { // 从相册选取后的回调
            // With no intent or no URI, such as a cancelled pick, nothing happens.
            if (data != null && data.getData() != null) {
                final Uri uri = data.getData();
                // The DATA column gives a filesystem path, which lets the picked image be opened
                // as a plain File like the camera output.
                final String[] projection = new String[]{MediaStore.Images.ImageColumns.DATA};
                Cursor cursor = mActivity.getContentResolver().query(uri, projection, null, null,
                        null);
                // A picture that its provider cannot give (no cursor) is not used.
                if (cursor == null) {
                    return;
                }
                // Only the first row is read; the picker returns a single image URI.
                cursor.moveToFirst();
                final int idx = cursor.getColumnIndex(projection[0]);
                // The album file itself is only read and re-encoded, never deleted.
                File albumFile = new File(cursor.getString(idx));
                cursor.close();
                compressedFile = createTempImageFile();
                // Guards against an older file with the same millisecond timestamp name.
                if (compressedFile.exists()) {
                    compressedFile.delete();
                }
                try {
                    FileInputStream fis = new FileInputStream(albumFile);
                    Bitmap bitmap = BitmapFactory.decodeStream(fis);
                    // The same rotate-and-re-encode steps as the camera branch, so the cropper
                    // always receives an upright JPEG in compressedFile.
                    bitmap = rotateBitmap(bitmap,getExifRotation(albumFile));
                    Log.e(logTag,"相册旋转角度 "+getExifRotation(albumFile));
                    if (bitmap != null) {
                        FileOutputStream outputStream = new FileOutputStream(compressedFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        outputStream.flush();
                        outputStream.close();
                        fis.close();
                        handler.sendEmptyMessage(MSG_START_CROP);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Only a leftover camera output is removed here; the album's own image is left
                    // in place.
                    if (cameraFile != null && cameraFile.exists()) {
                        cameraFile.delete();
                    }
                }
            }
            return;
        } else if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) { // 裁剪图片后的回调
            // The output URI is not used further; uploadHeadPicture finds the cropped file again
            // from tempFileName.
            final Uri resultUri = UCrop.getOutput(data);
            handler.sendEmptyMessage(MSG_UPLOAD_PICTURE);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Toast.makeText(mActivity, "裁剪失败", Toast.LENGTH_SHORT).show();
        }
        // Reached only for the crop result, a crop error or codes not handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns a new bitmap rotated by the given degrees, or null when given null, so callers can
     * chain it straight after decodeStream.
     */
    public static Bitmap rotateBitmap(Bitmap origin, int degrees) {
        if (origin == null) {
            return null;
        }
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        // createBitmap with the matrix computes new bounds, so a 400x300 image turned by 90 comes
        // back as 300x400; the true flag turns on filtering for smoother pixels.
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    }
   

    /**
     * Without a network only a toast appears; otherwise it asks the server for the latest version
     * record and moves on to checkLocalApk once storage permission is in place.
     */
    private void checkForUpdate() {
        if (!MyUtils.isNetworkAvailable(mActivity)) {
            Toast.makeText(mActivity, "当前网络异常", Toast.LENGTH_SHORT).show();
            return;
        }
        // The endpoint takes no parameters; an empty map is posted.
        HashMap<String, String> params = new HashMap<>();
        String getVersionUrl = ApiConst.getUrl("/velvenorUI/orgAndAuthority/standard/MobileManager/mobileVersionManager/getLatestVersionDesc.ht");
        mActivity.volleyPost(getVersionUrl, params, new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {
                Toast.makeText(mActivity, "更新失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onVolleyResponse(String json) throws JSONException {
                // The parsed record goes into the static field that checkLocalApk,
                // showUpdateDialog, showDownloadProgress and downloadApk all read later.
                versionUpdate = new Gson().fromJson(json, VersionUpdate.class);
                if (versionUpdate != null) { // 如果返回的实体里含有信息
                    // Reading and writing the APK file needs storage permission first; if it is
                    // missing, onRequestPermissionsResult resumes with checkLocalApk under
                    // updatePermissionRequestCode.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 6.0以上才用动态权限
                        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                || ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // 没有权限，申请权限
                            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                            requestPermissions(permissions, updatePermissionRequestCode); // 申请权限
                        } else {
                            checkLocalApk();
                        }
                    } else {
                        checkLocalApk();
                    }
                }
            }
        });
    }

    /**
     * 检查本地apk，如果本地已存在新版本，就提示安装。如果不是新版本，就提示下载。
     */
    private void checkLocalApk() {
        // Compares the server's version code with the installed one and then prefers a valid APK
        // already on disk over a new download.
        PackageManager pm = mActivity.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(mActivity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(mActivity, "包名未找到", Toast.LENGTH_SHORT).show();
            return;
        }
        tvVersion.setText(String.valueOf(packageInfo.versionCode));
        // Example: server 12 and installed 12 gives the up-to-date toast; server 13 goes on to
        // look for learn.apk.
        if (versionUpdate.getVerCode() <= packageInfo.versionCode) {
            Toast.makeText(mActivity, R.string.tip_latest_version, Toast.LENGTH_SHORT).show();
        } else { // 接口返回的版本号比当前版本新
            // getExternalFilesDir creates its directory itself, while the internal fallback needs
            // the explicit mkdirs below.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                apkFile = new File(mActivity.getExternalFilesDir("apk"), "learn.apk");
            } else {
                apkFile = new File(mActivity.getFilesDir() + File.separator + "apk", "learn.apk");
                apkFile.getParentFile().mkdirs();
            }
            // A cached file is offered for install only if it parses as a package, has this app's
            // package name, and has a higher version code than the installed app; every other case
            // shows the download dialog.
            if (apkFile.exists()) { // 如果本地已经存在apk安装包
                PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(),
                        PackageManager.GET_ACTIVITIES);
                if (archiveInfo != null) {// 如果能够获取到package信息
                    if (archiveInfo.applicationInfo.packageName.equals(mActivity.getPackageName())) {// 获取到的包名和当前的包名相同时，
                        // The cached APK is compared with the installed version, not the server's:
                        // with installed 12, server 14 and cached 13, the dialog offers version
                        // 13.
                        if (apkFile.exists() && packageInfo.versionCode < archiveInfo.versionCode) { // 当apk文件存在，并且本地安装的应用版本号比apk文件版本号小
                            //已经下载，可以选择安装
                            new AlertDialog.Builder(mActivity)
                                    .setTitle("更新提示")
                                    .setMessage("检测本地存在已下载的新包\n新包版本：" + archiveInfo.versionName + "\n当前版本：" + packageInfo.versionName)
                                    .setPositiveButton("安装", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            installApk();
                                        }
                                    })
                                    .setNegativeButton("下次吧", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .create()
                                    .show();
                        } else {
                            showUpdateDialog(); // 弹框
                        }
                    } else { // 如果包名不一样
                        showUpdateDialog(); // 弹框
                    }
                } else { // 如果packInfo2没有获取到package信息
                    showUpdateDialog(); // 弹框
                }
            } else {
                showUpdateDialog(); // 弹框
            }
        }
    }

    /**
     * 将下载得到的新版apk内容写入本地文件并弹框提示安装。
     */
    private void saveDownloadedApk() {
        // Replaces any old learn.apk with the downloaded bytes in one write, closes the progress
        // dialog and asks whether to install now.
        if (apkFile.exists()) { // 如果原文件存在，就删除
            apkFile.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(apkFile);
            fos.write(apkBytes);
            fos.flush();
            fos.close();
            // The finally block calls dismissDownloadProgress again; the second call does nothing
            // because it checks isShowing first.
            dismissDownloadProgress();
            new AlertDialog.Builder(mActivity)
                    .setMessage("新版apk安装文件 已下载完毕,是否现在安装")
                    .setNegativeButton("稍后安装", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("立即安装",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    installApk();
                                }
                            }).create().show();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            dismissDownloadProgress();
        }
    }

    /**
     * 安装新版本Apk
     */
    @SuppressLint("NewApi")
    private void installApk() {
        // Refuses to go on unless apkFile exists and isApkSignedLikeThisApp accepts it; only then
        // is the package installer started.
        try {
            if (apkFile == null || !apkFile.exists() || !isApkSignedLikeThisApp(apkFile)) {
                Toast.makeText(mActivity, "安装包签名校验失败", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // This read grant lets the installer open the FileProvider URI used from Android 7.0
            // on.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 7.0才用临时权限
                intent.setDataAndType(FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", apkFile),
                        "application/vnd.android.package-archive"); // 临时权限
                // On Android 8.0 and later, without install permission the settings screen opens.
                // Its result comes back under unknownSourcesRequestCode and calls installApk
                // again once the permission is given.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 8.0才用请求未知来源权限
                    // On Android 8.0 and later, install permission is per app; without it the
                    // settings screen opens instead, and onActivityResult calls this method again
                    // after the user grants it.
                    if (!mActivity.getPackageManager().canRequestPackageInstalls()) {
                        // 没有权限, 打开未知来源设置
                        openUnknownSourcesSettings();
                        return;
                    }
                }
                // Checking for a matching activity first keeps startActivityForResult from
                // throwing when no installer can handle the intent.
                List<ResolveInfo> resolveInfos = mActivity.getPackageManager().queryIntentActivities(intent, 0);
                if (resolveInfos.size() > 0) {
                    startActivityForResult(intent, installRequestCode);
                }
            } else {
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                List<ResolveInfo> resolveInfos = mActivity.getPackageManager().queryIntentActivities(intent, 0);
                if (resolveInfos.size() > 0) {
                    startActivityForResult(intent, installRequestCode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 校验apk文件的包名与签名是否与当前应用一致
     */
    @SuppressWarnings("deprecation")
    private boolean isApkSignedLikeThisApp(File file) {
        // Accepts the APK only if it parses, has this app's package name, and has a non-empty
        // signature array equal to the installed app's.
        PackageManager pm = mActivity.getPackageManager();
        try {
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || !mActivity.getPackageName().equals(archiveInfo.packageName)) {
                return false;
            }
            PackageInfo installedInfo = pm.getPackageInfo(mActivity.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the Signature arrays in order, element by element; an APK
            // signed with another key differs at one entry, so the result is false and installApk
            // shows its toast.
            return archiveInfo.signatures != null && archiveInfo.signatures.length > 0
                    && installedInfo.signatures != null
                    && Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the per-app "install unknown apps" screen for this package; the package: URI selects
     * this app in that list.
     */
    private void openUnknownSourcesSettings() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES); // 请求未知来源权限
        intent.setData(Uri.parse("package:" + mActivity.getPackageName()));
        startActivityForResult(intent, unknownSourcesRequestCode); // 回调onActivityResult
    }

    /**
     * 申请权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each known code checks the first two results, which follow the order of the request:
        // write then read for download and update, and camera then read for the picture flow.
        if (requestCode == downloadPermissionRequestCode
                && grantResults.length > 0) { // 下载apk弹框，申请权限
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                saveDownloadedApk();
            } else {
                Toast.makeText(mActivity, "文件读写权限拒绝", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == installPermissionRequestCode
                && grantResults.length > 0) { // 安裝apk弹框，申请权限
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                installApk();
            } else {
                Toast.makeText(mActivity, "文件读写权限拒绝", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == updatePermissionRequestCode
                && grantResults.length > 0) { // 检测更新时，申请权限
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                checkLocalApk();
            } else {
                Toast.makeText(mActivity, "文件读写权限拒绝", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == cameraPermissionRequestCode
                && grantResults.length > 0) { // 拍照
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                showPickerDialog();
            } else {
                Toast.makeText(mActivity, "文件读写权限拒绝", Toast.LENGTH_SHORT).show();
            }
        } else { // 其他申请的权限结果
            super.onRequestPermissionsResult(requestCode, permissions,
                    grantResults);
        }
    }

    /**
     * 显示apk更新提示框
     */
    private void showUpdateDialog() {
        // Builds the dialog and its view once, then refreshes the release notes and the APK name
        // text from versionUpdate on every call.
        if (newVersionDialog == null) {
            newVersionView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_new_apk, null);
            // The btn_cancel view is the one that starts the download; btn_confirm only closes the
            // dialog.
            newVersionView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (newVersionDialog != null && newVersionDialog.isShowing()) {
                        newVersionDialog.dismiss();
                    }
                    downloadApk();
                }
            });
            newVersionView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (newVersionDialog != null && newVersionDialog.isShowing()) {
                        newVersionDialog.dismiss();
                    }
                }
            });
            // Not cancelable, so Back cannot close it; only the two buttons can.
            newVersionDialog = new AlertDialog.Builder(mActivity)
                    .setView(newVersionView)
                    .setCancelable(false)
                    .create();
        }
        // 更新内容
        ((TextView) newVersionView.findViewById(R.id.tv_content)).setText(versionUpdate.getWhatsNew());
        // 提示文字
        String versionNameUpdate = getResources().getString(R.string.tip_new_apk_update, versionUpdate.getApkName());
        ((TextView) newVersionView.findViewById(R.id.tv_update_apk)).setText(versionNameUpdate);

        if (!newVersionDialog.isShowing()) {
            newVersionDialog.show();
        }
    }

    private View progressView;
    private AlertDialog downloadDialog;

    /**
     * Builds the download dialog once; the version code and APK name labels are written only on
     * that first build.
     */
    private void showDownloadProgress() {
        if (downloadDialog == null) {
            progressView = LayoutInflater.from(mActivity).inflate(R.layout.include_download_progress, null, false);
            ((TextView) progressView.findViewById(R.id.tv_update_versionCode)).setText(String.valueOf(versionUpdate.getVerCode()));
            ((TextView) progressView.findViewById(R.id.tv_update_apk_tip)).setText(String.valueOf(versionUpdate.getApkName()));
            ((ProgressBar) progressView.findViewById(R.id.progbar_item)).setProgress(0);
            // The cancel button only hides the dialog; the running request goes on and still saves
            // the file when it succeeds.
            downloadDialog = new AlertDialog.Builder(mActivity)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setView(progressView)
                    .create();
            downloadDialog.setCancelable(false);
        }
        if (downloadDialog != null && !downloadDialog.isShowing()) {
            downloadDialog.show();
        }
    }

    /**
     * Safe to call repeatedly; it acts only while the dialog is showing.
     */
    private void dismissDownloadProgress() {
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
    }

    /**
     * Updates are dropped while the dialog is hidden, for example after cancel.
     */
    private void setDownloadProgress(int progress) {
        if (downloadDialog != null && downloadDialog.isShowing() && progressView != null) {
            ((ProgressBar) progressView.findViewById(R.id.progbar_item)).setProgress(progress);
        }
    }

    /**
     * Shows the progress dialog, then downloads the APK for the current version id with the
     * session cookie and hands the bytes to saveDownloadedApk.
     */
    private void downloadApk() {
        showDownloadProgress();
        RequestParams params = new RequestParams("id", versionUpdate.getId());
        AsyncHttpClient client = new AsyncHttpClient();
        // 10000 * 10000 is 100,000,000 ms, about 27.8 hours; the response timeout below,
        // 1,000,000,000 ms, still fits in an int.
        client.setTimeout(10000 * 10000); // 超时，单位毫秒
        client.addHeader("Cookie", RequestManager.getCookie()); // 设置请求头
        client.setResponseTimeout(100000 * 10000); // 超时，单位毫秒
        String downloadUrl = ApiConst.getUrl("/velvenorUI/orgAndAuthority/standard/MobileManager/mobileVersionManager/downLoadApkFile.ht");
        client.post(downloadUrl, params,
                new AsyncHttpResponseHandler() {
                    // Starts at 0, so the first progress callback always passes the two-second
                    // check.
                    long lastProgressTime;

                    @Override
                    public void onSuccess(int statusCode,
                                  Header[] headers, byte[] responseBody) {
                        // An empty body counts as a failed download: the dialog closes and nothing
                        // is written.
                        if (responseBody == null || responseBody.length == 0) {
                            dismissDownloadProgress();
                            Toast.makeText(mActivity, "apk数据异常", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Kept in the field so that saveDownloadedApk can still write it if the
                        // permission request below has to return first.
                        apkBytes = responseBody;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 6.0才用动态权限
                            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                    || ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                // 没有权限，申请权限
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                        downloadPermissionRequestCode); // 申请权限
                            } else {
                                saveDownloadedApk();
                            }
                        } else {
                            saveDownloadedApk();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode,
                                  Header[] headers, byte[] responseBody,
                                  Throwable error) {
                        dismissDownloadProgress();
                        ToastUtil.show(R.string.apk_download_error);
                    }

                    @Override
                    public void onProgress(long bytesWritten,
                                  long totalSize) {
                        super.onProgress(bytesWritten, totalSize);
                        // Redraws the bar at most once every 2000 ms.
                        if (System.currentTimeMillis() - lastProgressTime > 2000) {
                            lastProgressTime = System.currentTimeMillis();
                            double progress;
                            if (PersonHomepageFragment.versionUpdate == null || PersonHomepageFragment.versionUpdate.getTotalByte() == 0) {
                                // Assumes 40 MiB when the total size is unknown: 20,971,520 bytes
                                // gives 20,971,520 / 1024 / 40 / 1024 = 0.5, shown as 50; past 40
                                // MiB the value exceeds 100 and ProgressBar clamps it to its max.
                                progress = bytesWritten / 1024.0 / 40.0 / 1024.0; // apk大小按40M计算
                            } else {
                                // With a known size, for example 5,000,000 of 20,000,000 bytes,
                                // the fraction is 0.25 and the bar shows 25; the callback's own
                                // totalSize is not used.
                                progress = (bytesWritten * 1.0) / (PersonHomepageFragment.versionUpdate.getTotalByte() * 1.0);
                            }
                            setDownloadProgress((int) (progress * 100.0));
                        }
                    }
                });
    }

    /**
     * Loads the stored picture path through Volley's ImageLoader, with ic_person shown while
     * loading and on error, or shows ic_person directly when no path is set.
     */
    private void loadHeadPicture() {
        String picUrl = mCurrentUser.getPicture();
        if (!TextUtils.isEmpty(picUrl)) { // 如果用户的picture字段不为空，就加载网络图片
            // The stored path is run through FileUtil.encodePath before it is added to the query
            // string.
            String imgUrl = ApiConst.getUrl("/Util/FileDownUploadController/showImg.ht?selcurFile=".concat(FileUtil.encodePath(picUrl)));
            ImageLoader.ImageListener listener = ImageLoader.getImageListener(headHomepage,
                    R.mipmap.ic_person, R.mipmap.ic_person);
            imageLoader.get(imgUrl, listener);
        } else {
            headHomepage.setImageResource(R.mipmap.ic_person);
        }
    }

    /**
     * 创建一个用于拍照图片输出路径的临时文件
     */
    private File createTempImageFile() {
        // Returns a path such as tempFaceDir/temp_header1234.jpg under external app storage when
        // mounted, otherwise under internal storage; it creates only the parent directory, not the
        // file, and it updates tempFileName.
        tempFileName = "temp_header" + System.currentTimeMillis();
        File imageFile;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { // 如果sd卡可用
            imageFile = new File(mActivity.getExternalFilesDir("tempFaceDir"), tempFileName + ".jpg");
        } else { // 不然使用内部存储私有目录
            imageFile = new File(mActivity.getFilesDir() + File.separator + "tempFaceDir", tempFileName + ".jpg");
        }
        if (!imageFile.getParentFile().exists()) {
            imageFile.getParentFile().mkdirs();
        }
        return imageFile;
    }

    /**
     * Needs the re-encoded source file; it creates an empty output file, then opens uCrop at a 1:1
     * ratio with output capped at 800x800.
     */
    private void startCrop() {
        if (compressedFile == null || !compressedFile.exists()) {
            Toast.makeText(mActivity, "裁剪图片源不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        cropResultFile = createTempImageFile();
        try {
            if (cropResultFile.exists()) {
                cropResultFile.delete();
            }
            cropResultFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Uri sourceUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The source gets a FileProvider URI from Android 7.0 on, like the camera output; the
            // destination is given as a plain file URI.
            sourceUri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", compressedFile);
        } else {
            sourceUri = Uri.fromFile(compressedFile);
        }
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(getResources().getColor(R.color.bg_title_bar));
        options.setStatusBarColor(getResources().getColor(R.color.bg_title_bar));
        options.setHideBottomControls(false); // 是否隐藏裁剪框底部的控制条
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG); // 设置裁剪后图片的格式
        options.setCompressionQuality(100); // 设置压缩质量
        // Free-style cropping lets the user change the 1:1 starting frame.
        options.setFreeStyleCropEnabled(true);
        options.setCompressionQuality(100);
        options.setCircleDimmedLayer(true);
        options.setShowCropGrid(false);	// 设置是否显示裁剪边框的网格
        // Starting with the fragment routes the result to this onActivityResult under
        // UCrop.REQUEST_CROP.
        UCrop.of(sourceUri, Uri.fromFile(cropResultFile))
                .withAspectRatio(1, 1) // 设置裁剪的比例
                .withMaxResultSize(800, 800) // 设置裁剪图片最大大小
                .withOptions(options)
                .start(mActivity, this);
    }

    /**
     * Rebuilds the crop output path from tempFileName; startCrop made the last createTempImageFile
     * call, so the name matches as long as no other temp file is created in between.
     */
    private void uploadHeadPicture() {
        if (!MyUtils.isNetworkAvailable(mActivity)) {
            ToastUtil.show(R.string.tip_volley_error_network);
            return;
        }
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { // 如果sd卡可用
            cropResultFile = new File(mActivity.getExternalFilesDir("tempFaceDir"), tempFileName + ".jpg");
        } else { // 不然使用内部存储私有目录
            cropResultFile = new File(mActivity.getFilesDir() + File.separator + "tempFaceDir", tempFileName + ".jpg");
        }
        if (!cropResultFile.exists()) {
            Toast.makeText(mActivity, "拍照失败,源文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        // Multipart fields that name the user row and the image handling for the server;
        // p_imgWidth and p_imgHeight are sent as an alternative to p_imgZoom.
        params.put("curid", mCurrentUser.getUserId()); // 修改的对象id
        params.put("curtabName", "sys_user"); // 修改的表名
        params.put("curtabsystem", "基础管理"); // 字段所属的系统，新闻信息管理，基础管理等
        params.put("p_type", "images"); // 字段的类型，images（图片类型）
        params.put("p_action", "doCompressByByte"); // 保存的操作
        // p_imgWidth,p_imgHeight, 或者p_imgZoom二选一
        params.put("p_imgWidth", "118");
        params.put("p_imgHeight", "90");
        try {
            // RequestParams opens the file here and throws FileNotFoundException if it has gone;
            // in that case no request is sent.
            params.put("fileBlob", cropResultFile);
        } catch (FileNotFoundException e) {
            Toast.makeText(mActivity, "头像源文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        showProgressDialog("照片上传中...");
        DefaultAsyncHttpClient.post("/Util/FileDownUploadController/fileUpload.ht", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode,
                                  Header[] headers, byte[] responseBody) {
                        String response = new String(responseBody);
                        SuccessMessage message = new Gson().fromJson(response, SuccessMessage.class);
                        // Success means result "1" and a non-empty message, which is stored as the
                        // user's new picture path before the reload message is sent.
                        if (message.getResult() != null && message.getResult().equals("1")
                                && !TextUtils.isEmpty(message.getMessage())) { // 上传成功
                            hideProgressDialog();
                            mCurrentUser.setPicture(message.getMessage());
                            handler.sendEmptyMessage(MSG_LOAD_PICTURE);
                        } else {
                            hideProgressDialog();
                            Toast.makeText(mActivity, "照片上传失败", Toast.LENGTH_SHORT).show();
                        }
                        // The cropped file is deleted after either answer; a retry needs a new
                        // crop.
                        cropResultFile.delete();
                    }

                    @Override
                    public void onFailure(int statusCode,
                                  Header[] headers, byte[] responseBody,
                                  Throwable error) {
                        hideProgressDialog();
                        Toast.makeText(mActivity, "照片上传失败,服务端异常", Toast.LENGTH_SHORT).show();
                        cropResultFile.delete();
                    }
                });
    }

    /**
     * Reuses an existing dialog and only changes its text; after a hide a new one is created.
     */
    private void showProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(mActivity);
        }
        progressDialog.setMessageText(message);
        progressDialog.show();
    }

    /**
     * Nulling the field lets onDestroy call this even when no dialog exists.
     */
    private void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Removes all three temp image files and closes both progress dialogs before the base class
     * tears down.
     */
    @Override
    public void onDestroy() {
        if (cameraFile != null && cameraFile.exists()) {
            cameraFile.delete();
        }
        if (compressedFile != null && compressedFile.exists()) {
            compressedFile.delete();
        }
        if (cropResultFile != null && cropResultFile.exists()) {
            cropResultFile.delete();
        }
        hideProgressDialog();
        dismissDownloadProgress();
        super.onDestroy();
    }
}
