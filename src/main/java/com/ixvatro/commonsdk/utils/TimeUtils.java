/*
 * Converts between server date strings, timestamps and display text. Every string input goes
 * through parse, which treats digits as a timestamp and otherwise matches one date-time pattern
 * and reads it in the zone the string names. long inputs go through normalize instead. Results are
 * shown with format, in the device's default zone and locale, or through relative for list-style
 * ages. Durations take a separate path that formats in UTC, so the zone offset never leaks into
 * the length.
 */
package com.ixvatro.commonsdk.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 时间工具。服务端日期为 UTC 字符串，例如 "2019-08-12T03:21:33.000Z"；也接受带时区偏移
 * ("+08:00")、空格分隔、不带毫秒的写法，不带时区的按 UTC 处理。纯数字按时间戳处理，
 * 不超过 10 位为秒，否则为毫秒。显示一律用本地时区。
 */
public class TimeUtils {

    private static final String UTC_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    private static final Pattern DIGITS = Pattern.compile("^\\d+$");
    /**
     * Groups 1–3 are the date, 4–6 the time with optional seconds, 7 the fraction and 8 the zone.
     * The whole time part is optional, so "2019-08-12" alone matches and is read as midnight.
     */
    private static final Pattern DATE_TIME = Pattern.compile("^(\\d{4})-(\\d{1,2})-(\\d{1,2})"
            + "(?:[T ](\\d{1,2}):(\\d{1,2})(?::(\\d{1,2}))?(?:\\.(\\d{1,9}))?)?\\s*(Z|[+-]\\d{2}:?\\d{2})?$");

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private TimeUtils() {
    }

