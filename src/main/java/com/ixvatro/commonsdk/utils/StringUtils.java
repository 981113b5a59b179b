/*
 * Small string helpers for input checks, URL encoding, asset text and search results. Search text
 * arrives with each hit wrapped in em tags. highlightText turns those tags into red font tags for
 * HTML display, and removeHighlightText strips them; both make one pass with the open pattern and
 * then one with the close pattern. The other helpers are independent, and most of them return an
 * empty string for null.
 */
package com.ixvatro.commonsdk.utils;

import android.content.Context;

import com.ixvatro.arms.utils.MD5Util;
import com.ixvatro.arms.utils.MLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Pattern;

/**
 * 字符串处理：去空白、URL 编码、搜索关键字高亮
 */
public class StringUtils {

    /**
     * 服务端用 <em> 标签标出命中的关键字，例如 "全国<em>人大</em>会议"
     */
    private static final Pattern EM_OPEN = Pattern.compile("<em[^>]*>", Pattern.CASE_INSENSITIVE);
    /**
     * The open pattern also accepts tags with attributes, such as <em class="k">, in either case.
     * The close tag must be exactly </em>, though its case may vary.
     */
    private static final Pattern EM_CLOSE = Pattern.compile("</em>", Pattern.CASE_INSENSITIVE);
    /**
     * Replacing with these turns "全国<em>人大</em>会议" into "全国<font color='#E60012'>人大</font>会议".
     */
    private static final String HIGHLIGHT_OPEN = "<font color='#E60012'>";
    private static final String HIGHLIGHT_CLOSE = "</font>";

    /**
     * 任意位置的空白字符，含全角空格和不换行空格
     */
    private static final Pattern BLANK = Pattern.compile("[\\s\\u3000\\u00A0]+");

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /**
     * Any six to sixteen non-blank characters, so "abc123" passes and "abc 123" fails on the
     * space.
     */
    private static final Pattern PASSWORD = Pattern.compile("^\\S{6,16}$");

    /**
     * No instances; every member is static.
     */
    private StringUtils() {
    }

    /**
     * 去掉所有空白字符(不只是首尾)，例如 "138 1234 5678" 变为 "13812345678"；null 返回 ""
     */
    public static String trim(String str) {
        if (str == null) {
            return "";
        }
        return BLANK.matcher(str).replaceAll("");
    }

    /**
     * 按 UTF-8 做 URL 编码，空格编码为 "+"；null 返回 ""
     */
    public static String encodeURL(String str) {
        if (str == null) {
            return "";
        }
        // Every Java platform supports UTF-8, so this catch only satisfies the checked exception.
        // If it ever ran, it would return the input unencoded.
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            MLog.printStackTrace(e);
            return str;
        }
    }

    /**
     * 把 <em>关键字</em> 换成红色 font 标签，供 Html.fromHtml 显示；null 或空串原样返回
     */
    public static String highlightText(String text) {
        if (text == null || text.length() == 0) {
            return text;
        }
        String result = EM_OPEN.matcher(text).replaceAll(HIGHLIGHT_OPEN);
        return EM_CLOSE.matcher(result).replaceAll(HIGHLIGHT_CLOSE);
    }

    /**
     * 去掉 <em> 高亮标签，只留纯文本；null 或空串原样返回
     */
    public static String removeHighlightText(String text) {
        if (text == null || text.length() == 0) {
            return text;
        }
        String result = EM_OPEN.matcher(text).replaceAll("");
        return EM_CLOSE.matcher(result).replaceAll("");
    }

    /**
     * 按 charset 做 URL 编码；null 返回 ""
     */
    public static String encodeURL(String str, String charset) {
        if (str == null) {
            return "";
        }
        try {
            // An unknown charset name is logged, and the input comes back unencoded instead of the
            // call failing.
            return URLEncoder.encode(str, charset);
        } catch (UnsupportedEncodingException e) {
            MLog.printStackTrace(e);
            return str;
        }
    }

    public static boolean isEmailRight(String email) {
        // Null gives false without reaching the pattern.
        return email != null && EMAIL.matcher(email).matches();
    }

    public static boolean isPhoneRight(String phone) {
        return CheckUtils.isPhoneNumber(phone);
    }

    /**
     * 密码为 6 到 16 位非空白字符
     */
    public static boolean isPasswordRight(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * 两次输入的密码一致且不为空
     */
    public static boolean isRePasswordRight(String password, String rePassword) {
        // equals is exact, so case and any surrounding spaces must match as well.
        return CheckUtils.isNoEmptyStr(password) && password.equals(rePassword);
    }

    /**
     * assets 中文本文件的内容(UTF-8)；读取失败时为 ""
     */
    public static String readFromAssets(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop. The
            // try-with-resources closes the asset stream even when reading fails.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // All bytes are decoded at once, so a multi-byte character split across two buffer
            // reads is still joined correctly.
            return out.toString("UTF-8");
        } catch (IOException e) {
            MLog.printStackTrace(e);
            return "";
        }
    }

    public static String getMD5Str(String str) {
        return MD5Util.getMD5(str);
    }

    public static void copyText(Context context, String text) {
        CommonUtils.copy(context, text);
    }

    /**
     * A question's text as the ask API takes it: trimmed, with its line breaks as spaces.
     */
    public static String replaceAskContent(String str) {
        // Each run of CR and LF characters becomes one space: "a\r\n\r\nb " gives "a b".
        return str == null ? "" : str.replaceAll("[\\r\\n]+", " ").trim();
    }
}
