package com.velvenor.gxjobslearningsystem.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.velvenor.gxjobslearningsystem.common.ApiConst;
import com.velvenor.gxjobslearningsystem.common.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Files of the app: its storage folder, serialized objects, downloads and opening them in another
 * app (through the FileProvider authority packageName + ".fileprovider" that the callers use).
 */
public class FileUtil {

    public static File getStorageDir() {
        return MyApplication.getInstance().getFilesDir();
    }

    /**
     * Null when the file is missing or cannot be read.
     */
    public static Object readObject(File file) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean writeObject(Object object, File file) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean deleteFile(File file) {
        return file.delete();
    }

    /**
     * The last part of a server or local path: "upload/a/b.pdf" gives "b.pdf".
     */
    public static String getFileName(String path) {
        return path.substring(Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1);
    }

    /**
     * The app's download folder on external storage (internal when none is mounted), created if
     * missing.
     */
    public static String getDownloadDirPath() {
        Context context = MyApplication.getInstance();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static void openFile(File file, Activity activity) {
        open(file, activity, 0);
    }

    /**
     * Opens a file just downloaded; no activity is at hand, so the viewer starts in a new task.
     */
    public static void openDownloadedFile(File file) {
        open(file, MyApplication.getInstance(), Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private static void open(File file, Context context, int flags) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName()).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | flags);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show("没有可以打开此文件的应用");
        }
    }

    /**
     * A path made safe as a query value, e.g. for showImg.ht?selcurFile=.
     */
    public static String encodePath(String path) {
        try {
            return URLEncoder.encode(path, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return path;
        }
    }

    /**
     * A stored picture path made loadable: a local file stays as it is, a server path becomes its
     * showImg.ht address.
     */
    public static String loadablePath(String path) {
        if (new File(path).exists()) {
            return path;
        }
        return ApiConst.getUrl("/Util/FileDownUploadController/showImg.ht?selcurFile=" + encodePath(path));
    }
}
