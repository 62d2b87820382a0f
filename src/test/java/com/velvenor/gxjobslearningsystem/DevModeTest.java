/*
 * Exercises develop mode from the app's start under Robolectric. Typing the special name on the
 * login screen reveals the test entry. The settings screen it opens changes the server path, shows
 * account and version dialogs, stores four switches, answers three pickers, opens a form and a
 * launch list of the manifest's activities, and signs out. Each test begins with a fresh login
 * through the shared base test's helpers and idles the main looper so backend answers arrive
 * before assertions.
 */
package com.velvenor.gxjobslearningsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvenor.gxjobslearningsystem.common.ApiConst;
import com.velvenor.gxjobslearningsystem.ui.LoginActivity;
import com.velvenor.gxjobslearningsystem.ui.SelectLaunchListActivity;
import com.velvenor.gxjobslearningsystem.ui.TestActivity;
import com.velvenor.gxjobslearningsystem.utils.MyUtils;
import com.velvenor.gxjobslearningsystem.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 3: develop mode from the login screen, its settings screen and its launch list. */
public class DevModeTest extends AppTest {

    @Test
    public void devNameShowsTestEntryAndAccountHistory() {
        LoginActivity login = launch();
        // Before the special name is typed, the test entry is hidden and the history button opens
        // no dialog, because no account has been saved yet.
        assertFalse(login.findViewById(R.id.tv_test).isShown());
        login.findViewById(R.id.iv_load_history).performClick();
        assertNull(ShadowDialog.getLatestDialog());

        // The develop name with an empty password is enough to show the entry. The real login that
        // follows is waited through to the next screen, so its account is stored in the history.
        tapLogin(login, "#.dev", "");
        assertTrue(login.findViewById(R.id.tv_test).isShown());
        tapLogin(login, "lina", "123456");
        next(login);

        // The account used is saved; a pick from the history fills both fields.
        LoginActivity again = launch();
        // Both fields are emptied first, so the values checked afterwards can only come from the
        // history pick.
        tapLogin(again, "", "");
        again.findViewById(R.id.iv_load_history).performClick();
        AlertDialog history = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(history).clickOnItem(0);
        assertEquals("lina", ((EditText) again.findViewById(R.id.username_input)).getText().toString());
        assertEquals("123456", ((EditText) again.findViewById(R.id.password_input)).getText().toString());
        // The test entry opens the settings screen from a new login screen as well, once develop
        // mode was switched on earlier.
        again.findViewById(R.id.tv_test).performClick();
        assertEquals(TestActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void settingsRows() {
        TestActivity settings = openDevSettings();

        // Swapping the host for localhost reaches the same backend but makes the new path differ
        // from the current one, so the assertions see a real change that was stored.
        String path = ApiConst.serverPath.replace("127.0.0.1", "localhost");
        ((EditText) ((ViewGroup) settings.findViewById(R.id.slvPath)).getChildAt(1)).setText(path);
        // Clicking the row opens a confirm dialog. Idling after the positive button lets its
        // handler store the path before getBaseUrl and the saved path list are read back.
        settings.findViewById(R.id.slvPath).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(path, ApiConst.getBaseUrl());
        assertTrue(MyUtils.loadPathList().contains(path));

        // Only the first line of the account dialog is compared; it names the account that is
        // logged in.
        assertEquals("当前账号：zhangwei（张伟）", dialogText(settings, R.id.slvAccount).split("\n")[0]);
        assertTrue(dialogText(settings, R.id.slvVersion).contains(MyUtils.getVersionName(settings)));

        // The two arrays pair up by index: clicking each switch row must store true under the
        // preference key at the same index.
        int[] switches = {R.id.clvIsLog, R.id.clvIsPush, R.id.clvIsBugtags, R.id.clvIsMock};
        String[] keys = {"KEY_IS_LOG", "KEY_IS_PUSH", "KEY_IS_BUGTAGS", "KEY_IS_MOCK"};
        for (int i = 0; i < switches.length; i++) {
            settings.findViewById(switches[i]).performClick();
            assertTrue(SharedPreferencesUtil.getBoolean(settings, keys[i], false));
        }

        // Pickers: project type, dept and region answer the pick; batch overtime opens its form.
        int[] pickers = {R.id.slvProjectTypeTest, R.id.slvDeptTest, R.id.slvRegionTest};
        String[] picks = {"课程收藏", "安全生产部", "南宁市"};
        for (int i = 0; i < pickers.length; i++) {
            settings.findViewById(pickers[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Picker rows come from backend answers, so the test waits until the dialog's list
            // reports rows.
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().getListView().getCount() > 0);
            ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
            // tapRow looks only at the list's child views, so the list is measured and laid out by
            // hand first to create them.
            layOut(list);
            tapRow(list, picks[i]);
            // Each pick is confirmed by a toast that names the chosen item.
            assertEquals("已选择：" + picks[i], ShadowToast.getTextOfLatestToast());
        }
        settings.findViewById(R.id.slvBatchOver).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The batch-overtime row opens a dialog, and its shown text must contain the form's title.
        assertTrue(shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("加班说明"));

        // The launch list lists the manifest's activities, filters them and starts the pick.
        settings.findViewById(R.id.slvLaunch).performClick();
        SelectLaunchListActivity launcher = open(SelectLaunchListActivity.class, next(settings));
        searchView(launcher.getWindow().getDecorView()).setQuery("Login", false);
        ListView activities = ((PullToRefreshListView) launcher.findViewById(R.id.ptr_base_list)).getRefreshableView();
        // The query should leave exactly one entry, the login activity. Header and footer rows of
        // the pull-to-refresh list are subtracted so that only adapter entries are counted.
        assertEquals(1, activities.getAdapter().getCount() - activities.getHeaderViewsCount() - activities.getFooterViewsCount());
        layOut(activities);
        // Rows show the activity's full class name, which is both what is tapped and what the
        // started intent must name.
        tapRow(activities, LoginActivity.class.getName());
        assertEquals(LoginActivity.class.getName(), next(launcher).getComponent().getClassName());

        // Sign-out ends every screen and opens the login screen.
        settings.findViewById(R.id.slvSignOut).performClick();
        // Sign-out must start the login screen and finish the settings screen itself.
        assertEquals(LoginActivity.class.getName(), next(settings).getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void everyLaunchListEntryOpensItsScreen() throws Exception {
        TestActivity settings = openDevSettings();
        settings.findViewById(R.id.slvLaunch).performClick();
        SelectLaunchListActivity launcher = open(SelectLaunchListActivity.class, next(settings));
        ListView activities = ((PullToRefreshListView) launcher.findViewById(R.id.ptr_base_list)).getRefreshableView();
        // The entry count excludes header and footer rows, and each click position is offset past
        // the headers.
        int entries = activities.getAdapter().getCount() - activities.getHeaderViewsCount() - activities.getFooterViewsCount();
        for (int i = 0; i < entries; i++) {
            activities.performItemClick(null, activities.getHeaderViewsCount() + i, 0);
            // Each started screen is built and shown. The looper is then idled five times, 20 ms
            // apart, so answers arriving soon after start are delivered. A screen that throws
            // while doing so fails the test.
            Intent screen = next(launcher);
            // Opened as the system opens it; its first answers come while the looper runs.
            open(Class.forName(screen.getComponent().getClassName()).asSubclass(Activity.class), screen);
            for (int wait = 0; wait < 5; wait++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    /**
     * Opens the row's dialog, reads all of its shown text, and dismisses it so it does not stay
     * showing over the later steps.
     */
    private static String dialogText(TestActivity settings, int row) {
        settings.findViewById(row).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String text = shownText(dialog.getWindow().getDecorView());
        dialog.dismiss();
        return text;
    }

    /**
     * Depth-first search for the first SearchView in the tree, returning null when there is none.
     */
    private static SearchView searchView(View view) {
        if (view instanceof SearchView) {
            return (SearchView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SearchView found = searchView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Measures with an unspecified size and lays the list out in a 720x1280 box, so it creates the
     * child rows that tapRow searches.
     */
    private static void layOut(ListView list) {
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
    }
}
