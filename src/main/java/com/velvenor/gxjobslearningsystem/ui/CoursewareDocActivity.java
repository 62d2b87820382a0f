package com.velvenor.gxjobslearningsystem.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BaseFragment;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.common.ApiConst;
import com.velvenor.gxjobslearningsystem.entity.BaseParams;
import com.velvenor.gxjobslearningsystem.utils.FileUtil;
import com.velvenor.gxjobslearningsystem.utils.MyUtils;
import com.velvenor.gxjobslearningsystem.utils.ToastUtil;

/**
 * Reads a document online. Callers pass a BaseParams whose name is the document's path on the
 * server (type 1 = a course, 2 = a chapter or reference; id = the course id or ""); the file is
 * shown as the server sends it (fileDown.ht) in a WebView, with the session cookie.
 */
public class CoursewareDocActivity extends BaseVolleyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courseware_doc);
        BaseParams params = (BaseParams) getIntent().getSerializableExtra(BaseFragment.EXTRA_PARAMS);
        String path = params == null ? null : params.getName();
        if (TextUtils.isEmpty(path)) {
            ToastUtil.show(R.string.courseware_no_file);
            return;
        }
        setTitle(FileUtil.getFileName(path));
        WebView webView = (WebView) findViewById(R.id.wv_courseware_doc);
        webView.getSettings().setBuiltInZoomControls(true);
        MyUtils.syncCookies(this);
        // Without selcurFileName the server sends the file inline rather than as an attachment.
        webView.loadUrl(ApiConst.getUrl("/Util/FileDownUploadController/fileDown.ht?selcurFile=" + FileUtil.encodePath(path)));
    }
}
