package com.ixvatro.commonsdk.utils;

import com.ixvatro.arms.utils.MLog;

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
    private static final Pattern EM_CLOSE = Pattern.compile("</em>", Pattern.CASE_INSENSITIVE);
    private static final String HIGHLIGHT_OPEN = "<font color='#E60012'>";
    private static final String HIGHLIGHT_CLOSE = "</font>";

    /**
     * 任意位置的空白字符，含全角空格和不换行空格
     */
    private static final Pattern BLANK = Pattern.compile("[\\s\\u3000\\u00A0]+");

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
}