    /**
     * UTC 字符串转毫秒时间戳。纯数字原样返回(不做秒到毫秒的换算，由调用方处理)，
     * null 或无法解析时返回 0
     */
    public static long utc2Long(String utc) {
        // Digits are returned before parse so they are not scaled: "1565580093" stays 1565580093,
        // while parse would give 1565580093000. A number too large for a long gives 0.
        if (utc != null && DIGITS.matcher(utc.trim()).matches()) {
            try {
                return Long.parseLong(utc.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        Long millis = parse(utc);
        return millis == null ? 0 : millis;
    }

    /**
     * UTC 字符串按 pattern 格式化为本地时间，例如 pattern 为 "yyyy-MM-dd HH:mm" 时
     * "2019-08-12T03:21:33.000Z" 在东八区为 "2019-08-12 11:21"；无法解析时返回 ""
     */
    public static String utc2Local(String utc, String pattern) {
        Long millis = parse(utc);
        return millis == null ? "" : format(pattern, millis);
    }

    /**
     * 毫秒时间戳转 UTC 字符串，格式 "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
     */
    public static String getUtcTime(long millis) {
        // Locale.US keeps the digits ASCII whatever the device language. The zone is forced to UTC
        // to match the literal Z.
        SimpleDateFormat sdf = new SimpleDateFormat(UTC_PATTERN, Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date(millis));
    }

    /**
     * 新闻列表时间：1 分钟内 "刚刚"，1 小时内 "x分钟前"，24 小时内 "x小时前"，
     * 今年内 "MM-dd"，更早 "yyyy-MM-dd"；无法解析时返回 ""
     */
    public static String getNewsTime(String date) {
        Long millis = parse(date);
        return millis == null ? "" : relative(millis);
    }

    /**
     * 时间戳(秒或毫秒)按 getNewsTime 的规则显示
     */
    public static String JustTimeFormat(long time) {
        return relative(normalize(time));
    }

    /**
     * 直播开始时间，例如 "08-12 11:21 开始"；无法解析时返回 ""
     */
    public static String getLiveTime(String liveTime) {
        Long millis = parse(liveTime);
        return millis == null ? "" : format("MM-dd HH:mm", millis) + " 开始";
    }

    /**
     * 问政(threads)日期，格式 "yyyy-MM-dd HH:mm"；无法解析时返回 ""
     */
    public static String getAskTime(String date) {
        return utc2Local(date, "yyyy-MM-dd HH:mm");
    }

    /**
     * 时间戳(秒或毫秒)格式化为 "yyyy-MM-dd HH:mm"
     */
    public static String getDateToString(long time) {
        return format("yyyy-MM-dd HH:mm", normalize(time));
    }

    /**
     * 视频时长，seconds 为秒数(可带小数)，按 pattern 显示，例如 "mm:ss" 时 125 为 "02:05"；
     * 满 1 小时且 pattern 不含小时时前面补 "HH:"。已含 ":" 的原样返回，无法解析时返回 ""
     */
    public static String formatMediaTime(String pattern, String seconds) {
        return formatDuration(pattern, seconds);
    }

    /**
     * 音频时长，规则同 formatMediaTime；"null" 等非数字返回 ""
     */
    public static String formatAudioTime(String pattern, String seconds) {
        return formatDuration(pattern, seconds);
    }

    private static String formatDuration(String pattern, String seconds) {
        if (seconds == null) {
            return "";
        }
        String value = seconds.trim();
        if (value.contains(":")) {
            return value;
        }
        long millis;
        try {
            // Fractions survive as whole milliseconds: "125.6" becomes 125600 ms. Text such as
            // "null" or "" throws here and gives "".
            millis = (long) (Double.parseDouble(value) * 1000);
        } catch (NumberFormatException e) {
            return "";
        }
        if (millis < 0) {
            return "";
        }
        // With "mm:ss", 3725 seconds is 3725000 ms, which is at least an hour, so the pattern
        // becomes "HH:mm:ss" and the result is "01:02:05". Without HH the minute field would wrap,
        // and the same value would show as "02:05".
        if (millis >= HOUR && !pattern.contains("H")) {
            pattern = "HH:" + pattern;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
        // UTC keeps the epoch offset at zero, so the length is not shifted by the device's zone.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date(millis));
    }

    private static String relative(long millis) {
        // A negative diff means the time is in the future.
        long diff = System.currentTimeMillis() - millis;
        // Anything within one minute either way is "刚刚". A time more than a minute ahead skips
        // both "ago" branches and falls through to a date.
        if (diff >= -MINUTE && diff < MINUTE) {
            return "刚刚";
        } else if (diff > 0 && diff < HOUR) {
            // Integer division truncates: 150000 ms gives "2分钟前", and 3.5 hours gives "3小时前".
            return diff / MINUTE + "分钟前";
        } else if (diff > 0 && diff < DAY) {
            return diff / HOUR + "小时前";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        // Both years are read in the device's zone, so only the year decides between "MM-dd" and
        // "yyyy-MM-dd" once the time is at least a day old.
        boolean sameYear = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
        return format(sameYear ? "MM-dd" : "yyyy-MM-dd", millis);
    }

    /**
     * A time in seconds or milliseconds as "yyyy-MM-dd HH:mm".
     */
    public static String format(long time) {
        return format("yyyy-MM-dd HH:mm", normalize(time));
    }

    /**
     * A time in seconds or milliseconds shown relative to now (just now, minutes, hours ago), as a
     * date when older.
     */
    public static String getTimeDisplay(long time) {
        return relative(normalize(time));
    }

    /**
     * The older version's date and time of a number of seconds (or milliseconds).
     */
    public static String getFormatNumTime(long time) {
        return format(time);
    }

    /**
     * The older version's live start time of a number of seconds (or milliseconds), "MM-dd HH:mm".
     */
    public static String getFormatNumTimeForLive(long time) {
        return format("MM-dd HH:mm", normalize(time));
    }

    /**
     * The older version's audio length of a number of seconds, "mm:ss".
     */
    public static String getUITime2(String seconds) {
        return formatDuration("mm:ss", seconds);
    }

    /**
     * Today as "yyyy-MM-dd" (the older version's paper date).
     */
    public static String getCurrentDate() {
        return format("yyyy-MM-dd", System.currentTimeMillis());
    }

    /**
     * date read with pattern from and written with pattern to; date itself when it does not parse.
     */
    public static String getFormatDate(String date, String from, String to) {
        try {
            // Both patterns use the default locale. Any failure, including a null date, returns
            // the input unchanged.
            return format(to, new SimpleDateFormat(from, Locale.getDefault()).parse(date).getTime());
        } catch (Exception e) {
            return date;
        }
    }

    public static String date2String(Date date, String pattern) {
        // date must not be null.
        return format(pattern, date.getTime());
    }

    private static String format(String pattern, long millis) {
        // A new SimpleDateFormat is made on each call, because the class keeps mutable state and
        // must not be shared between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    private static long normalize(long time) {
        // Values below 100000000000 are taken as seconds: 1565580093 becomes 1565580093000, while
        // a millisecond value passes through unchanged.
        return time < 100000000000L ? time * 1000 : time;
    }

    /**
     * 解析为毫秒时间戳，失败返回 null
     */
    private static Long parse(String date) {
        if (date == null) {
            return null;
        }
        String value = date.trim();
        if (DIGITS.matcher(value).matches()) {
            try {
                long time = Long.parseLong(value);
                // Here the test is the digit count. Up to ten digits are seconds and longer values
                // are milliseconds; more digits than a long can hold give null.
                return value.length() <= 10 ? time * 1000 : time;
            } catch (NumberFormatException e) {
                return null;
            }
        }
        Matcher m = DATE_TIME.matcher(value);
        if (!m.matches()) {
            return null;
        }
        String zone = m.group(8);
        TimeZone tz;
        if (zone == null || "Z".equals(zone)) {
            tz = TimeZone.getTimeZone("UTC");
        } else {
            // A zone such as "+0800" gets its colon added as "+08" + ":" + "00", so TimeZone
            // receives "GMT+08:00".
            tz = TimeZone.getTimeZone("GMT" + (zone.contains(":") ? zone : zone.substring(0, 3) + ":" + zone.substring(3)));
        }
        Calendar cal = Calendar.getInstance(tz);
        // clear resets every field, so the current time's milliseconds don't leak into the result
        // and missing time parts become zero.
        cal.clear();
        // Calendar months are zero-based, hence the minus one. toInt turns an absent hour, minute
        // or second into 0.
        cal.set(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)) - 1, Integer.parseInt(m.group(3)),
                toInt(m.group(4)), toInt(m.group(5)), toInt(m.group(6)));
        String fraction = m.group(7);
        if (fraction != null) {
            // The fraction is padded and cut to three digits: ".5" gives 500 ms and ".123456"
            // gives 123.
            cal.set(Calendar.MILLISECOND, Integer.parseInt((fraction + "00").substring(0, 3)));
        }
        return cal.getTimeInMillis();
    }

    private static int toInt(String s) {
        return s == null ? 0 : Integer.parseInt(s);
    }
}
