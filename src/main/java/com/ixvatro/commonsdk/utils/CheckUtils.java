/*
 * Static checks for empty strings and collections, for mainland mobile numbers, and for whether a
 * stored time has aged past a named period.
 */
package com.ixvatro.commonsdk.utils;

import java.util.Collection;
import java.util.regex.Pattern;

/**
 * 判空与格式校验
 */
public class CheckUtils {

    /**
     * 大陆手机号：1 开头，第二位 3-9，共 11 位数字
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    private CheckUtils() {
    }

    /**
     * null 或长度为 0
     */
    public static boolean isEmptyStr(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNoEmptyStr(String str) {
        return !isEmptyStr(str);
    }

    /**
     * null 或没有元素
     */
    public static boolean isEmptyList(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNoEmptyList(Collection<?> list) {
        return !isEmptyList(list);
    }

    /**
     * 是否为 11 位大陆手机号，例如 "13812345678"；null 返回 false
     */
    public static boolean isPhoneNumber(String phone) {
        // matches needs the whole string to fit, so "12812345678" fails on its second digit and "
        // 13812345678" on its leading space.
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * 距 time(毫秒)是否已超过 period："ten_minute"、"one_hour"、"six_hour"；其他 period 总是超时
     */
    public static boolean isTimeOut(long time, String period) {
        // With period "ten_minute" and a time exactly 600000 ms ago, the span is 600000 and the
        // result is true, since the check is >=.
        long span = "ten_minute".equals(period) ? 10 * 60 * 1000L
                : "one_hour".equals(period) ? 60 * 60 * 1000L
                : "six_hour".equals(period) ? 6 * 60 * 60 * 1000L : 0;
        // With a span of 0, a time later than now still gives false.
        return System.currentTimeMillis() - time >= span;
    }
}
