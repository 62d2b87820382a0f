package com.velvenor.gxjobslearningsystem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.google.gson.JsonObject;
import com.velvenor.gxjobslearningsystem.common.ApiConst;
import com.velvenor.gxjobslearningsystem.common.RequestManager;
import com.velvenor.gxjobslearningsystem.ui.GuideMenuNewActivity;
import com.velvenor.gxjobslearningsystem.ui.LoginActivity;
import com.velvenor.gxjobslearningsystem.ui.TestActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * What the job tests share: the backend stand-in on a free local port, the app pointed at it
 * through ApiConst's server address, and waiting on the main looper for Volley and loopj answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static BackendServer server;

    @Before
    public void startBackend() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        ApiConst.serverPath = "http://127.0.0.1:" + server.getPort();
        // The host's network: background data on (Robolectric starts with it off), as on a device.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setBackgroundDataSetting(true);
    }

    /**
     * Each test is a new app process: FileProvider's roots are read again, and Volley's queue and
     * image loader start anew (ones left from an earlier test wait for hand-overs that never come).
     */
    @Before
    public void freshProcess() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        RequestQueue queue = ReflectionHelpers.getStaticField(RequestManager.class, "requestQueue");
        if (queue != null) {
            queue.stop();
        }
        ReflectionHelpers.setStaticField(RequestManager.class, "requestQueue", null);
        ReflectionHelpers.setStaticField(RequestManager.class, "imageLoader", null);
    }

    /** A row of the in-process backend's data, for a test to change (e.g. an exam's end date). */
    protected static JsonObject backendRow(String collection, String id) {
        Object store = ReflectionHelpers.getField(ReflectionHelpers.getField(server, "routes"), "store");
        return ReflectionHelpers.callInstanceMethod(store, "find", ClassParameter.from(String.class, collection),
                ClassParameter.from(String.class, "id"), ClassParameter.from(String.class, id));
    }

    /**
     * The in-process backend's sessions (cookie to user): a test clears them to end every session,
     * as a server restart does, and puts them back.
     */
    protected static Map<String, String> backendSessions() {
        return ReflectionHelpers.getField(ReflectionHelpers.getField(server, "routes"), "sessions");
    }

    /** Waits until Volley has delivered every answer it was waiting for. */
    protected static void waitForAnswers() {
        waitFor(() -> ((Set<?>) ReflectionHelpers.getField(RequestManager.getRequestQueue(), "mCurrentRequests")).isEmpty());
    }

    @AfterClass
    public static void stopBackend() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * Idles the main looper until the condition holds (answers come on it), at most thirty seconds.
     * A condition that throws (a screen still half built) counts as not yet holding.
     */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        Exception last = null;
        while (true) {
            try {
                if (condition.call()) {
                    break;
                }
            } catch (Exception e) {
                last = e;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out", last);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the launcher activity, as the app starts. */
    protected static LoginActivity launch() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Types the name and password on the login screen and taps the login button. */
    protected static void tapLogin(LoginActivity login, String username, String password) {
        ((EditText) login.findViewById(R.id.username_input)).setText(username);
        ((EditText) login.findViewById(R.id.password_input)).setText(password);
        login.findViewById(R.id.buttonLogin).performClick();
    }

    /** Logs in from the app's start and returns the home screen that the login opens. */
    protected static GuideMenuNewActivity logIn(String username, String password) {
        LoginActivity login = launch();
        tapLogin(login, username, password);
        Intent home = next(login);
        assertEquals(GuideMenuNewActivity.class.getName(), home.getComponent().getClassName());
        return open(GuideMenuNewActivity.class, home);
    }

    /**
     * Waits for the activity to start another and returns that intent, passing over the host's
     * permission requests (the update check asks for storage whenever its answer comes).
     */
    protected static Intent next(final Activity activity) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i = shadowOf(activity).getNextStartedActivity();
            if (i != null && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(i.getAction())) {
                found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits for the activity to start one with the class name or action, passing over others. */
    protected static Intent started(Activity activity, String classOrAction) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i = shadowOf(activity).getNextStartedActivity();
            if (i != null && (classOrAction.equals(i.getAction())
                    || i.getComponent() != null && classOrAction.equals(i.getComponent().getClassName()))) {
                found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** From the start: logs in, then turns develop mode on at the login screen and opens its settings. */
    protected static TestActivity openDevSettings() {
        logIn("zhangwei", "123456");
        LoginActivity login = launch();
        tapLogin(login, "#.dev", "");
        login.findViewById(R.id.tv_test).performClick();
        return open(TestActivity.class, next(login));
    }

    /** Builds and shows the activity an intent names, as the system would. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of the shown TextViews under view, one a line, as the user reads them. */
    protected static String shownText(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(shownText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Waits until the activity's screen shows text. */
    protected static void waitForText(final Activity activity, final String text) {
        waitFor(() -> shownText(activity.getWindow().getDecorView()).contains(text));
    }

    /**
     * Waits for the list (or grid) to show a row with text and taps it: the row's own listener,
     * else the list's.
     */
    protected static void tapRow(final AbsListView list, final String text) {
        waitFor(() -> rowShowing(list, text) >= 0);
        int i = rowShowing(list, text);
        View row = list.getChildAt(i);
        int position = list.getFirstVisiblePosition() + i;
        if (!row.hasOnClickListeners() || !row.performClick()) {
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int rowShowing(AbsListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shownText(list.getChildAt(i)).contains(text)) {
                return i;
            }
        }
        return -1;
    }
}
