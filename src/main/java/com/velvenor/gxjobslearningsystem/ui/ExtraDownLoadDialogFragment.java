/*
 * newInstance stores the version and the server path as arguments. onCreate reads them and starts
 * the download at once, before onCreateDialog builds the view, so progress updates are skipped
 * while the bar is still null. The async handler writes the response to a file named after the
 * server file in the download directory and shows progress as a percentage. On success or failure
 * it toasts and dismisses with state loss allowed; on success it also opens the file.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.common.DefaultAsyncHttpClient;
import com.velvenor.gxjobslearningsystem.utils.FileUtil;
import com.velvenor.gxjobslearningsystem.utils.ToastUtil;

import java.io.File;

import org.apache.http.Header;

/**
 * Downloads one server file (fileDown.ht) into the download directory, showing its version, name
 * and progress, then opens it. The download starts with the dialog and is not stopped by closing
 * it.
 */
public class ExtraDownLoadDialogFragment extends DialogFragment {
    /**
     * Argument keys, prefixed with the class name so they stay distinct within the bundle.
     */
    private static final String EXTRA_VERSION = "com.velvenor.gxjobslearningsystem.ui.ExtraDownLoadDialogFragment.EXTRA_VERSION";
    private static final String EXTRA_PATH = "com.velvenor.gxjobslearningsystem.ui.ExtraDownLoadDialogFragment.EXTRA_PATH";
    private String fileVersion;
    private String filePath;
    /**
     * Null until onCreateDialog runs, which is why onProgress checks it.
     */
    private ProgressBar pbDownloadProgress;

    /**
     * filePath is the file's path on the server, e.g. "upload/doc/a.pdf".
     */
    public static ExtraDownLoadDialogFragment newInstance(String fileVersion, String filePath) {
        Bundle args = new Bundle();
        args.putString(EXTRA_VERSION, fileVersion);
        args.putString(EXTRA_PATH, filePath);
        ExtraDownLoadDialogFragment fragment = new ExtraDownLoadDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments that newInstance sets.
        fileVersion = getArguments().getString(EXTRA_VERSION);
        filePath = getArguments().getString(EXTRA_PATH);
        // Started here, so the request begins with the fragment and before any dialog view exists.
        downloadFile();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent because the AlertDialog supplies the container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_download_file, null, false);
        ((TextView) view.findViewById(R.id.tv_fileVersion)).setText(fileVersion);
        ((TextView) view.findViewById(R.id.tv_fileName)).setText(FileUtil.getFileName(filePath));
        pbDownloadProgress = (ProgressBar) view.findViewById(R.id.pb_downloadProgress);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.download_file_title)
                .setView(view)
                .create();
    }

    /**
     * Sends the same params as ui/ChapterDirectoryFragment's download; the answer is written to
     * the download directory under the file's own name.
     */
    private void downloadFile() {
        String fileName = FileUtil.getFileName(filePath);
        // The target keeps the server file's name, inside FileUtil's download directory.
        File localFile = new File(FileUtil.getDownloadDirPath(), fileName);
        RequestParams params = new RequestParams("selcurFileName", fileName);
        params.put("selcurFile", filePath);
        params.put("androidPath", localFile.toString());
        // FileAsyncHttpResponseHandler writes the response body into localFile and hands that file
        // to the callbacks.
        DefaultAsyncHttpClient.request("/Util/FileDownUploadController/fileDown.ht", params, new FileAsyncHttpResponseHandler(localFile) {
            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                // totalSize is 0 or less when the length is unknown; the bar is then left
                // unchanged.
                if (pbDownloadProgress != null && totalSize > 0) {
                    // The multiplication is done in long before the division, so large files do
                    // not overflow. For example, 512 of 2048 bytes gives 25.
                    pbDownloadProgress.setProgress((int) (bytesWritten * 100 / totalSize));
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                ToastUtil.show(R.string.downloadSuccess);
                // dismissAllowingStateLoss avoids an IllegalStateException when the callback
                // arrives after the host has saved its state.
                dismissAllowingStateLoss();
                FileUtil.openDownloadedFile(file);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                // Any error status or network failure ends here with a toast and the dialog
                // closed.
                ToastUtil.show(R.string.downloadFailed);
                dismissAllowingStateLoss();
            }
        });
    }
}
