/*
 * Tests the course screens reached from the home list, each test starting from login with storage
 * permissions granted. They cover the details (counts, stars, collect toggling, expanding the
 * comments), a review sent back with its result, the chapter tree and the references (reading
 * online through each viewer and downloading), starting to learn in each viewer, and the
 * self-test. Because Robolectric runs on simulated time, the helpers poll with waitFor and advance
 * the main looper: scrollTo steps the list one row per poll, and waitWhileTimePasses moves the
 * clock 100 ms per poll. Results between activities are handed back by hand with receiveResult.
 */
package com.velvenor.gxjobslearningsystem.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvenor.gxjobslearningsystem.AppTest;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.adapter.RrefercenAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseFragment;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.common.RequestManager;
import com.velvenor.gxjobslearningsystem.entity.BaseParams;
import com.velvenor.gxjobslearningsystem.entity.Refercen;
import com.velvenor.gxjobslearningsystem.ui.BookReviewActivity;
import com.velvenor.gxjobslearningsystem.ui.ChapterDirectoryActivity;
import com.velvenor.gxjobslearningsystem.ui.CoursewareDocActivity;
import com.velvenor.gxjobslearningsystem.ui.CoursewareImagesActivity;
import com.velvenor.gxjobslearningsystem.ui.CoursewareInfoActivity;
import com.velvenor.gxjobslearningsystem.ui.CoursewareVideoActivity;
import com.velvenor.gxjobslearningsystem.ui.GuideMenuNewActivity;
import com.velvenor.gxjobslearningsystem.ui.MyTestDeatilActivity;
import com.velvenor.gxjobslearningsystem.ui.RefercenActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/** Jobs 8 to 13: a course opened from the home list, and the screens its details lead to. */
public class CourseTest extends AppTest {
    /**
     * Course title used by most tests; the three paths are the file names that the viewers'
     * BaseParams must carry.
     */
    private static final String SAFETY = "电气安全工作规程解读";
    private static final String DOC = "upload/doc/dianqi_anquan_guicheng.pdf";
    private static final String IMAGE = "upload/book/gongzuopiao_1.png";
    private static final String VIDEO = "upload/video/daozha_caozuo.mp4";

