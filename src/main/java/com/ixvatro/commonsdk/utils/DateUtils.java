/*
 * Returns midnight, local time, of the day that lies a given number of days before today.
 */
package com.ixvatro.commonsdk.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtils {

    private DateUtils() {
    }

    /**
     * days 天前那一天的 00:00:00.000(本地时区)，days 为 0 时是今天零点
     */
    public static Date getBeginDayOfSomeday(int days) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // The time fields are zeroed before the day shift, and the add rolls across month and year
        // ends. For example, days = 1 on March 1 gives midnight of the last day of February, and a
        // negative days gives a future day.
        cal.add(Calendar.DAY_OF_MONTH, -days);
        return cal.getTime();
    }
}
