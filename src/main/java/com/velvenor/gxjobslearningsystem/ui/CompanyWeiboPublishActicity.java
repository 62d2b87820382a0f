/*
 * Collects a title, a body and photos for a new company post, and sends them in two stages. Each
 * photo, from the camera or the album, is first held in a temporary file of the app. It is then
 * uploaded on its own with android-async-http, the file is deleted, and the path the server
 * returns is added to the pictures list; the grid shows that list with a trailing add cell.
 * Publishing joins those paths with commas and posts them with the text through Volley, then
 * returns RESULT_OK and closes. cameraFile links openCamera to onActivityResult, because the
 * camera result carries no data.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.adapter.PicsGridNewAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.common.ApiConst;
import com.velvenor.gxjobslearningsystem.common.DefaultAsyncHttpClient;
import com.velvenor.gxjobslearningsystem.common.VolleyResponse;
import com.velvenor.gxjobslearningsystem.dialog.SelectCameraOrAlbumDialog;
import com.velvenor.gxjobslearningsystem.entity.CurrentUser;
import com.velvenor.gxjobslearningsystem.entity.DdProjectSdefpropData;
import com.velvenor.gxjobslearningsystem.entity.SuccessMessage;
import com.velvenor.gxjobslearningsystem.utils.MyUtils;
import com.velvenor.gxjobslearningsystem.utils.ToastUtil;

import org.apache.http.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 发表企业微博: a title, the text and optional photos (camera or album). Each photo is uploaded
 * through fileUpload.ht as soon as it is taken and shown from the server; 发布 saves the post with
 * the stored paths and finishes with RESULT_OK, so the list that started it reloads.
 */
