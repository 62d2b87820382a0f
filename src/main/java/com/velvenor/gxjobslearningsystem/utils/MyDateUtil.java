/*
 * Converts between Date values and text, and computes day, week and month boundaries, all as
 * static helpers that need no setup or call order. Parsing uses SimpleDateFormat with
 * Locale.CHINA, while formatDateSafe and formatWithAndroid use android.text.format.DateFormat.
 * parseDate, parseDateFlexible, formatDateSafe and formatWithAndroid catch their failures and
 * return null or an empty string. getWeekEnd builds on getWeekStart, and both end in startOfDay or
 * endOfDay. Those two, like atHour, set hours, minutes and seconds but keep the input's
 * milliseconds.
 */
package com.velvenor.gxjobslearningsystem.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间处理
 */
public class MyDateUtil {
    /**
     * Reassigned by each formatDate call that has a non-null date and format; nothing else in this
     * class reads it.
     */
    private static DateFormat formatter;
    private static DateFormat defaultFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    /**
     * Returns null when the text does not match the pattern or either argument is null, since the
     * exception is caught and only printed.
     */
    public static Date parseDate(String dateStr, String format) {
        Date date = null;
        try {
            date = new SimpleDateFormat(format, Locale.CHINA).parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * @param date   日期
     * @param format 格式
     * @return 格式化的时间
     */
    @Deprecated
    public static String formatDate(Date date, String format) {
        String str = null;
        // A null date or format yields null rather than an empty string.
        if (format != null && date != null) {
            formatter = new SimpleDateFormat(format, Locale.CHINA);
            str = formatter.format(date);
        }
        return str;
    }


    /**
     * @param date date
     * @return "yyyy-MM-dd"
     */
    @Deprecated
    public static String formatDay(Date date) {
        return formatWithAndroid(date, "yyyy-MM-dd");
    }

    /**
     * 格式化日期时间
     * @param date date
     * @return "yyyy-MM-dd HH:mm:ss"
     */
    public static String formatDateTime(Date date) {
        // Passing null makes formatDateSafe use its default "yyyy-MM-dd HH:mm:ss" pattern.
        return formatDateSafe(date, null);
    }

    /**
     * 格式化时间
     * @param date date
     * @param formatPattern "yyyy-MM-dd HH:mm:ss"
     */
    public static String formatDateSafe(Date date, String formatPattern){
        String rtn = null;
        // Both null and "" fall back to the full date-time pattern.
        if (TextUtils.isEmpty(formatPattern)) {
            formatPattern = "yyyy-MM-dd HH:mm:ss";
        }
        try {
            // A null date returns null, and so does a formatting exception.
            if (date != null) {
                rtn = android.text.format.DateFormat.format(formatPattern, date).toString();
            }
        } catch (Exception e) {
        }
        return rtn;
    }

    /**
     * 解析各种时间
     * 日期时间格式1：yyyy-MM-dd HH:mm:ss
     * 日期时间格式2：yyyy-MM-dd HH:mm
     * 日期时间格式3：yyyy-MM-dd
     * 日期格式4：yyyy
     * @param dateStr dateStr
     * @return date
     */
    public static Date parseDateTime(String dateStr) {
        return parseDateFlexible(dateStr, null);
    }

    /**
     * 解析各种时间，默认转换格式，失败时候默认选择内置常用的几种
     * 日期时间格式1：yyyy-MM-dd HH:mm:ss
     * 日期时间格式2：yyyy-MM-dd HH:mm
     * 日期时间格式3：yyyy-MM-dd
     * 日期格式4：yyyy
     * @param dateString dateString
     * @return date
     */
    public static Date parseDateFlexible(String dateString, String defaultFormat){
        // A blank preferred pattern becomes the full date-time pattern, so the first fallback then
        // repeats the same attempt.
        if (MyStringUtil.isBlank(defaultFormat)){
            defaultFormat = "yyyy-MM-dd HH:mm:ss";
        }
        Date date = null;
        // Null, empty or whitespace-only text returns null without any parse attempt.
        if (MyStringUtil.isBlank(dateString)) {
            return date;
        }
        dateString = dateString.trim();
        // Patterns are tried from most to least detailed because DateFormat.parse(String) may
        // accept a matching prefix and ignore the rest. A day-only string fails the second, minute
        // and hour patterns for lack of a time part, and is taken by "yyyy-MM-dd" at midnight. In
        // the other order, "yyyy-MM-dd" would swallow a full date-time and drop its time.
        SimpleDateFormat sdfDefault = new SimpleDateFormat(defaultFormat, Locale.CHINA);
        try {
            date = sdfDefault.parse(dateString);
        } catch (Exception e) {
            try {
                SimpleDateFormat sdfDateTimeSecond = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                date = sdfDateTimeSecond.parse(dateString);
            } catch (Exception e2) {
                try {
                    SimpleDateFormat sdfDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    date = sdfDateTime.parse(dateString);
                } catch (Exception e3) {
                    try {
                        SimpleDateFormat sdfInsertDateTime = new SimpleDateFormat("yyyy-MM-dd HH", Locale.CHINA);
                        date = sdfInsertDateTime.parse(dateString);
                    } catch (Exception e4) {
                        try {
                            SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                            date = sdfDate.parse(dateString);
                        } catch (Exception e5) {
                            try {
                                SimpleDateFormat sdfYearMonth = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
                                date = sdfYearMonth.parse(dateString);
                            } catch (Exception e6) {
                                try {
                                    SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy", Locale.CHINA);
                                    date = sdfYear.parse(dateString);
                                } catch (Exception e7) {
                                    // Only when all seven attempts fail is a trace printed, and
                                    // date stays null.
                                    e7.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }
        return date;
    }

    /**
     * @param date date
     * @param formatPattern "yyyy-MM-dd HH:mm:ss"
     * @return 格式化的时间
     */
    @Deprecated
    public static String formatWithAndroid(Date date, String formatPattern) {
        // Starts as "" so a formatting exception yields an empty string, unlike formatDateSafe,
        // which yields null.
        String rtn = "";
        try {
            rtn = android.text.format.DateFormat.format(formatPattern, date).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rtn;
    }

    /**
     * set time in same day
     *
     * @param date date
     * @param hour hour
     * @return Date
     */
    public static Date atHour(Date date, int hour) {
        // A null date means now, so atHour(null, 9) gives 09:00:00 today with the current
        // milliseconds kept.
        if (date == null) {
            date = new Date();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar is lenient by default, so an hour outside 0 to 23 rolls over: atHour(d, 24)
        // gives 00:00:00 of the next day.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTime();
    }

    public static Date getWeekStart(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // With Monday as first day, a Sunday is first moved back to Saturday, so it counts as the
        // last day of the week begun six days earlier rather than as the start of the next one.
        if (cal.get(Calendar.DAY_OF_WEEK) == 1) {
            cal.add(Calendar.DATE, -1);
        }
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        int day = cal.get(Calendar.DAY_OF_WEEK);
        // Shifts by (2 - DAY_OF_WEEK): a Wednesday (4) moves 2 days back and a Saturday (7) moves
        // 5. A Sunday, already turned into Saturday, lands on the Monday six days before it.
        cal.add(Calendar.DATE, cal.getFirstDayOfWeek() - day);
        return MyDateUtil.startOfDay(cal.getTime());
    }

    public static Date getWeekEnd(Date date) {
        // Monday 00:00:00 plus six days, then end of day, gives Sunday 23:59:59 of the same week.
        date = MyDateUtil.getWeekStart(date);
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DATE, 6);
        return MyDateUtil.endOfDay(c.getTime());
    }

    /**
     * beforeCount 0 gives the first day of the current month and 1 that of the previous month.
     * Only "yyyy-MM-dd" is printed, so the time fields set below do not change the result.
     */
    public static String getFirstDayOfMonthBefore(int beforeCount) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -beforeCount);
        c.set(Calendar.DAY_OF_MONTH,c.getActualMinimum(Calendar.DAY_OF_MONTH));
        c.set(Calendar.HOUR_OF_DAY, 00); //小时
        c.set(Calendar.MINUTE, 00); //分
        c.set(Calendar.SECOND, 00); //秒
        return formatter.format(c.getTime());
    }

    /**
     * Null input returns null; otherwise the time becomes 23:59:59.
     */
    public static Date endOfDay(Date date){
        Date result = null;
        if (date != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.set(Calendar.HOUR_OF_DAY, 23);
            c.set(Calendar.MINUTE, 59);
            c.set(Calendar.SECOND, 59);
            result = c.getTime();
        }
        return result;
    }

    /**
     * Null input returns null; otherwise the time becomes 00:00:00.
     */
    public static Date startOfDay(Date date){
        Date result = null;
        if (date != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            result = c.getTime();
        }
        return result;
    }

    /**
     * Calendar.add clamps the day when the target month is shorter, so the 31st minus one month
     * still lands in that month. getActualMaximum then picks its last day, 28 to 31.
     */
    public static String getLastDayOfMonthBefore(int beforeCount) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -beforeCount);
        c.set(Calendar.DAY_OF_MONTH,c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return formatter.format(c.getTime());
    }

    @Deprecated
    public static String getLastMonthString(){
        Date date = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.MONTH, -1);
        Date dt = c.getTime();
        // Gives the date one month before now as "yyyy-MM-dd"; the date and format are never null
        // here, so formatDate returns text.
        return formatDate(dt, "yyyy-MM-dd");
    }

    public static Date getDateMonthsAgo(int agoCount) {
        Date date = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // A negative agoCount moves forward instead, and the time of day stays the current one.
        c.add(Calendar.MONTH, -agoCount);//得到前x月
        return c.getTime();
    }

    /**
     * 判断时间是否在时间段内
     * @param beginDate beginDate
     * @param endDate endDate
     * @param currentDate currentDate
     * @return 是否在时间段内
     */
    public static boolean isBetween(Date beginDate, Date endDate, Date currentDate) {
        // Both bounds are exclusive, so a currentDate equal to beginDate or endDate gives false.
        // Any null argument throws a NullPointerException.
        return currentDate.before(endDate) && currentDate.after(beginDate);
    }

    /**
     * @param date1 date
     * @param date2 date2
     * @return if two date is in a same day
     */
    public static boolean isSameDay(Date date1, Date date2){
        // Starts true and is cleared when either date is null or the year, month or day of month
        // differs. Fields come from the default time zone, so the same two instants can compare
        // differently in another zone.
        boolean isSameDay = true;

        if (date1 == null || date2 == null) {
            isSameDay = false;
        } else {
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(date1);

            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(date2);

            int dayOfMonth1 = calendar1.get(Calendar.DAY_OF_MONTH);
            int dayOfMonth2 = calendar2.get(Calendar.DAY_OF_MONTH);

            int year1 = calendar1.get(Calendar.YEAR);
            int year2 = calendar2.get(Calendar.YEAR);

            int month1 = calendar1.get(Calendar.MONTH);
            int month2 = calendar2.get(Calendar.MONTH);

            if (dayOfMonth1 != dayOfMonth2 || year1 != year2 || month1 != month2) {
                isSameDay = false;
            }
        }

        return isSameDay;
    }
}
