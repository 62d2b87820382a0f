/*
 * Robolectric tests cover screens that no menu row of the app starts. The batch overtime dialog is
 * reached from the develop-mode settings. The QR scan screen, the performance chart fragment and
 * the colour tag dialog are each built directly from their classes. The second test runs these
 * parts in order on one ScanQRCodeActivity, which also hosts the fragments, after a single login.
 * Offline steps point ApiConst.serverPath away and call startBackend before the steps that need
 * answers. Camera input is a generated QR frame, and picks from the tag dialog reach a bare Target
 * fragment through onActivityResult.
 */
package com.velvenor.gxjobslearningsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velvenor.gxjobslearningsystem.base.BaseFragment;
import com.velvenor.gxjobslearningsystem.common.ApiConst;
import com.velvenor.gxjobslearningsystem.entity.BaseParams;
import com.velvenor.gxjobslearningsystem.entity.ZTreeNode;
import com.velvenor.gxjobslearningsystem.ui.ColorTagDialogFragment;
import com.velvenor.gxjobslearningsystem.ui.MyperformanceFragment;
import com.velvenor.gxjobslearningsystem.ui.ScanQRCodeActivity;
import com.velvenor.gxjobslearningsystem.ui.TestActivity;
import com.zbar.lib.CameraManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Job 26: the parts no first-commit line starts. BatchOverDialog is joined to the develop-mode
 * settings row named for it; ScanQRCodeActivity, MyperformanceFragment and ColorTagDialogFragment
 * stay unstarted (no row names them) and run through their classes.
 */
public class PartsTest extends AppTest {