public class CompanyWeiboPublishActicity extends BaseVolleyActivity {
    /**
     * Relative path, turned into a full URL by ApiConst.getUrl in publish.
     */
    private static final String SAVE_POST_PATH = "/velvenorUI/DigitalTrainPlatform/standard/standrd/erpOenterpriseforumMain/savePost.ht";
    /**
     * Codes 1 and 2 are activity results and 3 is the permission request; 1 and 2 must differ so
     * onActivityResult can tell camera from album.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    private static final int REQUEST_CAMERA_PERMISSION = 3;

    private EditText etWeiboTitle;
    private EditText etWeiboContent;
    private PicsGridNewAdapter picsAdapter;
    /**
     * The uploaded photos (stored paths), then one placeholder that the adapter draws as the add cell.
     */
    private ArrayList<DdProjectSdefpropData> pictures;
    /**
     * Set in openCamera and uploaded when the capture returns RESULT_OK.
     */
    private File cameraFile;
    /**
     * Supplies the user id for uploads and the job number for the post.
     */
    private CurrentUser currentUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_weibo_publish);
        setTitle(R.string.weibo_publish_title);
        currentUser = CurrentUser.newInstance(this);

        etWeiboTitle = (EditText) findViewById(R.id.et_weiboTitle);
        etWeiboContent = (EditText) findViewById(R.id.et_weiboContent);

        pictures = new ArrayList<>();
        // The add-cell placeholder goes in first, so the list starts with only it; every later
        // photo is inserted before it.
        pictures.add(new DdProjectSdefpropData());
        picsAdapter = new PicsGridNewAdapter(this, pictures, new PicsGridNewAdapter.Callback() {
            @Override
            public void onPicRemoved(DdProjectSdefpropData data, int index) {
                // Removes by object, not by the index argument, so the entry equal to data is the
                // one dropped.
                pictures.remove(data);
                picsAdapter.notifyDataSetChanged();
            }
        });
        GridView gvWeiboPics = (GridView) findViewById(R.id.gv_weiboPics);
        gvWeiboPics.setAdapter(picsAdapter);
        gvWeiboPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the add cell (the last one) does something.
                if (position == pictures.size() - 1) {
                    // With two photos the list has three entries, so only position 2 opens the
                    // picker.
                    showPickerDialog();
                }
            }
        });

        findViewById(R.id.btn_weiboPublish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    /**
     * The camera choice first asks for the CAMERA permission when it is missing and continues in
     * onRequestPermissionsResult. The album choice starts the system picker for REQUEST_ALBUM.
     */
    private void showPickerDialog() {
        new SelectCameraOrAlbumDialog().setListener(new SelectCameraOrAlbumDialog.OnCOrAClickListener() {
            @Override
            public void onCameraClick(View view) { // 拍照
                if (ContextCompat.checkSelfPermission(CompanyWeiboPublishActicity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(CompanyWeiboPublishActicity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                } else {
                    openCamera();
                }
            }

            @Override
            public void onAlbumClick(View view) { // 相册
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // setDataAndType keeps the URI and adds the image type; setType alone would clear
                // the data that was just set.
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, REQUEST_ALBUM);
            }
        }).show(getSupportFragmentManager(), "selectCameraOrAlbum");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied request, or a cancelled one with empty grantResults, ends here without opening
        // the camera.
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
    }

    private void openCamera() {
        // Each capture gets a new timestamped file, so it does not overwrite another photo's file.
        cameraFile = createTempImageFile();
        Uri cameraUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile);
        } else {
            cameraUri = Uri.fromFile(cameraFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        // Lets the camera app write to the content URI it is given.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    private File createTempImageFile() {
        // An app-specific external directory, which needs no storage permission; the call returns
        // null when external storage is unavailable.
        File dir = getExternalFilesDir("tempWeiboDir");
        if (dir == null) { // 外部存储不可用时使用内部存储私有目录
            dir = new File(getFilesDir(), "tempWeiboDir");
        }
        // mkdirs returns false when the directory already exists; the result is not checked.
        dir.mkdirs();
        // The name is "weibo" followed by the current time in milliseconds and ".jpg".
        return new File(dir, "weibo" + System.currentTimeMillis() + ".jpg");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker result does nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            // With EXTRA_OUTPUT set, the photo is in cameraFile rather than in data.
            uploadPicture(cameraFile);
        } else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
            // The picked picture is copied, so the upload reads a file of the app.
            File albumFile = createTempImageFile();
            try {
                // The picked item is a content URI, read through the content resolver.
                InputStream in = getContentResolver().openInputStream(data.getData());
                OutputStream out = new FileOutputStream(albumFile);
                byte[] buffer = new byte[8192];
                int count;
                // Copies in chunks of up to 8192 bytes; read returns -1 at the end of the stream.
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
                out.close();
                in.close();
            } catch (IOException e) {
                // Any read or write error shows the missing-picture message and skips the upload.
                ToastUtil.showToast(R.string.weibo_picture_missing);
                return;
            }
            uploadPicture(albumFile);
        }
    }

    /**
     * Posts the file as multipart form data, together with the uploader's id, the forum table's
     * name and the "images" type. The handler is created on the UI thread, so its callbacks run
     * there and may change the list and adapter.
     */
    private void uploadPicture(final File file) {
        RequestParams params = new RequestParams();
        params.put("curid", currentUser.getUserId());
        params.put("curtabName", "erp_oenterpriseforum_main");
        params.put("curtabsystem", "企业微博");
        params.put("p_type", "images");
        try {
            // Throws FileNotFoundException when the file does not exist on disk.
            params.put("fileBlob", file);
        } catch (FileNotFoundException e) {
            ToastUtil.showToast(R.string.weibo_picture_missing);
            return;
        }
        // The progress dialog is closed in both callbacks below.
        MyUtils.showProgressById(this, R.string.weibo_picture_uploading);
        DefaultAsyncHttpClient.post("/Util/FileDownUploadController/fileUpload.ht", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        MyUtils.dismissProgressDialog();
                        // The grid shows the stored copy from now on.
                        file.delete();
                        // The body is decoded with the platform's default charset. A success needs
                        // result "1" and a non-empty message, and that message is the stored path.
                        SuccessMessage successMessage = new Gson().fromJson(new String(responseBody), SuccessMessage.class);
                        if (successMessage != null && "1".equals(successMessage.getResult())
                                && !TextUtils.isEmpty(successMessage.getMessage())) {
                            // Before the add cell, which stays last.
                            pictures.add(pictures.size() - 1, storedPicture(successMessage.getMessage()));
                            picsAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(R.string.fileUploadError);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        MyUtils.dismissProgressDialog();
                        // The temporary file is deleted on failure as well, so a failed photo has
                        // to be taken or picked again.
                        file.delete();
                        ToastUtil.showToast(R.string.fileUploadError);
                    }
                });
    }

    /**
     * DdProjectSdefpropData has no setter: it is made from its JSON form, as the server sends it.
     */
    private DdProjectSdefpropData storedPicture(String path) {
        // Builds {"sdefpropPath": path} and lets Gson fill the field with that name.
        JsonObject json = new JsonObject();
        json.addProperty("sdefpropPath", path);
        return new Gson().fromJson(json, DdProjectSdefpropData.class);
    }

    /**
     * Needs at least one of title and content to be non-empty after trimming. With no photos,
     * "pictures" is sent as an empty string.
     */
    private void publish() {
        String title = etWeiboTitle.getText().toString().trim();
        String content = etWeiboContent.getText().toString().trim();
        if (title.isEmpty() && content.isEmpty()) {
            ToastUtil.showToast(R.string.weibo_input_content);
            return;
        }
        // The stored paths, comma-joined; the last entry is the add cell.
        StringBuilder paths = new StringBuilder();
        // Stops before the last entry, the add cell. With photos stored as a and b the result is
        // "a,b"; with none it is "".
        for (int i = 0; i < pictures.size() - 1; i++) {
            if (paths.length() > 0) {
                paths.append(",");
            }
            paths.append(pictures.get(i).getSdefpropPath());
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("title", title);
        params.put("content", content);
        params.put("pictures", paths.toString());
        // jobNo identifies the author of the post.
        params.put("jobNo", currentUser.getJobNumber());

        MyUtils.showProgressById(this, R.string.weibo_publishing);
        volleyPost(ApiConst.getUrl(SAVE_POST_PATH), params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) {
                MyUtils.dismissProgressDialog();
                SuccessMessage successMessage = new Gson().fromJson(response, SuccessMessage.class);
                // Only result "1" counts as published; RESULT_OK then tells the starting list to
                // reload from the top.
                if (successMessage != null && "1".equals(successMessage.getResult())) {
                    ToastUtil.showToast(R.string.weibo_publish_success);
                    setResult(RESULT_OK);
                    finish();
                } else if (successMessage != null && !TextUtils.isEmpty(successMessage.getMessage())) {
                    ToastUtil.showToast(successMessage.getMessage());
                } else {
                    ToastUtil.showToast(R.string.weibo_publish_failed);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                // On a network error only the progress dialog is closed; the form keeps its input
                // for another try.
                MyUtils.dismissProgressDialog();
            }
        });
    }
}