    @Test
    public void detailsCollectAndComments() {
        GuideMenuNewActivity home = logIn();
        CoursewareInfoActivity info = openCourse(home, SAFETY);
        String shown = shownText(info.getWindow().getDecorView());
        // "上线时间：  20" only checks that the date begins with those digits.
        for (String text : new String[] {"课程类别：  电气安全", "适用岗位：  电气值班员、运行值班长", "上线时间：  20",
                "本课程系统讲解", "8.0", "加入收藏", "查看更多"}) {
            assertTrue(text, shown.contains(text));
        }
        // Both counters are read before any change, so the collect toggling can be checked against
        // them.
        int collects = Integer.parseInt(text(info, R.id.tv_mycollection));
        int reviews = Integer.parseInt(text(info, R.id.mycumulative_comments));
        assertTrue(collects > 0 && reviews > 1);
        ImageView picture = info.findViewById(R.id.iv_coursewarePicture);
        // Polls until the course picture is no longer the load-error resource.
        waitWhileTimePasses(() -> shadowOf(picture.getDrawable()).getCreatedFromResId() != R.mipmap.img_load_error);
        // A full fifth star stands for a top score, matching the "8.0" shown.
        assertEquals(R.mipmap.ic_star_full, shadowOf(((ImageView) info.findViewById(R.id.iv_star5)).getDrawable()).getCreatedFromResId());

        // ll_comment toggles collecting: the first tap raises the count by 1, and the second
        // restores the value read before.
        tap(info, R.id.ll_comment);
        waitFor(() -> "已收藏".equals(text(info, R.id.tv_thiscollection)));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(collects + 1 + "", text(info, R.id.tv_mycollection));
        tap(info, R.id.ll_comment);
        waitFor(() -> "加入收藏".equals(text(info, R.id.tv_thiscollection)));
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(collects + "", text(info, R.id.tv_mycollection));

        ListView comments = info.findViewById(R.id.mlComment);
        // Collapsed, the comments show one row; expanded, they show as many rows as the review
        // counter says.
        assertEquals(1, comments.getAdapter().getCount());
        tap(info, R.id.tvclick_more);
        assertEquals("收起", text(info, R.id.tvclick_more));
        assertEquals(reviews, comments.getAdapter().getCount());
        tap(info, R.id.tvclick_more);
        assertEquals("查看更多", text(info, R.id.tvclick_more));
        assertEquals(1, comments.getAdapter().getCount());

        ((TabLayout) home.findViewById(R.id.id_header_tabs)).getTabAt(1).select(); // all courses, by score
        CoursewareInfoActivity unrated = openCourse(home, "继电保护基础知识");
        // An unrated course shows "0.0" and an empty first star.
        waitFor(() -> "0.0".equals(text(unrated, R.id.tv_starScore)));
        assertEquals(R.mipmap.ic_star_empty, shadowOf(((ImageView) unrated.findViewById(R.id.iv_star1)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void reviewIsSavedAndCommentsReload() {
        CoursewareInfoActivity info = openCourse(logIn(), SAFETY);
        tap(info, R.id.tv_writebook);
        Intent write = next(info);
        BookReviewActivity review = open(BookReviewActivity.class, write);
        // Tapping the fourth star shows up in the comment as "评分：8".
        tap(review, R.id.iv_reviewstar4);
        ((EditText) review.findViewById(R.id.etGrade)).setText("规程条款讲得透彻");
        tap(review, R.id.tvSendsc);
        waitFor(review::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(review).getResultCode());

        // The review's result is passed back by hand, and the details reload their comments to
        // show the new text.
        shadowOf(info).receiveResult(write, Activity.RESULT_OK, shadowOf(review).getResultIntent());
        waitForText(info, "规程条款讲得透彻");
        assertTrue(shownText(info.findViewById(R.id.mlComment)).contains("评分：8"));
    }

    @Test
    public void chapterTreeReadOnlineAndDownload() {
        GuideMenuNewActivity home = logIn();
        CoursewareInfoActivity fire = openCourse(home, "消防器材识别与使用");
        tap(fire, R.id.tv_mulu);
        // This course has no chapters, so the directory shows "暂无目录".
        Activity none = open(ChapterDirectoryActivity.class, next(fire));
        waitForText(none, "暂无目录");

        CoursewareInfoActivity info = openCourse(home, SAFETY);
        tap(info, R.id.tv_mulu);
        Activity chapters = open(ChapterDirectoryActivity.class, next(info));
        ListView tree = chapters.findViewById(R.id.mLvDiretory);
        // Each row holds a chapter title, the viewer screen it must open and the name its
        // BaseParams must carry; the last row expects the given string as the name rather than a
        // file path.
        String[][] reads = {{"1.1 适用范围", CoursewareDocActivity.class.getName(), DOC},
                {"2.2 工作许可制度", CoursewareImagesActivity.class.getName(), IMAGE},
                {"3.1 停电、验电、装设接地线", CoursewareVideoActivity.class.getName(), VIDEO},
                {"3.2 悬挂标示牌和装设遮栏", CoursewareVideoActivity.class.getName(), "f6e5d4c3b2a10987"}};
        for (String[] read : reads) {
            // Rows beyond the visible ones must be scrolled into view before tapRow can find them.
            scrollTo(tree, read[0]);
            tapRow(tree, read[0]);
            choose("在线阅读");
            assertViewer(next(chapters), read[1], read[2]);
        }

        scrollTo(tree, "1.2 作业人员的基本条件");
        tapRow(tree, "1.2 作业人员的基本条件");
        choose("下载");
        assertEquals("是否下载该文件？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The download opens its file through an activity the app starts itself, so the intent is
        // taken from the application, not from the chapters screen.
        Intent opened = nextOfApp();
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
        assertTrue(opened.getData().toString().endsWith("/zuoye_renyuan.txt"));

        // A second download of the same chapter asks to open the file, and confirming opens the
        // same URI.
        tapRow(tree, "1.2 作业人员的基本条件");
        choose("下载");
        assertEquals("文件已下载，是否打开？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(opened.getData(), next(chapters).getData());
    }

    @Test
    public void referencesReadOnlineAndDownload() {
        CoursewareInfoActivity info = openCourse(logIn(), SAFETY);
        tap(info, R.id.tv_zhangjie);
        Activity refs = open(RefercenActivity.class, next(info));
        ListView list = ((PullToRefreshListView) refs.findViewById(R.id.ptr_base_list)).getRefreshableView();
        String[][] reads = {{"电力安全工作规程（电气部分）", CoursewareDocActivity.class.getName(), DOC},
                {"工作票填写范例", CoursewareImagesActivity.class.getName(), IMAGE},
                {"验电操作演示视频", CoursewareVideoActivity.class.getName(), VIDEO}};
        for (String[] read : reads) {
            tapRow(list, read[0]);
            choose("在线阅读");
            assertViewer(next(refs), read[1], read[2]);
        }
        // A reference of no form, in a row that showed a form's icon, shows none.
        ArrayList<Refercen> forms = new Gson().fromJson("[{'documentName':'讲义','bookForm':'doc'},{'documentName':'班组记录'}]",
                new TypeToken<ArrayList<Refercen>>() {}.getType());
        RrefercenAdapter adapter = new RrefercenAdapter((BaseVolleyActivity) refs, forms);
        // Row 0's view is passed as convertView for row 1, so the adapter must clear the icon that
        // row 0 set.
        View row = adapter.getView(1, adapter.getView(0, null, list), list);
        assertNull(((ImageView) row.findViewById(R.id.iv_Type)).getDrawable());

        tapRow(list, "工作票填写范例");
        choose("下载");
        // The download dialog names the file by its last path segment.
        assertEquals("gongzuopiao_1.png", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_fileName)).getText().toString());
        Intent opened = nextOfApp();
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
        assertTrue(opened.getData().toString().endsWith("/gongzuopiao_1.png"));
    }

    @Test
    public void startLearningShowsTheCourseFiles() throws Exception {
        GuideMenuNewActivity home = logIn();
        CoursewareInfoActivity doc = openCourse(home, SAFETY);
        tap(doc, R.id.ll_strtread);
        CoursewareDocActivity reader = open(CoursewareDocActivity.class, next(doc));
        assertEquals("dianqi_anquan_guicheng.pdf", reader.getTitle().toString());
        // The path in selcurFile is URL-encoded, as "/" becomes %2F.
        assertTrue(shadowOf((WebView) reader.findViewById(R.id.wv_courseware_doc)).getLastLoadedUrl()
                .endsWith("/Util/FileDownUploadController/fileDown.ht?selcurFile=upload%2Fdoc%2Fdianqi_anquan_guicheng.pdf"));

        CoursewareInfoActivity video = openCourse(home, "变电站倒闸操作实训");
        tap(video, R.id.ll_strtread);
        CoursewareVideoActivity player = open(CoursewareVideoActivity.class, next(video));
        assertEquals("daozha_caozuo.mp4", player.getTitle().toString());
        // VideoView keeps its URI in the private field mUri, which is read through reflection.
        assertTrue(ReflectionHelpers.getField(player.findViewById(R.id.vv_courseware_video), "mUri").toString()
                .endsWith("/Util/FileDownUploadController/fileDown1.ht?filePath=upload%2Fvideo%2Fdaozha_caozuo.mp4&play=playIOS"));

        // A video given by its vid: the video service's stand-in serves the course's video file.
        ((TabLayout) home.findViewById(R.id.id_header_tabs)).getTabAt(1).select(); // all courses, by score
        CoursewareInfoActivity byVid = openCourse(home, "员工职业素养提升");
        tap(byVid, R.id.ll_strtread);
        CoursewareVideoActivity vidPlayer = open(CoursewareVideoActivity.class, next(byVid));
        // The vid-based URI is fetched over HTTP to prove that it serves the right file.
        HttpURLConnection stream = (HttpURLConnection) new URL(ReflectionHelpers.getField(
                vidPlayer.findViewById(R.id.vv_courseware_video), "mUri").toString()).openConnection();
        // The session cookie from RequestManager is sent so that the server treats the request as
        // logged in.
        stream.setRequestProperty("Cookie", RequestManager.getCookie());
        assertEquals(200, stream.getResponseCode());
        // The reported content length must equal the size of the course's video file.
        assertEquals(new File("stubs/backend/data/files/upload/video/zhiye_suyang.mp4").length(), stream.getContentLengthLong());

        CoursewareInfoActivity images = openCourse(home, "消防器材识别与使用");
        tap(images, R.id.ll_strtread);
        CoursewareImagesActivity pictures = open(CoursewareImagesActivity.class, next(images));
        // The image viewer opens on page 1 of 2.
        assertEquals("1", text(pictures, R.id.tvCurrentPage));
        assertEquals("2", text(pictures, R.id.tvSumPage));
        ImageView first = pictures.findViewById(R.id.imageView);
        waitWhileTimePasses(() -> first.getDrawable() != null);
        assertNotEquals("图片加载失败!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void selfTestOpensTheCreatedExam() {
        CoursewareInfoActivity info = openCourse(logIn(), SAFETY);
        tap(info, R.id.ll_thistest);
        MyTestDeatilActivity exam = open(MyTestDeatilActivity.class, next(info));
        waitForText(exam, "在电气设备上工作，下列哪一项不属于保证安全的组织措施？");
    }

    /** Logs in as a user who lets the app use storage (so the home's update check asks nothing). */
    private static GuideMenuNewActivity logIn() {
        // Granted before login, since the home's update check runs as soon as home opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        return logIn("zhangwei", "123456");
    }

    /** Scrolls the home list to the course's row, taps it and waits for the details. */
    private static CoursewareInfoActivity openCourse(GuideMenuNewActivity home, String title) {
        // The course list sits inside fl_guideheader, and its rows are in the pull-to-refresh
        // view's inner ListView.
        ListView list = ((PullToRefreshListView) home.findViewById(R.id.fl_guideheader)
                .findViewById(R.id.ptr_base_list)).getRefreshableView();
        scrollTo(list, title);
        tapRow(list, title);
        CoursewareInfoActivity info = open(CoursewareInfoActivity.class, next(home));
        // Waits until the details show this title, so counts are not read while the screen is
        // still loading.
        waitFor(() -> title.equals(text(info, R.id.tv_courbookname)));
        return info;
    }

    /** Scrolls the list down, and from the top again after its end, until a row shows the text. */
    private static void scrollTo(ListView list, String text) {
        // Each poll moves the selection one row down; once the last data row is visible it jumps
        // back to row 0. For example, with 10 rows, no footer and row 9 visible, end is true and
        // the list returns to the top.
        waitFor(() -> {
            if (!shownText(list).contains(text) && list.getChildCount() > 0) {
                boolean end = list.getLastVisiblePosition() >= list.getCount() - list.getFooterViewsCount() - 1;
                list.setSelection(end ? 0 : list.getFirstVisiblePosition() + 1);
                // Idling 20 ms lets the list lay out its new rows before the text is checked
                // again.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
            return shownText(list).contains(text);
        });
    }

    /** Waits while the clock runs, for what the app posts with a delay (Volley hands images over after 100 ms). */
    private static void waitWhileTimePasses(Callable<Boolean> condition) {
        // Each poll advances the clock 100 ms before checking, so delayed posts such as image
        // deliveries get their turn.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click runs whatever the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the item of the menu dialog shown last. */
    private static void choose(String item) {
        ListView items = ShadowAlertDialog.getLatestAlertDialog().getListView();
        tapRow(items, item);
    }

    private static void assertViewer(Intent viewer, String screen, String file) {
        assertEquals(screen, viewer.getComponent().getClassName());
        // The intent's EXTRA_PARAMS must be a BaseParams whose name is the expected file.
        assertEquals(file, ((BaseParams) viewer.getSerializableExtra(BaseFragment.EXTRA_PARAMS)).getName());
    }

    /** Waits for an activity that the app itself starts, e.g. the viewer of a downloaded file. */
    private static Intent nextOfApp() {
        // peek waits without taking the intent, and get then removes it, so the next call sees the
        // activity started after it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
