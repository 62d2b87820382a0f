/*
 * Covers the personal homepage: the figures and rows it shows, the avatar picked from the album or
 * camera and cropped with uCrop, the lists behind its rows, and the wrong-question details.
 * homepage logs in, opens the screen from the home grid's fourth tile and waits for the version
 * text. row taps a homepage row, checks the class of the screen it started and builds that screen
 * with open. Small helpers find views by their shown text: inDialog in open dialogs, listShowing
 * and tap in lists, opened for the screen a tap starts. standIn writes JPEG files where the code
 * under test expects images. ApiConst.serverPath and the toast record are static, so later steps
 * see what earlier ones left.
 */
package com.velvenor.gxjobslearningsystem.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velvenor.gxjobslearningsystem.AppTest;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.adapter.MyStudyAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.common.ApiConst;
import com.velvenor.gxjobslearningsystem.entity.CurrentUser;
import com.velvenor.gxjobslearningsystem.entity.Mystudy;
import com.velvenor.gxjobslearningsystem.ui.CoursewareInfoActivity;
import com.velvenor.gxjobslearningsystem.ui.GuideMenuNewActivity;
import com.velvenor.gxjobslearningsystem.ui.MyExerciseDetailActivity;
import com.velvenor.gxjobslearningsystem.ui.MyStudyActivity;
import com.velvenor.gxjobslearningsystem.ui.MyTestDeatiledActivity;
import com.velvenor.gxjobslearningsystem.ui.MyWrongDeatilActivity;
import com.velvenor.gxjobslearningsystem.ui.PersonHomeCollectActivity;
import com.velvenor.gxjobslearningsystem.ui.PersonHomeMainCoursewareActivity;
import com.velvenor.gxjobslearningsystem.ui.PersonHomeMustCoursewareActivity;
import com.velvenor.gxjobslearningsystem.ui.PersonHomeMycommentActivity;
import com.velvenor.gxjobslearningsystem.ui.PersonHomeMypostActivity;
import com.velvenor.gxjobslearningsystem.ui.PersonHomeTestActivity;
import com.velvenor.gxjobslearningsystem.ui.PersonHomeTrainActivity;
import com.velvenor.gxjobslearningsystem.ui.PersonHomeWrongActivity;
import com.velvenor.gxjobslearningsystem.ui.PersonHomepageActivity;
import com.velvenor.gxjobslearningsystem.ui.PersonXueFenDetailActivity;
import com.velvenor.gxjobslearningsystem.ui.PrivateDetailActivity;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Jobs 19-22: the personal homepage, its avatar, its lists and the wrong questions. */
public class HomepageTest extends AppTest {

