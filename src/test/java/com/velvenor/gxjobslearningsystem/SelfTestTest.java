/*
 * Creates a self-test from a skill and starts it, beginning from login. It taps the add button on
 * the exam list's second tab and opens the skill picker. It tries to create the test once with the
 * backend sessions cleared, expecting the failure toast, then restores them and tries again. The
 * picker's result is passed back to the exam list by hand, and the dialog that follows is checked
 * line by line. Its start button opens the paper, whose timer is checked last.
 */
package com.velvenor.gxjobslearningsystem;

import static com.velvenor.gxjobslearningsystem.ExamTest.openExams;
import static com.velvenor.gxjobslearningsystem.ExamTest.tabView;
import static com.velvenor.gxjobslearningsystem.ExamTest.tap;
import static com.velvenor.gxjobslearningsystem.ExamTest.tapRowWhenShown;
import static com.velvenor.gxjobslearningsystem.ExamTest.textOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvenor.gxjobslearningsystem.ui.MyTestActivity;
import com.velvenor.gxjobslearningsystem.ui.MyTestDeatilActivity;
import com.velvenor.gxjobslearningsystem.ui.SelectJnActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * Self-tests (job 18), from the app's start: the exams tile's second tab, the add button's count
 * check, the skill picker creating the test, its dialog, and the start through the exam gate.
 */
public class SelfTestTest extends AppTest {

    @Test
    public void createsASelfTestFromASkillAndStartsIt() {
        MyTestActivity exams = openExams("zhangwei", "123456").get();
        waitForText(exams, "电气安全自测");

        // Tab index 1 is the second tab, and fab_base_list is its add button.
        tap(tabView(exams, 1).findViewById(R.id.fab_base_list));
        // The picker's intent is kept so that the result can be delivered against it at the end.
        Intent pick = started(exams, SelectJnActivity.class.getName());
        SelectJnActivity select = open(SelectJnActivity.class, pick);
        ListView skills = ((PullToRefreshListView) select.findViewById(R.id.ptr_base_list)).getRefreshableView();
        // With the session ended (the server answers its login page), creating fails with its message.
        waitFor(() -> skills.getCount() > skills.getHeaderViewsCount() + skills.getFooterViewsCount());
        // Copies the sessions before clearing them, so that they can be put back for the second
        // attempt.
        Map<String, String> sessions = new HashMap<>(backendSessions());
        backendSessions().clear();
        tapRowWhenShown(select, skills, "消防安全");
        waitFor(() -> "生成考试失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the picker stays open, and no progress dialog is left showing.
        assertFalse(select.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        backendSessions().putAll(sessions);
        tapRow(skills, "消防安全");
        // With the sessions back, the same tap succeeds and the picker finishes.
        waitFor(select::isFinishing);
        // Robolectric does not route results between activities, so the picker's result code and
        // intent are handed to the exam list here.
        shadowOf(exams).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());

        // Waits for the dialog that has btnTest, not just any dialog, since the latest dialog may
        // still be an earlier one.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnTest) != null);
        AlertDialog created = ShadowAlertDialog.getLatestAlertDialog();
        String shown = shownText(created.getWindow().getDecorView());
        // These are the six lines the created test must show: its title, question count, full
        // score, duration, certification mode and expiry label.
        for (String line : new String[]{"消防安全自测", "题数：3", "满分：20", "考试时长：30分钟", "认证方式:不认证", "有效期至："}) {
            assertTrue(line + " in " + shown, shown.contains(line));
        }
        tap(created.findViewById(R.id.btnTest));
        MyTestDeatilActivity paper = open(MyTestDeatilActivity.class, started(exams, MyTestDeatilActivity.class.getName()));
        waitForText(paper, "第1题 (单选题-5分) 扑救带电设备火灾时");
        // The time left is the self-test's 30 minutes, though it stays open for days.
        waitFor(() -> textOf(paper, R.id.tv_overTime).matches("剩余时间：00:(30:00|[0-2][0-9]:[0-5][0-9])"));
    }
}
