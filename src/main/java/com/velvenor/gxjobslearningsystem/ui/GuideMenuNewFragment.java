/*
 * Builds the guide home screen and runs the app's self-update flow. onCreateView places a header
 * fragment and a four-item menu grid, which onStart refreshes once prompt messages load. onCreate
 * fetches the latest version; when it beats the installed versionCode, checkLocalApkAndPrompt
 * picks the APK path and offers either a saved matching APK or the update dialog. A download keeps
 * the APK in memory, writes it to apkFile after storage permission, checks its signatures and
 * offers installApk, which detours through unknown-sources settings when required. apkFile is set
 * only in checkLocalApkAndPrompt, so the write and install steps depend on it running first.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.bugtags.library.Bugtags;
import com.google.gson.Gson;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.adapter.GuidetableAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.common.ApiConst;
import com.velvenor.gxjobslearningsystem.common.HintResponse;
import com.velvenor.gxjobslearningsystem.common.RequestManager;
import com.velvenor.gxjobslearningsystem.common.VolleyResponse;
import com.velvenor.gxjobslearningsystem.entity.CurrentUser;
import com.velvenor.gxjobslearningsystem.entity.RowsBean;
import com.velvenor.gxjobslearningsystem.entity.VersionUpdate;
import com.velvenor.gxjobslearningsystem.utils.AliTokenUtil;
import com.velvenor.gxjobslearningsystem.utils.MyUtils;
import com.velvenor.gxjobslearningsystem.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import org.apache.http.Header;
import org.json.JSONException;

public class GuideMenuNewFragment extends Fragment {
    protected static final String TAG = GuideMenuNewFragment.class.getSimpleName();
    private BaseVolleyActivity activity;
    private AlertDialog updateDialog;
    private View updateDialogView;
    private File apkFile;

    @BindView(R.id.fl_guideheader)
    FrameLayout flGuideheader;
    @BindView(R.id.gv_common)
    GridView gvCommon;
    /**
     * Static, so a version fetched by one instance stays visible to later instances and to the
     * dialog and download code; it stays null until the first version response parses to an
     * object.
     */
    private static VersionUpdate latestVersion;
    private View downloadDialogView;
    private AlertDialog downloadDialog;
    private GuidetableAdapter guideTableAdapter;
    private CurrentUser currentUser;
    /**
     * Holds the whole downloaded APK between the download callback and writeApkFileAndPrompt,
     * which may run later from the permission callback.
     */
    private byte[] apkBytes;
    private ArrayList<String> menuNames;
    /**
     * Request codes that route results back: 10 tags the installer launch, 100 resumes writing the
     * download, 101 resumes installing and 102 resumes the local-APK check after storage
     * permission.
     */
    private final int installRequestCode = 10;
    private final int downloadPermissionRequestCode = 100;
    private final int installPermissionRequestCode = 101;
    private final int versionPermissionRequestCode = 102;
    private ArrayList<RowsBean> bannerRows=new ArrayList<>();//Banner 数据
    private ArrayList<RowsBean> recentRows=new ArrayList<>();//热门推荐
    private String sortField="readNum";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Without this, onCreateOptionsMenu is not called and the fragment's menu is not inflated.
        setHasOptionsMenu(true);
        currentUser = CurrentUser.newInstance(getActivity());
        String userName=currentUser.getName();
        Bugtags.setUserData("name",userName);
        // Assigned before checkVersionUpdate, which needs it for the network check, Toasts and
        // volleyPost; the cast fails if the host is not a BaseVolleyActivity.
        activity = (BaseVolleyActivity) getActivity();
        bannerRows=new ArrayList<>();
        recentRows=new ArrayList<>();
        super.onCreate(savedInstanceState);
        checkVersionUpdate();
    }
    @Override
    public void onStart() {
        // Refreshed on every start before loadPromptMessage and the token fetch use it.
        activity = (BaseVolleyActivity) getActivity();
        loadPromptMessage();
        AliTokenUtil.fetchAliToken(activity);
        super.onStart();
    }
    /**
     * 检查版本再请求网络
     */
    private void checkVersionUpdate() {
        // Without a network the check ends after a Toast; onCreate is its only caller, so it is
        // not tried again for this instance.
        if (!MyUtils.isNetworkAvailable(activity)) {
            Toast.makeText(activity, "当前网络异常", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        String url = ApiConst.getUrl("/velvenorUI/orgAndAuthority/standard/MobileManager/mobileVersionManager/getLatestVersionDesc.ht");
        activity.volleyPost(url, params, new VolleyResponse() {

            @Override
            public void onVolleyError(VolleyError error) {
                Toast.makeText(activity, "更新失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                // If Gson yields null, nothing is shown and no update is offered.
                latestVersion = new Gson().fromJson(response, VersionUpdate.class);
                if (latestVersion != null) {
                    // On Android 6.0+ storage permissions come first; with either missing, the
                    // check resumes from onRequestPermissionsResult under code 102 and stops there
                    // if either is denied.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if ((ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) != PackageManager.PERMISSION_GRANTED
                                || (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) != PackageManager.PERMISSION_GRANTED) {
                            GuideMenuNewFragment.this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, versionPermissionRequestCode);
                        } else {
                            // Both permissions already granted, so the local check runs at once.
                            checkLocalApkAndPrompt();
                        }
                    } else {
                        // Before Android 6.0 the storage permissions are granted at install time,
                        // so no runtime request is needed.
                        checkLocalApkAndPrompt();
                    }
                }
            }
        });
    }
    /**
     * 提示更新dialog*/

    private void showUpdateDialog() {
        // The dialog and its view are built once and reused; only the feature text and tip are
        // refreshed on each call from latestVersion.
        if (updateDialog == null) {
            updateDialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_update_learncloud, null);
            updateDialogView.findViewById(R.id.ll_download).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes this dialog before downloadApk opens the progress dialog, so only one
                    // is on screen.
                    if (updateDialog != null && updateDialog.isShowing()) {
                        updateDialog.dismiss();
                    }
                    downloadApk();
                }
            });
            updateDialogView.findViewById(R.id.ll_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (updateDialog != null && updateDialog.isShowing()) {
                        updateDialog.dismiss();
                    }
                }
            });
            // Not cancelable, so the back key cannot close it; only the two buttons do.
            updateDialog = new AlertDialog.Builder(activity).setView(updateDialogView).setCancelable(false).create();
        }
        TextView tvNewFeature = (TextView) updateDialogView.findViewById(R.id.tv_newFeature);
        tvNewFeature.setText(latestVersion.getWhatsNew());
        // The tip string is formatted with the APK name from the latest version.
        String updateTip = getResources().getString(R.string.learn_update_tip, latestVersion.getApkName());
        TextView tvUpdateTip = (TextView) updateDialogView.findViewById(R.id.tv_updateTips);
        tvUpdateTip.setText(updateTip);
        if (!updateDialog.isShowing()) {
            updateDialog.show();
        }
    }

    private void showDownloadDialog() {
        // Version and file name are written only when the dialog is first built, and the bar is
        // set to 0 only then.
        if (downloadDialog == null) {
            downloadDialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_download_file, null, false);
            TextView tvFileVersion = (TextView) downloadDialogView.findViewById(R.id.tv_fileVersion);
            tvFileVersion.setText(String.valueOf(latestVersion.getVerCode()));
            TextView tvFileName = (TextView) downloadDialogView.findViewById(R.id.tv_fileName);
            tvFileName.setText(String.valueOf(latestVersion.getApkName()));
            ((ProgressBar) downloadDialogView.findViewById(R.id.pb_downloadProgress)).setProgress(0);
            downloadDialog = new AlertDialog.Builder(activity).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setView(downloadDialogView).create();
            // Only the cancel button closes it; that button dismisses the dialog but does not stop
            // the request.
            downloadDialog.setCancelable(false);
        }
        if (downloadDialog != null && !downloadDialog.isShowing()) {
            downloadDialog.show();
        }
    }

    private void dismissDownloadDialog() {
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
    }

    /**
     * 更新下载进度
     */
    private void updateDownloadProgress(int progress) {
        // Progress arriving after the dialog is closed, for example after cancel, is ignored.
        if (downloadDialog != null && downloadDialog.isShowing() && downloadDialogView != null) {
            ((ProgressBar) downloadDialogView.findViewById(R.id.pb_downloadProgress)).setProgress(progress);
        }
    }

    private void downloadApk() {
        showDownloadDialog();
        // The server picks the file by the version id; the Cookie header copies RequestManager's
        // cookie into this separate HTTP client.
        RequestParams params = new RequestParams("id", latestVersion.getId());
        AsyncHttpClient client = new AsyncHttpClient();

        // 10000*10000 evaluates to 100,000,000 ms and the response timeout below to 1,000,000,000
        // ms; both fit in an int.
        client.setTimeout(10000*10000);
        client.addHeader("Cookie", RequestManager.getCookie());     //发送 Cookie

        client.setResponseTimeout(1000 * 1000 * 1000);

        String url = ApiConst.getUrl("/velvenorUI/orgAndAuthority/standard/MobileManager/mobileVersionManager/downLoadApkFile.ht");

        client.post(url, params,
                new AsyncHttpResponseHandler() {
                    // Starts at 0, so the first progress callback always passes the 2-second
                    // throttle.
                    long lastUpdateTime;

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // A null or zero-length body counts as bad data: the progress dialog
                        // closes and a Toast shows.
                        if ((responseBody != null) && (responseBody.length != 0)) {

                            // Kept in the field because on Android 6.0+ writing may wait for the
                            // permission result under code 100.
                            apkBytes = responseBody;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if ((ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                                        != PackageManager.PERMISSION_GRANTED
                                        || (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE))
                                        != PackageManager.PERMISSION_GRANTED) {
                                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, downloadPermissionRequestCode);
                                } else {
                                    writeApkFileAndPrompt();
                                }
                            } else {
                                writeApkFileAndPrompt();
                            }
                        } else {
                            dismissDownloadDialog();
                            Toast.makeText(activity, "apk数据异常", Toast.LENGTH_SHORT).show();
                        }
                    }


                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                        dismissDownloadDialog();
                        ToastUtil.show(R.string.hint_downloadFailed);
                    }

                    /** 定义下载百分比 */
                    @Override
                    public void onProgress(long bytesWritten, long totalSize) {
                        super.onProgress(bytesWritten, totalSize);

                        // Updates at most once every 2000 ms. Example: with getTotalByte
                        // 20,971,520 and 10,485,760 bytes written, percent is 0.5 and the bar
                        // shows 50.
                        if (System.currentTimeMillis() - lastUpdateTime > 2000) {  // 下载进度更新的时间间隔
                            lastUpdateTime = System.currentTimeMillis();
                            double percent;
                            if (latestVersion != null && latestVersion.getTotalByte() != 0) {
                                percent = 1.0 * bytesWritten / (latestVersion.getTotalByte() * 1.0);
                            } else {
                                // 未知总大小时按 40M 估算
                                double total = 1.0 * 1024 * 40;
                                // With no known total, 10,485,760 bytes become 10,240 KB out of
                                // 40,960 KB, so the bar shows 25; past 40 MB the computed value
                                // passes 100.
                                double completed = bytesWritten * 1.0 / 1024;
                                percent = completed / total;
                            }
                            updateDownloadProgress((int) (percent * 100));
                        }
                    }
                });
    }

    private void checkLocalApkAndPrompt() {
        PackageInfo currentPackageInfo;
        PackageManager pm = activity.getPackageManager();
        try {
            currentPackageInfo = pm.getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(activity, "包名未找到", Toast.LENGTH_SHORT).show();
            return;
        }

        // Returns without any prompt when the server's verCode is equal or lower, e.g. server 7
        // against installed 7.
        if (latestVersion.getVerCode() <= currentPackageInfo.versionCode) {
            return;
        }

        // With external storage mounted the APK goes under the app's external files dir "apk";
        // otherwise it goes to files/apk in internal storage, whose directory is created here.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            apkFile = new File(activity.getExternalFilesDir("apk"), "learn.apk");
        } else {
            apkFile = new File(activity.getFilesDir() + File.separator + "apk", "learn.apk");
            apkFile.getParentFile().mkdirs();
        }

        PackageManager pManager = activity.getPackageManager();
        // A saved APK is offered only if it parses, has this package name, matches the installed
        // signatures and has a higher versionCode than the installed app; every other case falls
        // back to the update dialog.
        if (apkFile.exists()) {
            PackageInfo packageInfo = pManager.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
            if ((packageInfo == null)) {
                showUpdateDialog();
                return;
            }
            // Only the saved and installed codes are compared: installed 5, server 7 and a saved 6
            // offers installing the saved 6.
            if (packageInfo.applicationInfo.packageName.equals(activity.getPackageName()) && isSignedLikeInstalledApp(apkFile)) {
                if (apkFile.exists() && currentPackageInfo.versionCode < packageInfo.versionCode) {
                    AlertDialog dialog = new AlertDialog.Builder(activity)
                            .setTitle("更新提示")
                            .setMessage("检测本地存在已下载的新包\n" + "新包版本：" + packageInfo.versionName
                                    + "\n" + "当前版本：" + currentPackageInfo.versionName)
                            .setPositiveButton("安装", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Installs the saved file without downloading; installApk
                                    // checks its signatures again before launching.
                                    installApk();
                                }
                            })
                            .setNegativeButton("下次吧", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
                    dialog.show();
                } else {
                    showUpdateDialog();
                }
            } else {
                showUpdateDialog();
            }
        } else {
            showUpdateDialog();
        }
    }

    private void writeApkFileAndPrompt() {
        // apkFile must already be set by checkLocalApkAndPrompt; any earlier APK at that path is
        // replaced.
        if (apkFile.exists()) {
            apkFile.delete();
        }

        try {
            FileOutputStream out = new FileOutputStream(apkFile);
            out.write(apkBytes);
            out.flush();
            out.close();
            // A file whose signatures differ from the installed app is deleted at once, so later
            // checks and installApk never see it.
            if (!isSignedLikeInstalledApp(apkFile)) {
                apkFile.delete();
                Toast.makeText(activity, "apk数据异常", Toast.LENGTH_SHORT).show();
                return;
            }
            dismissDownloadDialog();
            AlertDialog installDialog = new AlertDialog.Builder(activity)
                    .setMessage("新版apk安装文件 " + "已下载完毕,是否现在安装")
                    .setNegativeButton("稍后安装", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // installApk verifies the file again before starting the installer.
                            installApk();
                        }
                    }).create();
            installDialog.show();
        } catch (FileNotFoundException e) {
            // Write errors only print a stack trace; the finally block still closes the progress
            // dialog.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            dismissDownloadDialog();
        }
    }

    /**
     * True only if the archive parses, carries this app's package name and has a signature set
     * equal to the installed one; comparing HashSets ignores order and duplicates, and a failed
     * package lookup gives false.
     */
    private boolean isSignedLikeInstalledApp(File file) {
        PackageManager pm = activity.getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !activity.getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            return installedInfo.signatures != null
                    && new HashSet<Signature>(Arrays.asList(installedInfo.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void installApk() {
        try {
            // Verifies again right before launch and deletes a file that exists but fails, so no
            // install starts for a file failing the signature check, even one saved earlier.
            if (apkFile == null || !apkFile.exists() || !isSignedLikeInstalledApp(apkFile)) {
                if (apkFile != null && apkFile.exists()) {
                    apkFile.delete();
                }
                Toast.makeText(activity, "apk数据异常", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intentInstall = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK starts the installer as its own task, and the read grant lets it open the
            // content URI built below.
            intentInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //兼容7.0
            intentInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority must match a FileProvider declared for apkFile's directory, or
                // getUriForFile throws and the catch below only prints it.
                Uri apkUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apkFile);
                intentInstall.setDataAndType(apkUri, "application/vnd.android.package-archive");
                //兼容8.0
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From API 26, installing needs the per-app unknown-sources permission. The
                    // settings screen opens with request code 1, and onActivityResult retries
                    // installApk on return once the permission is given.
                    boolean hasInstallPermission = activity.getPackageManager().canRequestPackageInstalls();
                    // Without the per-app install permission the user is sent to settings;
                    // onActivityResult resumes from there.
                    if (!hasInstallPermission) {
                        //没有权限 弹窗引导去设置
                        openUnknownSourcesSettings();
                        return;
                    }
                }
                // Launches only when some activity handles the intent; otherwise nothing happens
                // and no message is shown.
                if (activity.getPackageManager().queryIntentActivities(intentInstall, 0).size() > 0) {
                    startActivityForResult(intentInstall, installRequestCode);
                }
            } else {
                // Below Android 7.0 a plain file URI is passed to the installer.
                intentInstall.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                if (activity.getPackageManager().queryIntentActivities(intentInstall, 0).size() > 0) {
                    startActivityForResult(intentInstall, installRequestCode);
                }
            }
        } catch (Exception e) {
            // Any failure while preparing the install is only printed, with no message to the
            // user.
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each branch reads results [0] and [1] for the two storage permissions requested
        // together, and resumes the step that was waiting for them.
        if (grantResults.length > 0) {
            if (requestCode == downloadPermissionRequestCode && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                writeApkFileAndPrompt();
            }

            if (requestCode == installPermissionRequestCode && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                installApk();
            }

            // Resumes the local-APK check that checkVersionUpdate deferred for permission.
            if (requestCode == versionPermissionRequestCode && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                checkLocalApkAndPrompt();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 comes from openUnknownSourcesSettings. Returning from that screen retries the
        // install whatever resultCode is, once the permission is given.
        if (requestCode == 1 && activity.getPackageManager().canRequestPackageInstalls()) {
            installApk();
        }
    }

    private void openUnknownSourcesSettings() {
        //注意这个是8.0新API
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.getPackageName()));
        startActivityForResult(intent, 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.frag_guid_menu, container, false);
        // Binding must come before initMenuGrid, which sets the adapter on gvCommon.
        ButterKnife.bind(this,rootView);
        /*得到fragmentmanager*/
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_guideheader,new GuideMenuHeaderFragment());
        transaction.commit();
        initMenuGrid();
        return rootView;
    }

    private void initMenuGrid() {
        // The order of additions is the order in which the adapter receives the four labels.
        menuNames=new ArrayList<>();
        menuNames.clear();
        menuNames.add(getResources().getString(R.string.K_xzss));
        menuNames.add(getResources().getString(R.string.K_zpss));
        menuNames.add(getResources().getString(R.string.K_jpkd));
        menuNames.add(getResources().getString(R.string.K_my));
        guideTableAdapter=new GuidetableAdapter(activity,menuNames);
        gvCommon.setAdapter(guideTableAdapter);
        guideTableAdapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main,menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }


    private void loadPromptMessage() {
        String url = ApiConst.getUrl("/velvenorUI/DigitalTrainPlatform/standard/knowledgeManage/rDocKnowledgeMain/mobilePromptMessage.ht");
        HashMap<String, String> params = new HashMap<>();
        // Runs on every onStart; the callback refreshes the grid, with a null check because the
        // adapter exists only after onCreateView.
        activity.volleyPost(url, params, new HintResponse(activity, new HintResponse.CallBack() {
            @Override
            public void onHintLoaded() {
                if (guideTableAdapter != null) {
                    guideTableAdapter.notifyDataSetChanged();
                }
            }
        }));
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    @Override
    public void onDestroy() {
        // Closes a progress dialog still on screen when the fragment is destroyed, so it does not
        // stay after its host goes.
        dismissDownloadDialog();
        super.onDestroy();
    }

}
