/*
 * Robolectric tests drive LoginActivity and the homepage through the inherited AppTest helpers,
 * checking toasts, started intents and the current_user shared preferences. The first test goes
 * through field validation, a rejected password, the password toggle and both remember settings.
 * The second turns off background data and presses back twice. The third logs in, opens the person
 * homepage from a grid tile and logs out. Each step runs in order on the same activity, so every
 * assertion reads the latest toast or dialog that the step before it left.
 */
package com.velvenor.gxjobslearningsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.text.InputType;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;

import com.velvenor.gxjobslearningsystem.common.RequestManager;
import com.velvenor.gxjobslearningsystem.ui.GuideMenuNewActivity;
import com.velvenor.gxjobslearningsystem.ui.LoginActivity;
import com.velvenor.gxjobslearningsystem.ui.PersonHomepageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 and 2: the start's stored credentials and logging in; and the homepage's safe logout. */
public class LoginTest extends AppTest {

    @Test
    public void logInStoresTheUserAndTheSession() {
        LoginActivity login = launch();
        // The empty username is checked first, so its toast shows even though a password is given.
        tapLogin(login, "", "123456");
        assertEquals(login.getString(R.string.input_username), ShadowToast.getTextOfLatestToast());
        tapLogin(login, "zhangwei", "");
        assertEquals(login.getString(R.string.input_password), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog()); // no request, so no progress dialog
        tapLogin(login, "zhangwei", "wrong");
        // The wrong password goes to the backend and the answer arrives later, so the test polls
        // for the error toast instead of asserting at once.
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // The password can be shown and typed in as text.
        login.findViewById(R.id.toggle_password_button).performClick();
        // Masking with TYPE_MASK_CLASS compares only the class bits and ignores any variation
        // flags the toggle leaves set.
        assertEquals(InputType.TYPE_CLASS_TEXT, ((EditText) login.findViewById(R.id.password_input)).getInputType() & InputType.TYPE_MASK_CLASS);

        // Not remembered: the user is stored, the next start shows empty fields.
        ((CheckBox) login.findViewById(R.id.remember_box)).setChecked(false);
        tapLogin(login, "zhangwei", "123456");
        // A successful login must start the guide menu, and the intent that next returns has to
        // name that class.
        assertEquals(GuideMenuNewActivity.class.getName(), next(login).getComponent().getClassName());
        SharedPreferences user = login.getSharedPreferences("current_user", Context.MODE_PRIVATE);
        assertEquals("张伟", user.getString("realName", ""));
        // A fresh launch with remember unchecked must leave the username field empty, even though
        // the user's data was stored above.
        assertEquals("", text(launch(), R.id.username_input));

        // Remembered: the next start fills both fields; the session cookie goes with later requests.
        logIn("zhangwei", "123456");
        // The cookie the request layer sends must be the stored session id with the JSESSIONID=
        // prefix.
        assertEquals("JSESSIONID=" + user.getString("JSESSIONID", ""), RequestManager.getCookie());
        // The token is polled for, not read at once, because it may be stored only after logIn
        // returns.
        waitFor(() -> !user.getString("ALiYunSecurityToken", "").isEmpty());
        LoginActivity again = launch();
        assertEquals("zhangwei", text(again, R.id.username_input));
        assertEquals("123456", text(again, R.id.password_input));
    }

    @Test
    public void offlineLoginToastAndBackTwiceLeaves() {
        LoginActivity login = launch();
        // Turning off background data in the shadow ConnectivityManager makes the app see no
        // network before the login tap.
        shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setBackgroundDataSetting(false);
        tapLogin(login, "zhangwei", "123456");
        assertEquals(login.getString(R.string.show_no_message), ShadowToast.getTextOfLatestToast());

        // The first back press only warns with a toast and keeps the screen open. The second
        // press, sent right after, finishes it.
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(login.getString(R.string.two_keyDown), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(login.isFinishing());
    }

    @Test
    public void safeLogoutReturnsToLogin() {
        GuideMenuNewActivity home = logIn("lina", "123456");
        ((GridView) home.findViewById(R.id.gv_common)).getChildAt(3).performClick();
        // The fourth tile (index 3) must start PersonHomepageActivity. The started helper checks
        // this, and open builds the screen from that intent.
        PersonHomepageActivity page = open(PersonHomepageActivity.class, started(home, PersonHomepageActivity.class.getName()));
        page.findViewById(R.id.btn_logout).performClick();
        started(page, LoginActivity.class.getName());
        // Logout must finish both the homepage and the home menu below it, not only the current
        // screen.
        assertTrue(home.isFinishing() && page.isFinishing());
        // The default of true makes this check fail if the flag is missing, so logout has to write
        // login as false.
        assertFalse(page.getSharedPreferences("current_user", Context.MODE_PRIVATE).getBoolean("login", true));
    }

    /**
     * Reads the current text of an input field. The tests use it to see what a fresh launch
     * restored.
     */
    private static String text(LoginActivity login, int id) {
        return ((EditText) login.findViewById(id)).getText().toString();
    }
}
