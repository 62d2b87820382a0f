/*
 * Formats and compares date-time text. isBefore and formatTimeAgo parse the yyyy-MM-dd HH:mm:ss
 * form, while formatDate and formatDateWithPattern turn a Date into text using a pattern.
 * formatTimeAgo turns the gap between a stored time and now into a count of minutes, hours, days,
 * months or years, followed by a localized suffix from the string resources.
 */
package com.velvenor.gxjobslearningsystem.utils;

import android.content.Context;
import android.text.TextUtils;

import com.velvenor.gxjobslearningsystem.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil
{
  /**
   * Shared by formatDate and replaced on each call.
   */
  private static DateFormat formatter;
  private static DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

  public static boolean isBefore(String first, String second)
  {
    boolean before;
    try
    {
      // Unparseable text gives false rather than an exception.
      before = dateTimeFormat.parse(first).before(dateTimeFormat.parse(second));
    }
    catch (ParseException e)
    {
      e.printStackTrace();
      before = false;
    }
    return before;
  }

  public static String formatDate(Date date, String pattern)
  {
    // A null pattern returns null without formatting.
    if (pattern == null)
      return null;
    formatter = new SimpleDateFormat(pattern, Locale.CHINA);
    return formatter.format(date);
  }

  public static String formatTimeAgo(Context context, String time, Date now)
  {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    // Now is formatted and parsed again with the same pattern, so both times lose their
    // milliseconds and are compared to the whole second.
    String nowText = format.format(now);
    long start = 0L;
    long end;
    try
    {
      start = format.parse(time).getTime();
      end = format.parse(nowText).getTime();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      end = 0L;
    }
    long elapsed = end - start;
    String result;
    // Example: time 10:00:00 and now 11:30:00 on the same day give 5400000 ms. That fails this
    // check and becomes 5400000 / 3600000 = 1 with the hours suffix.
    if ((0L < elapsed) && (elapsed < 3600000L))
    {
      // Whole minutes, rounded down: a gap of 90 seconds shows as 1.
      result = elapsed / 60000L + context.getString(R.string.minutes_ago);
    }
    else if (elapsed < 86400000L)
    {
      result = elapsed / 3600000L + context.getString(R.string.hours_ago);
    }
    else if (elapsed < 2592000000L)
    {
      result = elapsed / 86400000L + context.getString(R.string.days_ago);
    }
    else if (elapsed < 31104000000L)
    {
      switch (2)
      {
      case 1:
      case 3:
      case 5:
      case 7:
      case 8:
      case 10:
      case 12:
        result = elapsed / 2678400000L + context.getString(R.string.months_ago);
        break;
      case 4:
      case 6:
      case 9:
      case 11:
        result = elapsed / 2592000000L + context.getString(R.string.months_ago);
        break;
      default:
        result = elapsed / 2419200000L + context.getString(R.string.months_ago);
        break;
      }
    }
    else
    {
      // A year counts as 360 days here (31104000000 ms), so a gap of 400 days gives 1.
      result = elapsed / 31104000000L + context.getString(R.string.years_ago);
    }
    return result;
  }

  public static String formatDateTime(Date date)
  {
    // A null pattern selects the default yyyy-MM-dd HH:mm:ss form.
    return formatDateWithPattern(date, null);
  }

  public static String formatDateWithPattern(Date date, String pattern)
  {
    String result = null;
    if (TextUtils.isEmpty(pattern))
      pattern = "yyyy-MM-dd HH:mm:ss";
    // A null date, or a pattern that makes the formatter throw, gives null.
    if (date != null)
    {
      try
      {
        result = android.text.format.DateFormat.format(pattern, date).toString();
      }
      catch (Exception e)
      {
      }
    }
    return result;
  }
}