    /**
     * Logs in and opens the homepage from the home screen's fourth tile, storage allowed, and waits
     * for its update check (which then shows the installed version code).
     */
    private static PersonHomepageActivity homepage(String user, String password) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GuideMenuNewActivity home = logIn(user, password);
        ((GridView) home.findViewById(R.id.gv_common)).getChildAt(3).performClick();
        PersonHomepageActivity page = open(PersonHomepageActivity.class, next(home));
        // A non-empty tv_version shows that the update check has answered, and callers rely on
        // that before reading the page.
        waitFor(() -> ((TextView) page.findViewById(R.id.tv_version)).getText().length() > 0);
        return page;
    }

    /** Taps a homepage row and opens the screen it starts, which must be screen. */
    private static <T extends Activity> T row(Activity page, int rowId, Class<T> screen) {
        page.findViewById(rowId).performClick();
        Intent intent = next(page);
        // Comparing the class name before open means a row starting the wrong screen fails before
        // anything is built.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    @Test
    public void homepageShowsTheUserAndOpensEveryRow() {
        PersonHomepageActivity page = homepage("zhangwei", "123456");
        // Name and department from the login; credits, score and study minutes from the server.
        waitForText(page, "220.5");
        String shown = shownText(page.getWindow().getDecorView());
        // The expected run is newline-separated: name, department, then each figure followed by
        // its label.
        assertTrue(shown, shown.contains("张伟\n安全生产部\n4.5\n学分\n20.0\n成绩\n220.5\n"));

        // rows and screens are parallel arrays of thirteen entries, paired by index. Two different
        // rows each lead to PersonHomeTestActivity and two to PersonXueFenDetailActivity.
        int[] rows = {R.id.ll_person1, R.id.ll_person2, R.id.ll_person3, R.id.ll_person4, R.id.ll_person5,
                R.id.ll_person6, R.id.ll_person7, R.id.ll_person8, R.id.ll_person14, R.id.ll_person15,
                R.id.ll_person16, R.id.ll_person17, R.id.ll_person18};
        Class<?>[] screens = {MyExerciseDetailActivity.class, PersonHomeTestActivity.class, PersonHomeTestActivity.class,
                PersonXueFenDetailActivity.class, PersonXueFenDetailActivity.class, PersonHomeMainCoursewareActivity.class,
                PersonHomeMustCoursewareActivity.class, PersonHomeTrainActivity.class, PersonHomeWrongActivity.class,
                PersonHomeCollectActivity.class, PersonHomeMycommentActivity.class, PersonHomeMypostActivity.class,
                MyStudyActivity.class};
        // Only the started class is checked here, and these screens are not built. ll_person11 is
        // opened after the loop because its text is read.
        for (int i = 0; i < rows.length; i++) {
            page.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), next(page).getComponent().getClassName());
        }
        PrivateDetailActivity terms = row(page, R.id.ll_person11, PrivateDetailActivity.class);
        assertEquals(terms.getString(R.string.private_detail),
                ((TextView) terms.findViewById(R.id.tv_content)).getText().toString());

        // With the server out of reach the figures stay empty and the toast says so.
        ApiConst.serverPath = "http://127.0.0.1:1";
        PersonHomepageActivity offline = open(PersonHomepageActivity.class, page.getIntent());
        waitFor(() -> ShadowToast.showedToast(offline.getString(R.string.tip_volley_error_network)));
        assertFalse(shownText(offline.getWindow().getDecorView()).contains("220.5"));
    }

    @Test
    public void avatarFromAlbumOrCameraCroppedUploadedAndShown() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PersonHomepageActivity page = homepage("lina", "123456");
        ShadowActivity host = shadowOf(page);
        ImageView head = page.findViewById(R.id.head_homepage);

        // The host's album holds one picture, a 300x200 stand-in.
        ContentValues values = new ContentValues();
        // The album entry is inserted into MediaStore. Its DATA column gives a file path, and a
        // 300x200 JPEG written there gives the picked uri real content.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri picked = page.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Cursor cursor = page.getContentResolver().query(picked, new String[] {MediaStore.Images.Media.DATA}, null, null, null);
        cursor.moveToFirst();
        standIn(new File(cursor.getString(0)), 300, 200);

        // A picked picture that its provider can't give (no cursor) is not used.
        while (host.getNextStartedActivityForResult() != null) {
            // the screens started before
        }
        // The empty loop above drains the intents started for result earlier, so the next one read
        // is the album pick from this tap.
        head.performClick();
        choose("相册");
        ShadowActivity.IntentForResult gone = host.getNextStartedActivityForResult();
        // No provider answers this content uri, so it yields no cursor. After idling, nothing may
        // be started for result.
        host.receiveResult(gone.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery.removed/images/1")));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(host.getNextStartedActivityForResult());

        head.performClick();
        choose("相册");
        ShadowActivity.IntentForResult album = host.getNextStartedActivityForResult();
        // The album is asked with ACTION_PICK, and the picked MediaStore uri comes back as the
        // result data.
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        host.receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(Looper.getMainLooper()).idle();
        // uCrop (the host's crop screen) crops into the file it is given: a 200x200 stand-in.
        ShadowActivity.IntentForResult crop = host.getNextStartedActivityForResult();
        // UCropActivity is not run here, so the test writes the 200x200 JPEG at the
        // EXTRA_OUTPUT_URI path itself before returning OK with that uri.
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        Uri cropped = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        standIn(new File(cropped.getPath()), 200, 200);
        host.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        // Uploaded, kept as the user's picture and shown (Volley's image loader delivers after 100 ms).
        waitFor(() -> {
            // Each try idles 100 ms so the image loader can deliver. A width of 200 tells the
            // uploaded crop apart from an earlier drawable.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return head.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 200;
        });
        // After the upload, the stored user picture is a path under upload/sys_user/.
        assertTrue(CurrentUser.newInstance(page).getPicture().startsWith("upload/sys_user/"));

        // The host's camera writes its photo where it is told (the FileProvider's "files" root);
        // a failed crop says so.
        head.performClick();
        choose("拍照");
        ShadowActivity.IntentForResult camera = host.getNextStartedActivityForResult();
        // Stripping "/files/" from the FileProvider uri's path gives the file under getFilesDir.
        // For example, /files/a.jpg maps to filesDir/a.jpg, where a 640x480 JPEG is written.
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        standIn(new File(page.getFilesDir(), photo.getPath().substring("/files/".length())), 640, 480);
        // The camera's result data is null because its output went to EXTRA_OUTPUT, so the page
        // must take the photo from the file it named.
        host.receiveResult(camera.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        crop = host.getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // A RESULT_ERROR from uCrop must give the failure toast at once, which is read without
        // waiting.
        host.receiveResult(crop.intent, UCrop.RESULT_ERROR, new Intent());
        assertEquals("裁剪失败", ShadowToast.getTextOfLatestToast());
    }

    /** Taps a row of the open picker dialog. */
    private static void choose(String text) {
        // Idling after the click lets the dialog's handling run and start whatever the choice
        // opens.
        inDialog(text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view showing text in an open dialog, the newest first. */
    private static View inDialog(String text) {
        // Idling first registers a dialog shown just now. The list is walked from its end, newest
        // first, and dialogs no longer showing are passed over even if their views still hold the
        // text.
        shadowOf(Looper.getMainLooper()).idle();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            ArrayList<View> found = new ArrayList<>();
            dialogs.get(i).getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (dialogs.get(i).isShowing() && !found.isEmpty()) {
                return found.get(0);
            }
        }
        // An AssertionError makes a missing dialog fail the test like any failed assertion.
        throw new AssertionError("no dialog shows " + text);
    }

    /** A JPEG picture of the size, as a camera or gallery would leave it. */
    private static void standIn(File file, int width, int height) throws Exception {
        // The album, crop and camera paths can point into directories that don't exist yet, so
        // they are made first.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The bitmap's pixels are left as created, and only its width and height are read by
            // the checks.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * A screen 1200 dp tall lets the lists lay out enough rows for the texts looked for to be
     * shown.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    public void listsShowTheUsersRowsAndOpenWhatTheyOpen() {
        PersonHomepageActivity page = homepage("zhangwei", "123456");

        // Self-test query over the member's people, filtered by name; an empty filter is refused.
        Activity screen = row(page, R.id.ll_person1, MyExerciseDetailActivity.class);
        // The self-test screen first shows every person, including 李娜.
        waitForText(screen, "考生：李娜");
        EditText filter = screen.findViewById(R.id.et_searchMyExercise);
        // The filter "张" must drop the 李娜 row and keep 张伟. An empty filter gives its toast
        // straight away, so that toast is read without waiting.
        filter.setText("张");
        screen.findViewById(R.id.bt_searchMyExercise).performClick();
        waitFor(() -> !shownText(screen.getWindow().getDecorView()).contains("考生：李娜"));
        assertTrue(shownText(screen.getWindow().getDecorView()).contains("考生：张伟"));
        filter.setText("");
        screen.findViewById(R.id.bt_searchMyExercise).performClick();
        assertEquals("请输入要筛选的条件", ShadowToast.getTextOfLatestToast());

        // My exams: a unified exam still running is taken from the home screen, a finished one
        // opens its paper; so does a submitted self-test on the second tab.
        Activity exams = row(page, R.id.ll_person2, PersonHomeTestActivity.class);
        waitForText(exams, "上月安全月度考试");
        // A running unified exam opens a dialog rather than a screen. inDialog throws unless a
        // shown dialog has that hint text.
        tap(exams, "安全规程统一考试（本季度）");
        inDialog("本界面用于查阅历史试卷");
        assertEquals(MyTestDeatiledActivity.class.getName(), opened(exams, "上月安全月度考试"));
        assertEquals(MyTestDeatiledActivity.class.getName(), opened(exams, "职业素养自测"));

        // Each of these four screens is waited on for a value its request fills in.
        waitForText(row(page, R.id.ll_person4, PersonXueFenDetailActivity.class), "115.0");
        waitForText(row(page, R.id.ll_person8, PersonHomeTrainActivity.class), "变电运行技能提升班");
        waitForText(row(page, R.id.ll_person17, PersonHomeMypostActivity.class), "1.5/2");
        Activity study = row(page, R.id.ll_person18, MyStudyActivity.class);
        waitForText(study, "135.00分钟");
        // A month given without its month ("2024-") reads as no month, in the year 2024.
        View month = new MyStudyAdapter((BaseVolleyActivity) study, new ArrayList<>(Collections.singletonList(
                new Gson().fromJson("{'remark':'2024-'}", Mystudy.class)))).getView(0, null, new ListView(study));
        // Gson parses the single-quoted JSON because fromJson reads leniently. A remark of "2024-"
        // gives "暂无数据" as the month and 2024 as the year.
        assertEquals("暂无数据/2024", ((TextView) month.findViewById(R.id.tv_month)).getText().toString()
                + ((TextView) month.findViewById(R.id.tv_year)).getText());
        waitForText(study, "我的成绩：15.0");

        // The course lists open a course's details.
        String[] courses = {"电气安全工作规程解读", "消防器材识别与使用", "变电站倒闸操作实训"};
        Class<?>[] lists = {PersonHomeMainCoursewareActivity.class, PersonHomeMustCoursewareActivity.class,
                PersonHomeCollectActivity.class};
        int[] rows = {R.id.ll_person6, R.id.ll_person7, R.id.ll_person15};
        // courses, lists and rows are parallel: each list is opened from its row, and its course
        // must open CoursewareInfoActivity.
        for (int i = 0; i < rows.length; i++) {
            // asSubclass narrows Class<?> to a Class of Activity, as row's type bound needs.
            Activity list = row(page, rows[i], lists[i].asSubclass(Activity.class));
            waitForText(list, courses[i]);
            assertEquals(CoursewareInfoActivity.class.getName(), opened(list, courses[i]));
        }
    }

    @Test
    public void wrongQuestionShowsAnswersExplanationAndPicture() {
        PersonHomepageActivity page = homepage("lina", "123456");
        Activity wrong = row(page, R.id.ll_person14, PersonHomeWrongActivity.class);
        waitForText(wrong, "对照图片，灭火器日常检查应包括（ ）。");
        tap(wrong, "对照图片，灭火器日常检查应包括（ ）。");
        Intent intent = next(wrong);
        assertEquals(MyWrongDeatilActivity.class.getName(), intent.getComponent().getClassName());
        // Left before its answer comes, the screen draws nothing.
        Robolectric.buildActivity(MyWrongDeatilActivity.class, intent).create().start().stop().destroy();
        waitForAnswers();
        MyWrongDeatilActivity detail = open(MyWrongDeatilActivity.class, intent);
        waitForText(detail, "外壳颜色与灭火器能否正常使用无关。");
        // The question is shown with its type prefix and its score in parentheses.
        assertTrue(shownText(detail.getWindow().getDecorView()).contains("（多选）对照图片，灭火器日常检查应包括（ ）。 (10)"));

        // The right options (A, B, C) in green, the one the user chose (A) ticked.
        ListView options = detail.findViewById(R.id.ml_mwd_change);
        // Of the four options, indexes 0 to 2 must be in rgb(11,129,113) and index 3 in
        // rgb(113,113,113). Only index 0 is checked.
        assertEquals(4, options.getCount());
        for (int i = 0; i < 4; i++) {
            View option = options.getChildAt(i);
            int colour = ((TextView) option.findViewById(R.id.tv_onechocie)).getCurrentTextColor();
            assertEquals(i < 3 ? Color.rgb(11, 129, 113) : Color.rgb(113, 113, 113), colour);
            assertEquals(i == 0, ((CheckBox) option.findViewById(R.id.cb_choice)).isChecked());
        }
        // The question's picture (220x220) is loaded from the server.
        ImageView picture = detail.findViewById(R.id.iv_question);
        // Each try idles 100 ms. The picture must be shown and hold a bitmap 220 px wide.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return picture.isShown() && picture.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 220;
        });
    }

    /** Taps the row showing text in whichever list of the screen shows it. */
    private static void tap(Activity screen, String text) {
        // The wait comes first so the list showing the text exists before listShowing searches for
        // it.
        waitForText(screen, text);
        tapRow(listShowing(screen.getWindow().getDecorView(), text), text);
    }

    /** Taps the row showing text and returns the screen it opens (after a request, maybe). */
    private static String opened(Activity screen, String text) {
        // next reads the intent the tap started, which may come only after a request has answered.
        tap(screen, text);
        return next(screen).getComponent().getClassName();
    }

    private static AbsListView listShowing(View view, String text) {
        // The search is depth-first in child order and returns the first AbsListView whose shown
        // text contains the text, or null if none does.
        if (view instanceof AbsListView && shownText(view).contains(text)) {
            return (AbsListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AbsListView list = listShowing(((ViewGroup) view).getChildAt(i), text);
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }
}
