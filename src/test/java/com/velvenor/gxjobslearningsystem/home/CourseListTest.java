/*
 * Drives the home screen's course list after logging in through AppTest's logIn helper. It checks
 * the notice marquee and the notice screen it opens, the rows of the three tabs, paging by pull-up
 * and the refresh button, and the intent a row tap sends to the course details. The static rows
 * helper builds a fresh view for every adapter position and keeps only those with a title, so
 * header and footer positions drop out. The second test hands an already loaded row back to a new
 * adapter to check that its cover is cleared. pullUp sends drag gestures until the pull-to-refresh
 * view reports that it is refreshing.
 */
package com.velvenor.gxjobslearningsystem.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvenor.gxjobslearningsystem.AppTest;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.adapter.GuideMenuListAdaspter;
import com.velvenor.gxjobslearningsystem.base.BaseFragment;
import com.velvenor.gxjobslearningsystem.entity.BaseParams;
import com.velvenor.gxjobslearningsystem.entity.RowsBean;
import com.velvenor.gxjobslearningsystem.ui.CoursewareInfoActivity;
import com.velvenor.gxjobslearningsystem.ui.GuideMenuNewActivity;
import com.velvenor.gxjobslearningsystem.ui.ImprotantNociceActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 5: the course list on the home screen. */
public class CourseListTest extends AppTest {

    @Test
    public void noticesTabsPagingAndDetails() {
        // The list, banner and marquee are filled after login by asynchronous requests, so each
        // assertion below first waits for what it reads.
        GuideMenuNewActivity home = logIn("zhangwei", "123456");
        PullToRefreshListView pull = home.findViewById(R.id.ptr_base_list);
        ListView list = pull.getRefreshableView();

        // The banner, and the marquee with the three newest notices; a tap opens the notice list.
        waitFor(() -> home.findViewById(R.id.id_learn_course_banner).isShown());
        waitForText(home, "关于开展本季度安全规程统一考试的通知");
        // The marquee puts the same gap string after every title, the last one included, so the
        // expected text has the gap three times.
        String gap = "          ";
        assertEquals("关于开展本季度安全规程统一考试的通知" + gap + "“安全生产月”活动安排" + gap + "新版《电力安全工作规程》学习要求" + gap,
                ((TextView) home.findViewById(R.id.id_header_noticeBar_text)).getText().toString());
        home.findViewById(R.id.id_header_noticeBar).performClick();
        // next takes the intent the tap started, and open builds that screen so its own content
        // can be waited on.
        ImprotantNociceActivity notices = open(ImprotantNociceActivity.class, next(home));
        waitForText(notices, "关于开展本季度安全规程统一考试的通知");

        // Required courses (position POS01, department D0101), newest first, each with its score.
        waitFor(() -> !rows(list).isEmpty());
        // The default tab shows the three required courses in this order, each rendered as its
        // title, a space, then its score text.
        assertEquals(Arrays.asList("消防器材识别与使用 6.0", "变电站倒闸操作实训 9.0", "电气安全工作规程解读 8.0"), rows(list));

        // By score and by date.
        TabLayout tabs = home.findViewById(R.id.id_header_tabs);
        // Tab 1 orders by score: 10.0, 9.0, 8.0, 6.0, then the two 0.0 rows. The wait checks the
        // size because the earlier three-row list stays until the new answer arrives.
        tabs.getTabAt(1).select();
        waitFor(() -> rows(list).size() == 6);
        assertEquals(Arrays.asList("员工职业素养提升 10.0", "变电站倒闸操作实训 9.0", "电气安全工作规程解读 8.0",
                "消防器材识别与使用 6.0", "继电保护基础知识 0.0", "突发事件应急处置 0.0"), rows(list));
        tabs.getTabAt(2).select();
        // Tab 2 re-sorts the same six rows, so the size alone can't show that its answer arrived.
        // The wait keys on the first title instead.
        waitFor(() -> rows(list).get(0).startsWith("突发事件应急处置"));
        List<String> byDate = rows(list);
        assertEquals(6, byDate.size());

        // Pulling up asks the next page, which adds nothing here; the refresh button asks page 1.
        pullUp(pull);
        // pullUp returns once the view is refreshing. The list is then compared with byDate to
        // show that the next page added no rows.
        assertTrue(pull.isRefreshing());
        waitFor(() -> !pull.isRefreshing());
        assertEquals(byDate, rows(list));
        // The refresh button shows the progress bar while page 1 is asked again, and the list
        // after it equals byDate.
        View loading = home.findViewById(R.id.pb_base_list);
        home.findViewById(R.id.id_header_refresh).performClick();
        assertTrue(loading.isShown());
        waitFor(() -> !loading.isShown());
        assertEquals(byDate, rows(list));

        // A row (scrolled to) opens the course details.
        list.setSelection(list.getHeaderViewsCount());
        // setSelection skips the header views so the first course row becomes child 0. The 100 ms
        // idle lets the list lay out before tapRow looks for the row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tapRow(list, "突发事件应急处置");
        Intent details = next(home);
        assertEquals(CoursewareInfoActivity.class.getName(), details.getComponent().getClassName());
        // The tapped RowsBean travels inside the BaseParams extra under BaseFragment.EXTRA_PARAMS,
        // and its id must be B006.
        assertEquals("B006", ((RowsBean) ((BaseParams<?>) details.getSerializableExtra(BaseFragment.EXTRA_PARAMS)).getItem()).getId());
    }

