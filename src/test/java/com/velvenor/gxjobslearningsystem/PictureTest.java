/*
 * Walks the question-picture flow: it logs in, opens one exam, jumps to question 5 through the
 * change dialog and taps the second of its two pictures. It then checks that the pager opens on
 * page 2 of 2 and that both page views end up holding bitmaps. Next it starts the pager with one
 * missing path to check the failure toast and the default drawable, and finally starts
 * ChatPictureActivity directly with a download URL. letTimePass moves the main looper's clock
 * inside each waitFor poll so the delayed image deliveries can land, and pages reads back what
 * each PictureFragment shows.
 */
package com.velvenor.gxjobslearningsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvenor.gxjobslearningsystem.common.ApiConst;
import com.velvenor.gxjobslearningsystem.ui.ChatPictureActivity;
import com.velvenor.gxjobslearningsystem.ui.GuideMenuNewActivity;
import com.velvenor.gxjobslearningsystem.ui.MyTestActivity;
import com.velvenor.gxjobslearningsystem.ui.MyTestDeatilActivity;
import com.velvenor.gxjobslearningsystem.ui.PictureFragment;
import com.velvenor.gxjobslearningsystem.ui.PicturePagerActivity;
import com.velvenor.gxjobslearningsystem.ui.PicturePagerFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/**
 * Job 25: a question's picture opens the viewer at that picture with the "n/N" counter, each page
 * loaded from the server; a failed load shows the toast and the default picture. ChatPictureActivity
 * (nothing starts it) shows one picture full screen and closes on a tap.
 */
@Config(qualifiers = "h2000dp") // the exam with pictures is the fourth row
public class PictureTest extends AppTest {

    @Test
    public void questionPictureOpensTheViewer() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions( // asked for by the exam list
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GuideMenuNewActivity home = logIn("zhangwei", "123456");
        tapRow((GridView) home.findViewById(R.id.gv_common), "考试");
        MyTestActivity tests = open(MyTestActivity.class, next(home));
        // The exam rows live in the pull-to-refresh view's inner ListView, so the tap goes to
        // getRefreshableView() and picks the row by its title.
        tapRow(((PullToRefreshListView) tests.findViewById(R.id.ptr_base_list)).getRefreshableView(), "安全规程统一考试（本季度）");
        MyTestDeatilActivity exam = open(MyTestDeatilActivity.class, next(tests));
        waitForText(exam, "保证安全的组织措施");
        // tv_change opens a dialog that lists the questions, and picking "第5题" moves the exam to
        // the question that has pictures.
        exam.findViewById(R.id.tv_change).performClick();
        tapRow(ShadowAlertDialog.getLatestAlertDialog().getListView(), "第5题");
        waitForText(exam, "图中所示安全标志的含义是");
        ListView pictures = exam.findViewById(R.id.ml_questionpic);
        // The picture list fills after the question text, so this wait makes sure getChildAt(1)
        // exists before the tap.
        waitFor(() -> pictures.getChildCount() == 2);
        pictures.getChildAt(1).findViewById(R.id.iv_question).performClick(); // the second picture

        PicturePagerActivity viewer = open(PicturePagerActivity.class, next(exam));
        // The current page reads "2" because the second picture was tapped, and the sum reads "2"
        // because the question has two pictures.
        assertEquals("2", ((TextView) viewer.findViewById(R.id.tvCurrentPage)).getText().toString());
        assertEquals("2", ((TextView) viewer.findViewById(R.id.tvSumPage)).getText().toString());
        // letTimePass always returns true, so it only advances the clock on each poll; the wait
        // ends once two page views exist and both drawables are BitmapDrawables.
        waitFor(() -> letTimePass() && pages(viewer).size() == 2
                && pages(viewer).stream().allMatch(p -> p.getDrawable() instanceof BitmapDrawable));
        // If either load had failed, this toast would be the latest one.
        assertNotEquals("图片加载失败!", ShadowToast.getTextOfLatestToast());

        // The intent carries only the picture list, with a single path that the server has no file
        // for, so the one page must fall back.
        Intent missing = new Intent().putStringArrayListExtra(PicturePagerFragment.extraPics, list("upload/question/none.png"));
        PicturePagerActivity failed = open(PicturePagerActivity.class, missing);
        waitFor(() -> letTimePass() && "图片加载失败!".equals(ShadowToast.getTextOfLatestToast()));
        // getCreatedFromResId shows that the page's drawable was made from the ic_default_2
        // resource, not decoded from a download.
        assertEquals(R.drawable.ic_default_2, shadowOf(pages(failed).get(0).getDrawable()).getCreatedFromResId());

        // The extra key is a literal string, and the value is a full URL built by ApiConst.getUrl
        // from the image-serving path.
        ChatPictureActivity chat = open(ChatPictureActivity.class,
                new Intent().putExtra("com.velvenor.learningsystem.ui.EXTRA_PICTURE",
                        ApiConst.getUrl("/Util/FileDownUploadController/showImg.ht?selcurFile=upload/question/miehuoqi.png")));
        assertTrue(chat.findViewById(R.id.ivPicture).isShown());
        assertFalse(chat.findViewById(R.id.mBaseToolBar).isShown()); // full screen
        chat.findViewById(R.id.ivPicture).performClick();
        // A single tap on the picture is enough to finish the activity.
        assertTrue(chat.isFinishing());
    }

    /** Volley's image loader hands answers over 100 ms later (main looper time): lets that time pass. */
    private static boolean letTimePass() {
        // idleFor runs every main-looper task due within the next 100 ms of simulated time, which
        // covers one delayed image hand-over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return true;
    }

    /**
     * Fragments with no view yet are skipped, so the list can be shorter than the page count until
     * the pager has built each page; the order follows the fragment manager's list.
     */
    private static ArrayList<ImageView> pages(PicturePagerActivity viewer) {
        ArrayList<ImageView> pages = new ArrayList<>();
        for (Fragment f : viewer.getSupportFragmentManager().getFragments()) {
            if (f instanceof PictureFragment && f.getView() != null) {
                pages.add((ImageView) f.getView().findViewById(R.id.imageView));
            }
        }
        return pages;
    }

    /**
     * Builds a one-element ArrayList, because putStringArrayListExtra only accepts an ArrayList.
     */
    private static ArrayList<String> list(String path) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        return paths;
    }
}
