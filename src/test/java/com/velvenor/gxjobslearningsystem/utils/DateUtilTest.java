/*
 * Tests two DateUtil helpers under Robolectric. It checks that isBefore compares "yyyy-MM-dd
 * HH:mm:ss" strings strictly and returns false when a string can't be parsed. It also checks that
 * formatTimeAgo turns a gap from a fixed now into phrases built from the app's string resources.
 */
package com.velvenor.gxjobslearningsystem.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    /** The my-exams list lets a unified exam open only while now is before its end date. */
    @Test
    public void isBeforeDecidesTheExamWindow() {
        assertTrue(DateUtil.isBefore("2026-12-18 09:00:00", "2026-12-18 10:00:00"));
        // Equal instants give false, so the comparison is strict.
        assertFalse(DateUtil.isBefore("2026-12-18 10:00:00", "2026-12-18 10:00:00"));
        assertFalse(DateUtil.isBefore("2026-12-19 10:00:00", "2026-12-18 10:00:00"));
        // An unparseable end date yields false instead of throwing.
        assertFalse(DateUtil.isBefore(DateUtil.formatDateTime(new Date()), "not a date"));
    }

    /** The unit words come from the pinned numeric string ids. */
    @Test
    public void formatTimeAgoUsesThePinnedUnitStrings() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A fixed now keeps the expected phrases stable.
        Date now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-12-18 10:00:00");
        assertEquals("30分钟前", DateUtil.formatTimeAgo(context, "2026-12-18 09:30:00", now));
        // A 90-minute gap reads 1小时前, so part hours are dropped rather than rounded up.
        assertEquals("1小时前", DateUtil.formatTimeAgo(context, "2026-12-18 08:30:00", now));
        assertEquals("3天前", DateUtil.formatTimeAgo(context, "2026-12-15 10:00:00", now));
        // A gap of about 412 days still reads 1年前.
        assertEquals("1年前", DateUtil.formatTimeAgo(context, "2025-11-01 10:00:00", now));
    }
}