    @Test
    public void aRecycledRowOfACourseWithoutCoverShowsNoEarlierCover() {
        GuideMenuNewActivity home = logIn("zhangwei", "123456");
        ListView list = ((PullToRefreshListView) home.findViewById(R.id.ptr_base_list)).getRefreshableView();
        waitFor(() -> !rows(list).isEmpty());
        list.setSelection(list.getHeaderViewsCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // After the scroll, child 0 is the first course row, and its cover view is reused below.
        View row = list.getChildAt(0);
        ImageView cover = row.findViewById(R.id.iv_fristlist_picture);
        // Each try idles 100 ms so the image load can deliver. The cover counts as loaded when a
        // drawable is present and ImageView's mResource field is 0, meaning it wasn't set by
        // resource id.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return cover.getDrawable() != null && (int) ReflectionHelpers.getField(cover, "mResource") == 0; // the loaded cover
        });
        RowsBean noCover = new Gson().fromJson("{\"id\":\"B007\",\"bookTitle\":\"新员工入职教育\",\"bookForm\":\"doc\"}", RowsBean.class);
        // A new adapter with one course that has no cover field gets the loaded row as its
        // convertView. The assertion requires the recycled row to come back with no drawable
        // rather than the earlier cover.
        new GuideMenuListAdaspter(home, new ArrayList<>(Arrays.asList(noCover))).getView(0, row, list);
        assertNull(cover.getDrawable());
    }

    /** Title and score of each course row of the list, as its adapter draws them. */
    static List<String> rows(ListView list) {
        // A null convertView makes a fresh row for each position, so the helper reads what the
        // adapter draws whether or not the row is on screen. Positions without tv_bookname are
        // skipped.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView title = row.findViewById(R.id.tv_bookname);
            if (title != null) {
                rows.add(title.getText() + " " + ((TextView) row.findViewById(R.id.tv_score)).getText());
            }
        }
        return rows;
    }

    /** Drags the list up, gesture after gesture, until at its end it pulls for the next page. */
    private static void pullUp(PullToRefreshListView pull) {
        // At most ten gestures are sent, and the loop stops as soon as refreshing starts, so a
        // short list needs only one.
        for (int gesture = 0; gesture < 10 && !pull.isRefreshing(); gesture++) {
            long t = SystemClock.uptimeMillis();
            float x = pull.getWidth() / 2f;
            float y = pull.getHeight() - 10;
            // Each gesture puts the finger down 10 px above the bottom and sends thirty moves of
            // 20 px up, one every 10 ms. It lifts at 400 ms, 600 px higher (30 × 20).
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int i = 1; i <= 30; i++) {
                pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 20, 0));
            }
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y - 600, 0));
            // Between gestures the looper idles 100 ms so the scroll can settle. This is skipped
            // once refreshing has started, so the caller still sees the refreshing state.
            if (!pull.isRefreshing()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        }
    }
}
