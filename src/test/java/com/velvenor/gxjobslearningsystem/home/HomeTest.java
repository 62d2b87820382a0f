package com.velvenor.gxjobslearningsystem.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.velvenor.gxjobslearningsystem.AppTest;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.ui.CompanyWeiboActivity;
import com.velvenor.gxjobslearningsystem.ui.GuideMenuNewActivity;
import com.velvenor.gxjobslearningsystem.ui.MessagePagerActivity;
import com.velvenor.gxjobslearningsystem.ui.MyTestActivity;
import com.velvenor.gxjobslearningsystem.ui.PersonHomepageActivity;
import com.velvenor.gxjobslearningsystem.utils.LocationUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

import cn.jpush.android.api.JPushInterface;

/** Job 4: the home screen after login. */
public class HomeTest extends AppTest {

    @Test
    public void tilesTokenPushAndBackTwice() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Each test has a new application; the singleton would keep an earlier one's LocationManager.
        ReflectionHelpers.setStaticField(LocationUtil.class, "instance", null);
        GuideMenuNewActivity home = logIn("zhangwei", "123456");

        // The banner shows its first image.
        waitFor(() -> ((ImageView) ((ViewGroup) home.findViewById(R.id.id_learn_course_banner)).getChildAt(0)).getDrawable() != null);

        // The four tiles open my exams, company weibo, messages and the personal homepage.
        GridView tiles = home.findViewById(R.id.gv_common);
        Class<?>[] screens = {MyTestActivity.class, CompanyWeiboActivity.class, MessagePagerActivity.class, PersonHomepageActivity.class};
        for (int i = 0; i < screens.length; i++) {
            tiles.getChildAt(i).performClick();
            assertEquals(screens[i].getName(), next(home).getComponent().getClassName());
        }

        // The Aliyun upload token is fetched and kept for the user.
        waitFor(() -> !home.getSharedPreferences("current_user", Context.MODE_PRIVATE)
                .getString("ALiYunSecurityToken", "").isEmpty());

        // A location fix sends the job number as alias and the member code with the app's facts as
        // tags; a 6002 answer (JPush's timeout) tries the alias again a minute later.
        JPushInterface.nextCode = 6002;
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.8);
        fix.setLongitude(108.3);
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(JPushInterface.getAlias());
        assertTrue(JPushInterface.getTags().containsAll(Arrays.asList("M001", "android", "learn", "release", "1", "1.0")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals("GX1001", JPushInterface.getAlias());

        // Back once shows the hint, back again at once exits.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(home.getString(R.string.exit_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }
}
