/*
 * Turns a millisecond count, or a number of seconds given as text, into a time string; the String
 * overload converts to milliseconds and calls the long one.
 */
package com.ixvatro.music.utils;

import android.text.format.DateUtils;

import java.util.Locale;

/**
 * 时间格式化
 */
public class SystemUtils {

    /**
     * Formats milliseconds with a pattern holding "mm" and "ss", for example "mm:ss" and 65000
     * give "01:05". Minutes are not wrapped at an hour, so 3900000 gives "65:00".
     */
    public static String formatTime(String pattern, long milli) {
        // Whole minutes with no hour wrap; the int cast keeps the value in range for any realistic
        // track length.
        int m = (int) (milli / DateUtils.MINUTE_IN_MILLIS);
        // Seconds within the minute, from 0 to 59.
        int s = (int) ((milli / DateUtils.SECOND_IN_MILLIS) % 60);
        String mm = String.format(Locale.getDefault(), "%02d", m);
        String ss = String.format(Locale.getDefault(), "%02d", s);
        // Plain text replacement, so every "mm" and "ss" in the pattern is filled and other
        // characters stay as they are.
        return pattern.replace("mm", mm).replace("ss", ss);
    }

    /**
     * Formats the "times" value of a track, a number of seconds as text (decimals allowed), for
     * example "125" gives "02:05". A null or non-numeric value throws, which callers catch.
     */
    public static String formatTime(String pattern, String seconds) {
        // The fraction is cut off, not rounded: "125.9" gives 125900 ms, which is "02:05" for
        // "mm:ss".
        return formatTime(pattern, (long) (Double.parseDouble(seconds.trim()) * DateUtils.SECOND_IN_MILLIS));
    }
}
