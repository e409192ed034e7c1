/*
 * Static helpers that convert between strings, Date and Calendar values and epoch milliseconds
 * using SimpleDateFormat patterns. It also has getters for single calendar fields and a few labels
 * for the current time or a parsed date. Where a formatter or calendar is used, a new one is
 * created on each call, so none is shared between calls, and results follow the default time zone
 * and locale. Most parsing helpers print the stack trace on failure and return null, or 0 for the
 * millisecond variant, instead of throwing. Many overloads fall back to yyyy-MM-dd HH:mm:ss when
 * no pattern is given.
 */
package com.sylanix.lib_common.utils.sys;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间转换类
 */
public class DateUtil {
    /**
     * 日期格式常量
     */
    public static String FORMAT_YMD = "yyyy-MM-dd";
    public static String FORMAT_HM = "HH:mm";
    public static String FORMAT_YMDHM = "yyyy-MM-dd HH:mm";
    public static String FORMAT_MDHM = "MM-dd HH:mm";
    public static String FORMAT_YMDHMS = "yyyy-MM-dd HH:mm:ss";
    public static String FORMAT_FULL = "yyyy-MM-dd HH:mm:ss.S";
    public static String FORMAT_FULL_SN = "yyyyMMddHHmmssS";
    public static String FORMAT_Y = "yyyy";
    public static String FORMAT_FULL_CN = "yyyy年MM月dd日  HH时mm分ss秒SSS毫秒";
    public static String FORMAT_YMDHM_CN = "yyyy年MM月dd日 HH时mm分";
    public static String FORMAT_YMDH_CN = "yyyy年MM月dd日 HH时";
    public static String FORMAT_YMD_CN = "yyyy年MM月dd日";
    public static String FORMAT_YMDHMS_CN = "yyyy年MM月dd日  HH时mm分ss秒";
    /**
     * Default used by str2Date and date2Str when the pattern is null or empty; unlike the public
     * pattern fields above it is final.
     */
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    // --------------------------------------------------------------------------
    // String -> Date
    public static Date str2Date(String date_str) {
        return str2Date(date_str, null);
    }

    public static Date str2Date(String date_str, String pattern) {
        // Null or empty input returns null before any formatter is built; a null or empty pattern
        // falls back to FORMAT.
        if (date_str == null || date_str.length() == 0) {
            return null;
        }
        if (pattern == null || pattern.length() == 0) {
            pattern = FORMAT;
        }
        Date date = null;
        // Any exception is printed and turns into null. That covers a ParseException from the text
        // and an IllegalArgumentException from a malformed pattern.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            date = sdf.parse(date_str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static Calendar str2Calendar(String date_str) {
        return str2Calendar(date_str, null);
    }