    @Test
    public void batchOvertimeFromDevSettings() {
        // The picker rows (ToipKindDialogFrament, ZTreeNodeDialogFragment) are DevModeTest's.
        TestActivity settings = openDevSettings();

        // The last week's sign-ins: two days give an overtime sub-form (S002, S003).
        settings.findViewById(R.id.slvBatchOver).performClick();
        // The dialog's form is built after the click, so the test waits until the confirm button
        // exists before reading the dialog.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm) != null);
        Dialog batch = ShadowDialog.getLatestDialog();
        // The start date is seven days back, written as compact yyyyMMdd by BASIC_ISO_DATE, so the
        // range covers the last week.
        type(batch.findViewById(R.id.slvStartTime), LocalDate.now().minusDays(7).format(DateTimeFormatter.BASIC_ISO_DATE));
        type(batch.findViewById(R.id.slvMainContent), "本周加班");
        type(batch.findViewById(R.id.slvSubContent), "设备抢修");
        batch.findViewById(R.id.btnConfirm).performClick();
        // Generation goes through the backend, so the success toast is polled for. The dialog must
        // then be closed.
        waitFor(() -> "自动生成加班单完成,请到考勤填报中查看".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(batch.isShowing());
    }

    @Test
    public void unstartedPartsRunThroughTheirClasses() throws Exception {
        logIn("zhangwei", "123456");
        // setup takes the activity through create, start and resume, so the camera manager and the
        // decode handler exist before a frame is fed in.
        ActivityController<ScanQRCodeActivity> scanning = Robolectric.buildActivity(ScanQRCodeActivity.class).setup();
        ScanQRCodeActivity scan = scanning.get();
        // A 640 by 480 frame with the QR code centred is passed in as if it came from the camera
        // preview.
        CameraManager.get().onPreviewFrame(qrFrame("GX-EXAM-E001", 640, 480), 640, 480);
        // Decoding runs on a separate decode thread, so the result text is polled for. It must
        // show the encoded text after the 二维码: prefix.
        waitFor(() -> "二维码:GX-EXAM-E001".equals(((TextView) scan.findViewById(R.id.tv_scan_result)).getText().toString()));
        assertTrue(scan.findViewById(R.id.btn_scan_again).isShown());

        // Scores next to the averages: E004 15 (average 10), E006 5 (average 5).
        Fragment performance = new MyperformanceFragment();
        // commitNow attaches the fragment at once, so its view exists on the next line.
        scan.getSupportFragmentManager().beginTransaction().add(android.R.id.content, performance).commitNow();
        BarChart chart = performance.getView().findViewById(R.id.chart);
        waitFor(() -> chart.getBarData() != null);
        // Data set 0 must hold the scores 15 and 5, and data set 1 the averages 10 and 5, in the
        // same order.
        assertEquals("[15.0, 5.0]", values(chart.getBarData().getDataSets().get(0)));
        assertEquals("[10.0, 5.0]", values(chart.getBarData().getDataSets().get(1)));
        // Left before its answer comes, the screen draws nothing.
        Fragment left = new MyperformanceFragment();
        scan.getSupportFragmentManager().beginTransaction().add(android.R.id.content, left).commitNow();
        // The fragment is removed before its request answers. Waiting for pending answers then
        // lets the late answer arrive while no view is attached, and the test only needs that not
        // to fail.
        scan.getSupportFragmentManager().beginTransaction().remove(left).commitNow();
        waitForAnswers();

        // Without the network the tag list can't come: the loading closes and the error shows.
        ApiConst.serverPath = "http://127.0.0.1:1";
        // The dialog is given the course kind, by its code and display name, as its params.
        ColorTagDialogFragment offline = (ColorTagDialogFragment) BaseFragment.newInstance(
                new BaseParams().setCode("course").setName("课程"), new ColorTagDialogFragment());
        offline.show(scan.getSupportFragmentManager(), "offline");
        waitFor(() -> ShadowToast.showedToast(scan.getString(R.string.base_network_error)));
        // Once the network-error toast shows, the loading dialog must already be closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        startBackend();

        Target target = new Target();
        // Target is added without a view, only so that it can receive the dialog's result.
        scan.getSupportFragmentManager().beginTransaction().add(target, "target").commitNow();
        // Tapping a tag row hands its ZTreeNode to Target through onActivityResult.
        tapRow(showTags(target).getListView(), "已掌握"); // a tag of the kind
        assertEquals("已掌握", target.picked.getName());

        AlertDialog list = showTags(target);
        // The positive button opens the new-tag form, whose colour wheel is awaited below.
        list.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 新建标签
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.cpvTagColor) != null);
        AlertDialog create = ShadowAlertDialog.getLatestAlertDialog();
        create.findViewById(R.id.btnConfirm).performClick();
        // Confirming before a colour is picked is rejected first, before the name is checked.
        assertEquals("请点击调色盘选择标签颜色", ShadowToast.getTextOfLatestToast());
        View wheel = create.findViewById(R.id.cpvTagColor);
        // The wheel is laid out after the dialog shows, so its width is polled before the touch.
        waitFor(() -> wheel.getWidth() > 0);
        // A touch near the wheel's right edge, at half its height, picks a colour.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, wheel.getWidth() - 1, wheel.getHeight() / 2f, 0));
        create.findViewById(R.id.btnConfirm).performClick();
        assertEquals("请输入标签名称", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.etTagName)).setText("安全规程必考点");
        create.findViewById(R.id.btnConfirm).performClick();
        // The seven-character name breaks the six-character limit. The two-character name set
        // below passes.
        assertEquals("标签不能超过6个字", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.etTagName)).setText("必考");
        // Without the network the tag can't be made: the error shows and the form stays.
        ApiConst.serverPath = "http://127.0.0.1:1";
        create.findViewById(R.id.btnConfirm).performClick();
        // Offline, the toast must end with the JSON parse message, and the form has to stay open
        // for the retry.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith(scan.getString(R.string.jsonParse)));
        assertTrue(create.isShowing());
        startBackend();
        create.findViewById(R.id.btnConfirm).performClick();
        waitFor(() -> "标签添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new tag is handed back to Target just like a picked one.
        assertEquals("必考", target.picked.getName());

        // Leaving the scan screen ends its decode thread.
        Thread decoding = ReflectionHelpers.getField(scan.getHandler(), "decodeThread");
        // The decode thread was read by reflection from the activity's handler. Pausing the
        // activity must stop it.
        scanning.pause();
        assertFalse(decoding.isAlive());
    }

    /** ColorTagDialogFragment for the course kind, with its pick going to target: the tag list once loaded. */
    private static AlertDialog showTags(Fragment target) {
        // The previous latest dialog is kept so the wait below can tell the new dialog apart from
        // it.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        ColorTagDialogFragment tags = (ColorTagDialogFragment) BaseFragment.newInstance(
                new BaseParams().setCode("course").setName("课程"), new ColorTagDialogFragment());
        // With request code 1, the pick goes to the target's onActivityResult.
        tags.setTargetFragment(target, 1);
        tags.show(target.getFragmentManager(), "tags");
        // Waits for a new, showing dialog whose title is 标签, which marks the loaded tag list.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "标签".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Where a picker dialog hands its pick, as a screen that shows it would. */
    public static class Target extends Fragment {
        /**
         * Null until a pick arrives, and each later pick overwrites it.
         */
        ZTreeNode picked;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // The pick comes as a BaseParams extra whose item is the ZTreeNode.
            picked = (ZTreeNode) ((BaseParams) data.getSerializableExtra(BaseFragment.EXTRA_PARAMS)).getItem();
        }
    }

    /** Types into a form row (SingleLineView: a label, then the input). */
    private static void type(View row, String text) {
        ((EditText) ((ViewGroup) row).getChildAt(1)).setText(text);
    }

    private static String values(BarDataSet set) {
        // Collects each entry's y value in order and gives text such as [15.0, 5.0] to compare
        // against.
        List<Float> values = new ArrayList<>();
        for (BarEntry e : set.getEntries()) {
            values.add(e.getY());
        }
        return values.toString();
    }

    /** A landscape camera frame (luminance, row by row) showing a QR code of text. */
    private static byte[] qrFrame(String text, int width, int height) throws Exception {
        // A 300 by 300 QR matrix is placed in the centre of the frame.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        byte[] frame = new byte[width * height];
        // For a 640 by 480 frame, the code starts at x 170 and y 90.
        int left = (width - 300) / 2;
        int top = (height - 300) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean dark = x >= left && x < left + 300 && y >= top && y < top + 300 && code.get(x - left, y - top);
                // Dark modules become luminance 0, and every other pixel, including the margin
                // around the code, becomes 255.
                frame[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        return frame;
    }
}
