/*
 * Walks the app update flow on a prepared host. The package manager gets the app's signature,
 * archive info saying version 2 with that same signature for the download path, and an installer
 * activity for apk content intents. On home, the offer dialog's download hits a local HttpServer
 * that answers 500 and gives the failure toast. After startBackend, the homepage offer downloads,
 * shows full progress and asks to install. The install goes through the unknown-sources settings
 * screen and starts the installer only once the host allows package installs. A last version check
 * reports the latest version.
 */
package com.velvenor.gxjobslearningsystem.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.provider.Settings;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.velvenor.gxjobslearningsystem.AppTest;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.common.ApiConst;
import com.velvenor.gxjobslearningsystem.ui.GuideMenuNewActivity;
import com.velvenor.gxjobslearningsystem.ui.PersonHomepageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;

/** Job 7: the app update, offered on the home screen and on the personal homepage. */
public class UpdateTest extends AppTest {
    /**
     * These are the notes both offer dialogs must show exactly, one under tv_newFeature and one
     * under tv_content.
     */
    private static final String NOTES = "1. 新增自测与错题本；\n2. 考试支持人脸认证；\n3. 修复已知问题。";

    @Test
    public void failedDownloadThenInstallThenLatest() throws Exception {
        // The host: storage granted and mounted, the app signed with a key, an installer for apks,
        // and the downloaded file read as version 2 signed with that key.
        Application app = RuntimeEnvironment.getApplication();
        // The storage permissions and mounted state let the download write into the app's external
        // files directory.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowPackageManager host = shadowOf(app.getPackageManager());
        Signature[] key = {new Signature("0a1b2c3d")};
        // The installed package and the archive get the same signature array, so comparing their
        // signatures finds a match.
        host.getInternalMutablePackageInfo(app.getPackageName()).signatures = key;
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.versionCode = 2;
        archive.signatures = key;
        archive.applicationInfo = new ApplicationInfo();
        archive.applicationInfo.packageName = app.getPackageName();
        // Archive info is keyed by the absolute path of learn.apk in the app's external "apk"
        // files directory. A download saved under any other path would get no archive info from
        // the host.
        host.setPackageArchiveInfo(new File(app.getExternalFilesDir("apk"), "learn.apk").getAbsolutePath(), archive);
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        host.addActivityIfNotPresent(installer);
        IntentFilter apks = new IntentFilter(Intent.ACTION_VIEW);
        apks.addCategory(Intent.CATEGORY_DEFAULT);
        apks.addDataScheme("content");
        apks.addDataType("application/vnd.android.package-archive");
        // The installer resolves only a VIEW intent with the DEFAULT category, the content scheme
        // and the apk MIME type, which the final resolveActivity check relies on.
        host.addIntentFilterForActivity(installer, apks);

        // Home: version 2 is offered with its notes; the download fails with its message.
        GuideMenuNewActivity home = logIn("zhangwei", "123456");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(NOTES, ((TextView) offer.findViewById(R.id.tv_newFeature)).getText().toString());
        // Port 0 lets the system pick a free port. Every path answers 500 with no body (length -1)
        // and closes the exchange.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> { exchange.sendResponseHeaders(500, -1); exchange.close(); });
        failing.start();
        // serverPath is static, so the download started by the next click goes to the failing
        // server.
        ApiConst.serverPath = "http://127.0.0.1:" + failing.getAddress().getPort();
        offer.findViewById(R.id.ll_download).performClick();
        waitForToast(home.getString(R.string.hint_downloadFailed));
        // stop(0) shuts the server down without a grace period before the backend is started
        // again.
        failing.stop(0);
        startBackend();

        // Homepage: offered again; the download shows its progress, then offers to install.
        ((GridView) home.findViewById(R.id.gv_common)).getChildAt(3).performClick();
        PersonHomepageActivity homepage = open(PersonHomepageActivity.class, next(home));
        // The wait holds until the newest dialog has a tv_content, which the home offer found
        // above does not have.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_content) != null);
        AlertDialog offer2 = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(NOTES, ((TextView) offer2.findViewById(R.id.tv_content)).getText().toString());
        // Tapping btn_cancel here starts the download, and the newest dialog right after it is the
        // progress dialog.
        offer2.findViewById(R.id.btn_cancel).performClick();
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        // The progress dialog stays newest until the install question replaces it, and by then its
        // bar reads 100.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != progress);
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.progbar_item)).getProgress());
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新版apk安装文件 已下载完毕,是否现在安装", shadowOf(done).getMessage().toString());

        // Installing without the host's install permission opens only its settings; back from
        // them without it, nothing opens again; with the permission given, the installer gets the apk.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent settings = next(homepage);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        // Without the install permission only the settings intent starts, and nothing is queued
        // after it.
        assertNull(shadowOf(homepage).peekNextStartedActivity());
        shadowOf(homepage).receiveResult(settings, Activity.RESULT_CANCELED, null);
        // Coming back cancelled while the permission is still missing starts nothing.
        assertNull(shadowOf(homepage).peekNextStartedActivity());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settings = next(homepage);
        // With package installs allowed, an OK return from the settings starts the VIEW intent
        // carrying the apk.
        host.setCanRequestPackageInstalls(true);
        shadowOf(homepage).receiveResult(settings, Activity.RESULT_OK, null);
        Intent install = next(homepage);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(installer, app.getPackageManager().resolveActivity(install, 0).getComponentInfo().getComponentName());

        // Once version 2 is installed, the version row says it is the latest.
        host.getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        // The installed versionCode now equals the offered 2, so this check ends with the
        // latest-version toast.
        homepage.findViewById(R.id.ll_person9).performClick();
        waitForToast(homepage.getString(R.string.tip_latest_version));
    }

    private static void waitForToast(String text) {
        // This waits until the most recent toast has exactly this text. An older toast with the
        // same text, since replaced, does not count.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