    public static Calendar str2Calendar(String date_str, String pattern) {
        // Reuses str2Date, so empty input or a failed parse gives null instead of a Calendar.
        Date date = str2Date(date_str, pattern);
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    // --------------------------------------------------------------------------
    // Date -> String
    public static String date2Str(Calendar c) {
        return date2Str(c, null);
    }

    public static String date2Str(Calendar c, String pattern) {
        // A null calendar returns null; otherwise its time is formatted by date2Str(Date, String),
        // which also defaults an empty pattern.
        if (c == null) {
            return null;
        }
        return date2Str(c.getTime(), pattern);
    }

    public static String date2Str(Date d) {
        return date2Str(d, null);
    }

    public static String date2Str(Date d, String pattern) {
        if (d == null) {
            return null;
        }
        if (pattern == null || pattern.length() == 0) {
            pattern = FORMAT;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(d);
    }

    public static String getCurDateStr() {
        // Builds the text by hand rather than with a pattern. MONTH is zero-based, hence the +1.
        // No field is zero-padded, so 9 hours 5 minutes shows as 9:5, and the date and the time
        // are joined by '-' rather than a space.
        StringBuffer sb = new StringBuffer();
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        sb.append(c.get(Calendar.YEAR));
        sb.append("-");
        sb.append(c.get(Calendar.MONTH) + 1);
        sb.append("-");
        sb.append(c.get(Calendar.DAY_OF_MONTH));
        sb.append("-");
        sb.append(c.get(Calendar.HOUR_OF_DAY));
        sb.append(":");
        sb.append(c.get(Calendar.MINUTE));
        sb.append(":");
        sb.append(c.get(Calendar.SECOND));
        return sb.toString();
    }


    public static String getCurDateStr(String formatStyle) {
        // Uses the current calendar with the given pattern; a null or empty pattern gives the
        // default yyyy-MM-dd HH:mm:ss.
        return date2Str(Calendar.getInstance(), formatStyle);
    }

    public static Date strToDate(String dateStr) {
        // Parses through a ParsePosition, so unparsable text returns null without throwing or
        // printing anything.
        return new SimpleDateFormat("yyyy-MM-dd").parse(dateStr, new ParsePosition(0));
    }

    public static String getMillon(long time) {
        // DateFormat.format(Object) accepts a Number and treats it as epoch milliseconds, so the
        // raw long is formatted directly.
        return new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(time);
    }

    /**
     * @param milliSecond 毫秒
     */
    public static String getMillon(long milliSecond, String text) {
        return new SimpleDateFormat(text).format(milliSecond);
    }

    public static String getDay(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(time);
    }

    public static String getSMillon(long time) {
        return new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS").format(time);
    }

    /**
     * Adds the given number of months to the date.
     */
    public static Date addMonth(Date date, int month) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar.add carries into the year and clamps the day of month, so adding 1 month to the
        // 31st of January gives the last day of February. A negative count goes backwards.
        cal.add(Calendar.MONTH, month);
        date = cal.getTime();
        return date;
    }

    /**
     * Adds the given number of days to the date.
     */
    public static Date addDay(Date date, int day) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, day);
        date = cal.getTime();
        return date;
    }

    public static String getNextHour(String format, int hour) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = new Date();
        long currentTime = date.getTime();
        // The long literal keeps the product in long arithmetic; hour = 2 adds 7,200,000 ms, and a
        // negative hour gives an earlier time.
        long nextTime = currentTime + 3600 * 1000L * hour;
        date.setTime(nextTime);
        String dateString = sdf.format(date);
        return dateString;
    }

    public static String getTimeString() {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_FULL);
        Calendar calendar = Calendar.getInstance();

        return format.format(calendar.getTime());
    }

    public static long getTimeString(String date) {
        // Stays 0 when the text does not parse as yyyy-MM-dd.
        long milSecond = 0l;
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_YMD);
        try {
            Date mDate = format.parse(date);
            milSecond = mDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return milSecond;
    }

    public static int getYear(Date date) {
        // Uses a local calendar on each call, as the other getters here do.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    public static int getMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH is zero-based, so +1 gives 1 to 12.
        return calendar.get(Calendar.MONTH)+1;
    }

    public static int getDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DATE);
    }
    public static int getHour(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // HOUR_OF_DAY is the 24-hour field, 0 to 23.
        return calendar.get(Calendar.HOUR_OF_DAY);
    }
    public static String getFormatYear(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String pTime = null;
        try {
            // Round-trips through parse and format to rewrite the text as yyyy-MM-dd. The default
            // parser is lenient, so a day written as 5 comes back as 05 and month 13 rolls into
            // January of the next year. A failure leaves null.
            pTime = format.format(format.parse(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pTime;
    }

    public static int getMinute(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.MINUTE);
    }

    public static String getDatePattern() {
        // Returns the public FORMAT_YMDHMS field, which parse(String) and countDays(String) use as
        // their default.
        return FORMAT_YMDHMS;
    }

    public static int getSecond(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.SECOND);
    }

    public static Date parse(String strDate) {
        return parse(strDate, getDatePattern());
    }

    public static long getMillis(Date date) {
        // Gives the same value as date.getTime(), taken through a Calendar.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.getTimeInMillis();
    }

    public static int countDays(String date) {
        return countDays(date, getDatePattern());
    }

    /**
     * Parses the string with the given pattern, null if it cannot be parsed.
     */
    public static Date parse(String strDate, String pattern) {

        // Only ParseException is caught here; an invalid pattern throws from the constructor.
        SimpleDateFormat df = new SimpleDateFormat(pattern);

        try {
            return df.parse(strDate);

        } catch (ParseException e) {

            e.printStackTrace();

            return null;

        }

    }


    /**
     * Number of whole days from the given date until now.
     */
    public static int countDays(String date, String pattern) {

        // Now is read before the parse; an unparsable date returns 0.
        long t = Calendar.getInstance().getTime().getTime();
        Calendar c = Calendar.getInstance();
        Date parsed = parse(date, pattern);
        if (parsed == null) {
            return 0;
        }
        c.setTime(parsed);
        long t1 = c.getTime().getTime();
        // The difference is taken in whole seconds, cast to int, then divided down to days,
        // truncating toward zero. A date 36 hours ago gives 129600 / 3600 / 24 = 1, and a future
        // date gives zero or a negative count.
        return (int) (t / 1000 - t1 / 1000) / 3600 / 24;
    }


    /**
     * Formats a duration in milliseconds as minutes and seconds.
     */
    public static String timeParse(long ms) {

        // Rounds to the nearest whole second first, then splits into minutes and leftover seconds.
        // 125,600 ms rounds to 126 s, which gives 2 and 6, printed as 02 and 06, each followed by
        // its fixed suffix. Minutes are not capped at 60.
        String min = (Math.round(ms / 1000.0) / 60) + "";
        String sec = (Math.round(ms / 1000.0) % 60) + "";

        String time = "";
        if (Long.parseLong(min) < 10) {
            time += "0";
        }
        time += min + "\u5206";
        if (Long.parseLong(sec) < 10) {
            time += "0";
        }
        time += sec + "\u79d2";
        return time;
    }


    /**
     * Name of the current day of the week.
     */
    public static String getWeek() {
        Calendar c = Calendar.getInstance();
        int i = c.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 (SUNDAY) to 7 (SATURDAY), each mapped to its own fixed label;
        // the empty string after the switch is returned for any other value.
        switch (i) {
            case 1:
                return "\u661f\u671f\u65e5";

            case 2:
                return "\u661f\u671f\u4e00";

            case 3:
                return "\u661f\u671f\u4e8c";

            case 4:
                return "\u661f\u671f\u4e09";

            case 5:
                return "\u661f\u671f\u56db";

            case 6:
                return "\u661f\u671f\u4e94";

            case 7:
                return "\u661f\u671f\u516d";
        }
        return "";
    }


    /**
     * Day-of-week name of the given date.
     */
    public static String getWeek(String date) {

        // Parses with the default yyyy-MM-dd HH:mm:ss pattern, so date-only text fails and returns
        // an empty string. Otherwise "EEEE" gives the full weekday name in the default locale.
        Date Date = parse(date);
        if (Date == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTime(Date);
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE");
        return simpleDateformat.format(c.getTime());
    }

    public static String getWeekStr(String date) {
        String weekString = getWeek(date);
        // Replaces the digit strings 1 to 7 with the same labels getWeek() uses; any other text
        // from getWeek(String) is returned unchanged.
        if ("1".equals(weekString)) {
            weekString = "\u661f\u671f\u65e5";
        } else if ("2".equals(weekString)) {
            weekString = "\u661f\u671f\u4e00";
        } else if ("3".equals(weekString)) {
            weekString = "\u661f\u671f\u4e8c";
        } else if ("4".equals(weekString)) {
            weekString = "\u661f\u671f\u4e09";
        } else if ("5".equals(weekString)) {
            weekString = "\u661f\u671f\u56db";
        } else if ("6".equals(weekString)) {
            weekString = "\u661f\u671f\u4e94";
        } else if ("7".equals(weekString)) {
            weekString = "\u661f\u671f\u516d";
        }
        return weekString;
    }

    public static String getAmOrPm() {
        long time = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // AM_PM is 1 for Calendar.PM and 0 for Calendar.AM, each returning its own fixed label.
        if (calendar.get(Calendar.AM_PM) == 1) {
            return "\u4e0b\u5348";
        }
        return "\u4e0a\u5348";
    }

    public static String getAmOrPmStr(String date) {
        // Uses the same default full pattern as getWeek(String); unparsable text returns an empty
        // string.
        Date parsed = parse(date);
        if (parsed == null) {
            return "";
        }
        long time = getMillis(parsed);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        if (calendar.get(Calendar.AM_PM) == 1) {
            return "\u4e0b\u5348";
        }
        return "\u4e0a\u5348";
    }

    /**
     * @param time Str 09:00-09:30
     * @param cut  separator to split on
     */
    public static String[] splitTime(String time, String cut) {
        String[] tempTimeStr = null;
        if (!TextUtils.isEmpty(time)) {
            // String.split reads cut as a regular expression, so separators such as "." or "|"
            // need escaping. "09:00-09:30" split on "-" gives two elements. Null or empty text
            // returns null, not an empty array.
            tempTimeStr = time.split(cut);
        }
        return tempTimeStr;
    }

    /**
     * 获取date的当天00:00:00
     */
    public static String dayStart(Date date) {
        //date来自方法参数
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Hour, minute and second are cleared but milliseconds are not; the output pattern has no
        // milliseconds, so this does not show in the result.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        String result = date2Str(c, FORMAT_YMDHMS);
        return result;
    }


    /**
     * 获取date的当天23:59:59
     */
    public static String dayEnd(Date date) {
        Calendar fecha = Calendar.getInstance();
        fecha.setTime(date);
        // Sets 23:59:59 on the same day; as in dayStart, milliseconds are left as they were and do
        // not appear in the output.
        fecha.set(Calendar.HOUR_OF_DAY, 23);
        fecha.set(Calendar.MINUTE, 59);
        fecha.set(Calendar.SECOND, 59);
        String result = date2Str(fecha, FORMAT_YMDHMS);
        return result;
    }

    public static String getDayString(final String dateTimeStr) {
        // Returns the argument unchanged, null included.
        return dateTimeStr;
    }
}
