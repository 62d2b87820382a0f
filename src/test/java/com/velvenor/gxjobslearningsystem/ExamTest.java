/*
 * Drives the unified-exam screens from login. The tests open the exam tab, tap rows and check the
 * gate dialogs, answer the camera intent by writing JPEG files for the face check, take and hand
 * in a paper, and review a finished one. The static helpers are shared with the self-test tests:
 * they find tab lists through the view pager's fragment tags, wait on the main looper for backend
 * answers, and search view trees for option boxes and shown text. Tests that edit backend rows or
 * sessions put them back afterwards.
 */
package com.velvenor.gxjobslearningsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvenor.gxjobslearningsystem.adapter.QuestionChoiceAdapter;
import com.velvenor.gxjobslearningsystem.adapter.QuestionChoiceedAdapter;
import com.velvenor.gxjobslearningsystem.adapter.QuestionDocumentAdapter;
import com.velvenor.gxjobslearningsystem.adapter.WrongQuestionDocumentAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseFragment;
import com.velvenor.gxjobslearningsystem.entity.BaseParams;
import com.velvenor.gxjobslearningsystem.entity.ExamDeatil;
import com.velvenor.gxjobslearningsystem.ui.GuideMenuNewActivity;
import com.velvenor.gxjobslearningsystem.ui.MyTestActivity;
import com.velvenor.gxjobslearningsystem.ui.MyTestDeatilActivity;
import com.velvenor.gxjobslearningsystem.ui.MyTestDeatiledActivity;
import com.velvenor.gxjobslearningsystem.ui.PersonHomeTestActivity;
import com.velvenor.gxjobslearningsystem.ui.PersonHomepageActivity;
import com.velvenor.gxjobslearningsystem.ui.PicturePagerFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Unified exams (jobs 14-17): the list and its gate, the face check, taking and reviewing a paper,
 * each from the app's start. Native graphics, because the face check decodes and re-encodes the
 * photo the camera stand-in hands back.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExamTest extends AppTest {

    /** FileProvider keeps its roots in a static cache, which would still name the last test's folders. */
    @Before
    public void freshFileProvider() throws Exception {
        // The field is private and static, so it is made accessible and then read with a null
        // receiver.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void listGateShowsEachDialogAndOpensByVerifyType() {
        MyTestActivity exams = openExams("zhangwei", "123456").get();
        ListView list = tabList(exams, 0);

        // Each gate dialog must be closed with its positive button before the next row is tapped;
        // otherwise the newest dialog would still be the old one. A photo-verified exam skips the
        // dialogs and starts the paper screen directly.
        tapRowWhenShown(exams, list, "继电保护专项考试（下周）");
        assertEquals("考试尚未开始", latestDialogMessage());
        closeDialog(DialogInterface.BUTTON_POSITIVE);
        tapRowWhenShown(exams, list, "上月安全月度考试");
        assertEquals("考试截止", latestDialogMessage());
        closeDialog(DialogInterface.BUTTON_POSITIVE);
        tapRowWhenShown(exams, list, "消防安全知识测验（照片认证）");
        Intent exam = started(exams, MyTestDeatilActivity.class.getName());
        // The params serialised into the started intent must carry type 100.
        assertEquals(100, ((BaseParams) exam.getSerializableExtra(BaseFragment.EXTRA_PARAMS)).getType());
    }

    @Test
    public void faceCheckAsksPermissionThenRefusesAStrangerAndPassesTheUser() throws Exception {
        // Marking the camera rationale as due makes the activity show its explanation dialog
        // before it sends any system permission request.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        MyTestActivity exams = openExams("zhangwei", "123456").get();
        ListView list = tabList(exams, 0);

        tapRowWhenShown(exams, list, "变电运行专业考试（人脸认证）");
        assertTrue(latestDialogMessage().startsWith("需要进行人脸识别验证"));
        assertEquals("授权提醒", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        closeDialog(DialogInterface.BUTTON_POSITIVE);
        // The request the activity made is read back and granted on the app. The result callback
        // is then called directly with three codes of 0, which is PERMISSION_GRANTED, one for each
        // requested permission.
        ShadowActivity.PermissionsRequest asked = shadowOf(exams).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        exams.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0, 0});

        // A null photo answers with RESULT_CANCELED, which the activity reports with a toast.
        answerCamera(exams, null);
        assertEquals("用户取消拍照", ShadowToast.getTextOfLatestToast());

        tapRow(list, "变电运行专业考试（人脸认证）");
        // A solid-colour photo holds no face, so the check refuses it. The result dialog is closed
        // through its own confirm button rather than a standard dialog button.
        answerCamera(exams, solidPhoto());
        assertEquals("人脸识别未通过，请您核查确认后参加考试！", verifyDialogText());
        tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.confirmBtn));

        tapRow(list, "变电运行专业考试（人脸认证）");
        // The user's own archive photo, turned as a camera stores it, passes the check, and
        // confirming opens the paper.
        answerCamera(exams, archivePhotoAsTaken("upload/sys_user/GX1001.jpg"));
        assertEquals("验证通过", verifyDialogText());
        tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.confirmBtn));
        Intent exam = started(exams, MyTestDeatilActivity.class.getName());
        assertEquals(100, ((BaseParams) exam.getSerializableExtra(BaseFragment.EXTRA_PARAMS)).getType());
    }

    @Test
    public void faceCheckWithNoPhotoOnRecordTakesAndUploadsOne() throws Exception {
        // Granting the permissions in advance means no request dialog comes between the row tap
        // and the camera intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyTestActivity exams = openExams("lina", "123456").get();
        // An upload that meets an ended session (the server's login page) fails with its message.
        tapRowWhenShown(exams, tabList(exams, 0), "变电运行专业考试（人脸认证）");
        answerCamera(exams, solidPhoto());
        assertEquals("您的档案无照片,请先拍照完善个人照片", verifyDialogText());
        tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.confirmBtn));
        // For an account without an archive photo, the first capture only leads to the no-photo
        // dialog; the second capture is uploaded. Clearing the backend sessions makes that upload
        // fail. A copy is kept so the sessions can be restored before the next round.
        Map<String, String> sessions = new HashMap<>(backendSessions());
        backendSessions().clear();
        answerCamera(exams, solidPhoto());
        waitFor(() -> "照片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        backendSessions().putAll(sessions);

        // With the sessions back, the same two captures upload the photo, and this time the exam
        // opens.
        tapRow(tabList(exams, 0), "变电运行专业考试（人脸认证）");
        answerCamera(exams, solidPhoto());
        assertEquals("您的档案无照片,请先拍照完善个人照片", verifyDialogText());
        tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.confirmBtn));
        answerCamera(exams, solidPhoto());
        Intent exam = started(exams, MyTestDeatilActivity.class.getName());
        assertEquals(100, ((BaseParams) exam.getSerializableExtra(BaseFragment.EXTRA_PARAMS)).getType());
    }

    @Test
    public void takesAPaperKeepsTheAnswersAndHandsItIn() {
        // The controller is kept so the list screen can be paused and resumed later, which reloads
        // the scores.
        ActivityController<MyTestActivity> exams = openExams("zhangwei", "123456");
        ListView list = tabList(exams.get(), 0);
        tapRowWhenShown(exams.get(), list, "安全规程统一考试（本季度）");
        MyTestDeatilActivity paper = open(MyTestDeatilActivity.class, started(exams.get(), MyTestDeatilActivity.class.getName()));

        waitForText(paper, "第1题 (单选题-5分)");
        // The exam lasts 60 minutes, though it ends days later.
        assertTrue(textOf(paper, R.id.tv_overTime).matches("剩余时间：(01:00:00|00:[0-5][0-9]:[0-5][0-9])"));
        choose(paper, "D．装设接地线");
        tap(paper.findViewById(R.id.tv_next));
        waitForText(paper, "第2题 (多选题-10分)");
        choose(paper, "A．停电");
        choose(paper, "B．验电");
        choose(paper, "C．装设接地线");
        tap(paper.findViewById(R.id.tv_next));
        choose(paper, "正确");
        // The jump dialog lists each question with its answered state. Clicking item 3 moves to
        // the fourth question, so items count from 0 and questions from 1.
        tap(paper.findViewById(R.id.tv_change));
        CharSequence[] jumps = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
        assertEquals("第3题（已答）", jumps[2].toString());
        assertEquals("第4题（未答）", jumps[3].toString());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        idle();
        waitForText(paper, "第4题 (简答题-10分)");
        ((EditText) paper.findViewById(R.id.et_short)).setText("先接接地端，后接导体端；拆除时顺序相反");
        // Going back shows that the answer given to question 3 was kept.
        tap(paper.findViewById(R.id.tv_last));
        waitForText(paper, "第3题 (判断题-5分)");
        assertTrue(checkedOption(paper).contains("正确"));
        tap(paper.findViewById(R.id.tv_change));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        idle();
        waitForText(paper, "第5题 (单选题-5分)");
        // Question 5 carries a picture, so its picture view must be shown.
        assertTrue(paper.findViewById(R.id.ml_questionpic).isShown());
        choose(paper, "A．禁止合闸，有人工作");
        tap(paper.findViewById(R.id.tv_next));
        waitForText(paper, "第6题 (单选题-5分)");
        // On the last question the next button turns into the hand-in button, and tapping it asks
        // for confirmation.
        assertEquals("交卷", textOf(paper, R.id.tv_next));
        choose(paper, "C．泡沫灭火器");
        tap(paper.findViewById(R.id.tv_next));
        assertEquals("确定交卷吗？交卷后不能再修改答案。", latestDialogMessage());
        closeDialog(DialogInterface.BUTTON_POSITIVE);
        waitFor(paper::isFinishing);
        assertEquals("交卷成功", ShadowToast.getTextOfLatestToast());
        // Handing in finishes the paper with RESULT_OK after a success toast.
        assertEquals(Activity.RESULT_OK, shadowOf(paper).getResultCode());

        // Pausing and resuming the list makes it load the new score. Tapping the handed-in exam
        // again shows a dialog instead of opening the paper.
        exams.pause().resume();
        waitForText(exams.get(), "成绩：40");
        tapRow(list, "安全规程统一考试（本季度）");
        assertEquals("您已交卷,请于本次考试截止时间后,移步到您的考试中查看", latestDialogMessage());
    }

    @Test
    public void timeUpAtTheEndDateHandsInTheAnswers() throws Exception {
        ActivityController<MyTestActivity> exams = openExams("lina", "123456");
        // The backend row is edited in place. Its end date is moved to five seconds from now, in
        // the format the backend stores, and the original value is restored in finally so later
        // tests see it.
        JsonObject exam = backendRow("exams", "E001");
        String endDate = exam.get("examEndDate").getAsString();
        try {
            long end = System.currentTimeMillis() + 5000;
            exam.addProperty("examEndDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(end)));
            ListView list = tabList(exams.get(), 0);
            tapRowWhenShown(exams.get(), list, "安全规程统一考试（本季度）");
            MyTestDeatilActivity paper = open(MyTestDeatilActivity.class, started(exams.get(), MyTestDeatilActivity.class.getName()));
            waitForText(paper, "第1题 (单选题-5分)");
            // The countdown follows the nearer end date, so it soon shows under ten seconds left.
            waitFor(() -> textOf(paper, R.id.tv_overTime).startsWith("剩余时间：00:00:0"));
            choose(paper, "D．装设接地线");
            tap(paper.findViewById(R.id.tv_next));
            waitForText(paper, "第2题 (多选题-10分)");
            choose(paper, "A．停电");

            // Sleeps in real time until half a second past the end, then advances the looper clock
            // by six seconds so the countdown's pending ticks run and hand in the paper.
            Thread.sleep(Math.max(0, end + 500 - System.currentTimeMillis()));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            assertEquals("考试时间已到，自动交卷", textOf(paper, R.id.tv_overTime));
            waitFor(paper::isFinishing);
            assertEquals("交卷成功", ShadowToast.getTextOfLatestToast());
            exams.pause().resume();
            // Resuming the list reloads the score, which reflects only the answers given before
            // time ran out.
            waitForText(exams.get(), "成绩：5");
        } finally {
            exam.addProperty("examEndDate", endDate);
        }
    }

    @Test
    public void reviewsAFinishedPaperWithTheRightAnswersMarked() {
        // The review is reached through the home grid's fourth tile, the personal page, and its
        // exam record list.
        GuideMenuNewActivity home = logIn("zhangwei", "123456");
        ((GridView) home.findViewById(R.id.gv_common)).getChildAt(3).performClick();
        PersonHomepageActivity homepage = open(PersonHomepageActivity.class, started(home, PersonHomepageActivity.class.getName()));
        homepage.findViewById(R.id.ll_person2).performClick();
        PersonHomeTestActivity mine = open(PersonHomeTestActivity.class, started(homepage, PersonHomeTestActivity.class.getName()));
        tapRowWhenShown(mine, tabList(mine, 0), "上月安全月度考试");
        MyTestDeatiledActivity review = open(MyTestDeatiledActivity.class, started(mine, MyTestDeatiledActivity.class.getName()));

        waitForText(review, "第1题 (单选题-5分) 扑救带电设备火灾时");
        // The review marks the option that was chosen and shows the question's explanation text.
        assertTrue(checkedOption(review).contains("C．泡沫灭火器"));
        assertEquals("泡沫灭火剂导电，不能用于扑救带电设备火灾。", textOf(review, R.id.tv_mwd_jx));
        tap(review.findViewById(R.id.tv_change));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        idle();
        waitForText(review, "第3题 (多选题-10分)");
        // The third question carries pictures, shown in their own list, along with the chosen
        // multi-choice option.
        assertTrue(review.findViewById(R.id.lv_question_pic).isShown());
        assertTrue(checkedOption(review).contains("C．铅封是否完整"));
    }

    @Test
    public void optionsMatchWholeIdsAndPicturesOpenAtTheirPlace() {
        GuideMenuNewActivity home = logIn("lina", "123456");
        // A bare ListView serves as the parent for adapter rows built outside any screen.
        ListView parent = new ListView(home);
        // Ids 1, 11 and 21 all contain the digit 1, so matching by substring would wrongly tick
        // option 1 whenever 11 or 21 is chosen.
        ArrayList<ExamDeatil.ExQuestionListNewBean.QuestionListBean> options = new Gson().fromJson(
                "[{'id':'1','contentHtml':'A'},{'id':'11','contentHtml':'B'},{'id':'21','contentHtml':'C'}]",
                new TypeToken<ArrayList<ExamDeatil.ExQuestionListNewBean.QuestionListBean>>() {}.getType());
        // Option 11 chosen: option 1 shows unchosen, on the exam screen and on the review screen.
        assertFalse(box(new QuestionChoiceAdapter(home, options, "11"), parent).isChecked());
        assertFalse(box(new QuestionChoiceedAdapter(home, options, "11", "11"), parent).isChecked());
        // Options 1, 11 and 21 chosen: taking 1 back leaves 11 and 21.
        QuestionChoiceAdapter chosen = new QuestionChoiceAdapter(home, options, "1,11,21");
        // Unticking the first box removes only id 1; the adapter reports the rest as a
        // comma-terminated list.
        CompoundButton first = box(chosen, parent);
        assertTrue(first.isChecked());
        first.setChecked(false);
        assertEquals("11,21,", chosen.getSelectedIds());

        // A document without a path before two pictures: the last opens the pager at picture 2.
        ArrayList<ExamDeatil.ExQuestionListNewBean.QuestionDocument> documents = new Gson().fromJson(
                "[{'documentPath':''},{'documentPath':'upload/book/gongzuopiao_1.png'},{'documentPath':'upload/book/xiaofang_1.png'}]",
                new TypeToken<ArrayList<ExamDeatil.ExQuestionListNewBean.QuestionDocument>>() {}.getType());
        // The exam adapter and the wrong-question adapter are checked the same way. Clicking the
        // picture in row 2 of each must start the picture pager at position 1.
        for (BaseAdapter pictures : new BaseAdapter[]{new QuestionDocumentAdapter(home, documents), new WrongQuestionDocumentAdapter(home, documents)}) {
            pictures.getView(2, null, parent).findViewById(R.id.iv_question).performClick();
            assertEquals(1, next(home).getIntExtra(PicturePagerFragment.extraPosition, -1));
        }
    }

    /** The check box of the first option row. */
    private static CompoundButton box(BaseAdapter options, ViewGroup parent) {
        // Builds row 0 without a recycled view and returns its cb_choice box.
        return options.getView(0, null, parent).findViewById(R.id.cb_choice);
    }

    // ---- shared by the exam and self-test tests ----

    /** From the app's start: logs in and taps the home screen's exams tile. */
    static ActivityController<MyTestActivity> openExams(String user, String password) {
        // The exams tile is the grid's first child. The list screen is built from the started
        // intent and returned as a controller, so callers can pause and resume it.
        GuideMenuNewActivity home = logIn(user, password);
        ((GridView) home.findViewById(R.id.gv_common)).getChildAt(0).performClick();
        return Robolectric.buildActivity(MyTestActivity.class, started(home, MyTestActivity.class.getName())).setup();
    }

    /** The list of tab (0 or 1) of a two-tab screen. */
    static ListView tabList(FragmentActivity pager, int tab) {
        return ((PullToRefreshListView) tabView(pager, tab).findViewById(R.id.ptr_base_list)).getRefreshableView();
    }

    /** The screen of tab (0 or 1) of a two-tab screen. */
    static View tabView(FragmentActivity pager, int tab) {
        // Finds the tab's fragment by the tag FragmentPagerAdapter gives it: android:switcher, the
        // pager id, and the position.
        return pager.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_base_pager + ":" + tab).getView();
    }

    /** Waits for the list's row that shows the text, scrolls to it and taps it. */
    static void tapRowWhenShown(Activity activity, ListView list, String text) {
        // Searches the adapter, not just the visible rows, so rows below the fold are found.
        // setSelection scrolls to the row, and waiting for its text lets it be laid out before
        // tapRow looks among the children.
        waitFor(() -> rowOf(list, text) >= 0);
        list.setSelection(rowOf(list, text));
        waitForText(activity, text);
        tapRow(list, text);
    }

    private static int rowOf(ListView list, String text) {
        // Builds each row fresh from the adapter and reads all of its text, shown or not. Returns
        // -1 while the adapter is still null or no row matches.
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (allText(adapter.getView(i, null, list)).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    private static String allText(View view) {
        // Collects the text of every TextView in the tree whatever its visibility, unlike
        // shownText, because rows built off screen are never shown.
        StringBuilder sb = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(allText(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    static String textOf(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the answer option showing the text: its radio button, or the check box of its row. */
    static void choose(Activity activity, String option) {
        View box = optionBox(activity.getWindow().getDecorView(), option);
        assertTrue("no option " + option, box != null);
        tap(box);
    }

    /**
     * Depth-first search. A shown compound button whose own text contains the option is returned.
     * A list row whose text contains it returns its cb_choice box, for options whose text sits
     * beside the box rather than in it.
     */
    private static View optionBox(View view, String option) {
        if (view instanceof CompoundButton && view.isShown() && shownText(view).contains(option)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            if (group.getParent() instanceof ListView && shownText(group).contains(option) && group.findViewById(R.id.cb_choice) != null) {
                return group.findViewById(R.id.cb_choice);
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = optionBox(group.getChildAt(i), option);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the checked options shown (radio buttons, or the rows whose box is ticked). */
    static String checkedOption(Activity activity) {
        return checked(activity.getWindow().getDecorView());
    }

    /**
     * Works like optionBox. A shown radio button gives its text if it is checked. A list row with
     * a cb_choice box gives the whole row's text if the box is ticked. Results from children are
     * joined in tree order.
     */
    private static String checked(View view) {
        if (view instanceof RadioButton && view.isShown()) {
            return ((RadioButton) view).isChecked() ? shownText(view) : "";
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            if (group.getParent() instanceof ListView && group.findViewById(R.id.cb_choice) != null) {
                return ((CompoundButton) group.findViewById(R.id.cb_choice)).isChecked() ? shownText(group) : "";
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < group.getChildCount(); i++) {
                sb.append(checked(group.getChildAt(i)));
            }
            return sb.toString();
        }
        return "";
    }

    /** Taps a view and lets the main looper run (the bound buttons debounce until it does). */
    static void tap(View view) {
        view.performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the newest alert dialog and returns its message. */
    static String latestDialogMessage() {
        // Waits until a dialog is actually showing, since some dialogs appear only after a backend
        // answer.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Taps a button of the newest alert dialog. */
    static void closeDialog(int which) {
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(which));
    }

    /** Waits for the face check's result dialog and returns its text. */
    static String verifyDialogText() {
        // Also waits for msgTv, because the result dialog uses its own layout, and the message
        // view must exist before it is read.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.msgTv) != null);
        return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.msgTv)).getText().toString();
    }

    /**
     * The camera is a device: answers the capture intent the activity started as a camera app
     * would, writing the photo to the intent's EXTRA_OUTPUT (null: the user cancels).
     */
    static void answerCamera(Activity activity, Bitmap photo) throws Exception {
        Intent capture = started(activity, MediaStore.ACTION_IMAGE_CAPTURE);
        if (photo != null) {
            Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            List<String> segments = output.getPathSegments();
            // The output URI's first path segment names the provider root. files maps to the
            // internal files folder, anything else to the external files folder, and the remaining
            // segments form the relative path. For example, files/photos/a.jpg is written to
            // filesDir/photos/a.jpg.
            File root = "files".equals(segments.get(0)) ? activity.getFilesDir() : activity.getExternalFilesDir(null);
            File file = new File(root, TextUtils.join("/", segments.subList(1, segments.size())));
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                // Written as a JPEG at quality 95, so the app decodes a real image file from the
                // path it chose.
                photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
        }
        // The result carries no data intent; the app has to read the photo from the file it named.
        shadowOf(activity).receiveResult(capture, photo == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, null);
        idle();
    }

    /** The backend's archive photo as a phone camera stores it: turned a quarter (the app turns it back). */
    static Bitmap archivePhotoAsTaken(String path) throws Exception {
        // Read from the backend's data folder, relative to the working directory of the test run.
        byte[] bytes = Files.readAllBytes(new File("stubs/backend/data/files/" + path).toPath());
        Bitmap face = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        Matrix turn = new Matrix();
        // Rotated 90 degrees with filtering. createBitmap swaps width and height, so a 300x400
        // face becomes 400x300.
        turn.postRotate(90);
        return Bitmap.createBitmap(face, 0, 0, face.getWidth(), face.getHeight(), turn, true);
    }

    /** A photo of no one. */
    static Bitmap solidPhoto() {
        // 160x120 pixels filled with one colour, so there is no face to find.
        Bitmap b = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(90, 120, 200));
        return b;
    }
}
