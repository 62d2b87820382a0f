/*
 * Walks company weibo: it lists the posts, opens one post's detail, publishes a new post with a
 * photo and checks that the photo loads in the new post's detail. It then opens my comments from
 * the homepage and checks the send item. Results from the publish screen are handed back to the
 * list by hand with receiveResult. takePhoto answers the camera request by copying a PNG into the
 * file the activity chose. list reaches the inner ListView of each screen's pull-to-refresh view.
 */
package com.velvenor.gxjobslearningsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvenor.gxjobslearningsystem.ui.CompanyWeiboActivity;
import com.velvenor.gxjobslearningsystem.ui.CompanyWeiboDetailActicity;
import com.velvenor.gxjobslearningsystem.ui.CompanyWeiboPublishActicity;
import com.velvenor.gxjobslearningsystem.ui.GuideMenuNewActivity;
import com.velvenor.gxjobslearningsystem.ui.PersonHomeMycommentActivity;
import com.velvenor.gxjobslearningsystem.ui.PersonHomepageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

/**
 * Job 23: company weibo (home tile) lists the company's posts, a post opens its detail, a post
 * published with a photo shows in the list, its detail shows the photo, and it shows among my
 * comments (homepage row), whose send item opens publishing.
 */
public class WeiboTest extends AppTest {

    @Test
    public void companyWeiboAndMyComments() throws Exception {
        GuideMenuNewActivity home = logIn("zhangwei", "123456");
        tapRow((GridView) home.findViewById(R.id.gv_common), "企业微博");
        CompanyWeiboActivity weibo = open(CompanyWeiboActivity.class, next(home));
        // Waiting for one post's title ensures the list has loaded before the shown-text checks.
        waitForText(weibo, "下周消防演练");
        assertTrue(shownText(list(weibo)).contains("分享：倒闸操作的几点心得"));
        assertFalse(shownText(list(weibo)).contains("服务礼仪培训通知")); // another company's post

        tapRow(list(weibo), "下周消防演练");
        CompanyWeiboDetailActicity detail = open(CompanyWeiboDetailActicity.class, next(weibo));
        assertTrue(shownText(detail.getWindow().getDecorView()).contains("计划在主控楼组织疏散演练"));

        // ok_button on the weibo list opens the publish screen; its intent is kept as the request
        // to answer later.
        weibo.findViewById(R.id.ok_button).performClick();
        Intent request = next(weibo);
        CompanyWeiboPublishActicity publish = open(CompanyWeiboPublishActicity.class, request);
        ((EditText) publish.findViewById(R.id.et_weiboTitle)).setText("巡检路线优化建议");
        ((EditText) publish.findViewById(R.id.et_weiboContent)).setText("建议先查高压室再查电缆层。");
        takePhoto(publish);
        publish.findViewById(R.id.btn_weiboPublish).performClick();
        waitFor(publish::isFinishing);
        // The publish screen must finish with RESULT_OK, which is the code then passed back to the
        // list.
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());
        // Robolectric does not deliver results, so the list gets the publish result here and
        // reloads to show the new title.
        shadowOf(weibo).receiveResult(request, Activity.RESULT_OK, shadowOf(publish).getResultIntent());
        waitForText(weibo, "巡检路线优化建议");
        tapRow(list(weibo), "巡检路线优化建议");
        LinearLayout pictures = open(CompanyWeiboDetailActicity.class, next(weibo)).findViewById(R.id.ll_weiboDetailPictures);
        // Each poll advances the clock so the delayed image can arrive; a result of -1 from
        // getCreatedFromResId means the first picture is no longer a resource drawable.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // Volley hands images over after 100 ms
            return shadowOf(((ImageView) pictures.getChildAt(0)).getDrawable()).getCreatedFromResId() == -1;
        });

        tapRow((GridView) home.findViewById(R.id.gv_common), "我的");
        PersonHomepageActivity homepage = open(PersonHomepageActivity.class, next(home));
        // ll_person16 is the homepage row that opens my comments.
        homepage.findViewById(R.id.ll_person16).performClick();
        PersonHomeMycommentActivity mine = open(PersonHomeMycommentActivity.class, next(homepage));
        waitForText(mine, "巡检路线优化建议");
        assertTrue(shownText(list(mine)).contains("分享：倒闸操作的几点心得"));
        assertFalse(shownText(list(mine)).contains("下周消防演练")); // a colleague's post

        mine.findViewById(R.id.ok_button).performClick();
        // The send item must start the publish screen; only the target class is checked.
        assertEquals(CompanyWeiboPublishActicity.class.getName(), next(mine).getComponent().getClassName());
    }

    /** Taps the add cell, picks 拍照, and the host's camera leaves a photo where it is told. */
    private static void takePhoto(CompanyWeiboPublishActicity publish) throws Exception {
        // Camera permission is granted first so that the app does not stop to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        GridView grid = publish.findViewById(R.id.gv_weiboPics);
        // With no photos yet, position 0 is the add cell.
        grid.performItemClick(null, 0, 0);
        // Idling lets the dialog fragment's transaction commit before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) publish.getSupportFragmentManager().findFragmentByTag("selectCameraOrAlbum");
        ArrayList<View> camera = new ArrayList<>();
        // The option is found by its text "拍照", because it has no ID to look up.
        picker.getDialog().getWindow().getDecorView().findViewsWithText(camera, "拍照", View.FIND_VIEWS_WITH_TEXT);
        camera.get(0).performClick();
        Intent capture = started(publish, MediaStore.ACTION_IMAGE_CAPTURE);
        // cameraFile is the file the app told the camera to write to, read through reflection.
        File photo = ReflectionHelpers.getField(publish, "cameraFile");
        // Files.copy fails if the target already exists, so this expects the app not to have
        // created the file yet.
        Files.copy(new File("stubs/backend/data/files/upload/book/xiaofang_1.png").toPath(), photo.toPath());
        // The result has no data intent; the app reads the photo from cameraFile.
        shadowOf(publish).receiveResult(capture, Activity.RESULT_OK, null);
        waitFor(() -> grid.getAdapter().getCount() == 2); // the uploaded photo before the add cell
    }

    /**
     * Both the weibo list and my comments use ptr_base_list, so one helper serves both screens.
     */
    private static ListView list(Activity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.ptr_base_list)).getRefreshableView();
    }
}
