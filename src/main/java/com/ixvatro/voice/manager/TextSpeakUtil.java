/*
 * Turns article HTML into plain text for speech. getSpeakText returns null or empty input
 * unchanged and otherwise calls Html2Text. Html2Text removes script and style blocks together with
 * their contents, then tags, then a trailing unclosed tag, and finally deletes a few entity
 * fragments.
 */
package com.ixvatro.voice.manager;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class TextSpeakUtil {
    public static String getSpeakText(String content) {
        if(TextUtils.isEmpty(content)) {
            return content;
        }
        content = Html2Text(content);
        return content;
    }

    public static String Html2Text(String inputString) {
        String htmlStr = inputString; //含html标签的字符串
        String textStr ="";
        java.util.regex.Pattern p_script;
        java.util.regex.Matcher m_script;
        java.util.regex.Pattern p_style;
        java.util.regex.Matcher m_style;
        java.util.regex.Pattern p_html;
        java.util.regex.Matcher m_html;

        try {
            // Plain substring removal, so "nbsp" also takes out those letters inside ordinary
            // words. "&nbsp" is listed but is already gone after "nbsp" runs.
            String[] replaceStrings = {"nbsp", "&nbsp", "&ldquo;", "&rdquo;", "&quot", "&amp"};
            String regEx_script = "<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?script[\\s]*?>"; //定义script的正则表达式
            String regEx_style = "<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?style[\\s]*?>"; //定义style的正则表达式
            String regEx_html = "<[^>]+>"; //定义HTML标签的正则表达式
            String regEx_html2 = "<[^>]+";

            // The order matters: script and style blocks go first, so the code inside them is
            // removed instead of being left behind as text once the surrounding tags are stripped.
            p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
            m_script = p_script.matcher(htmlStr);
            htmlStr = m_script.replaceAll(""); //过滤script标签

            p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
            m_style = p_style.matcher(htmlStr);
            htmlStr = m_style.replaceAll(""); //过滤style标签

            p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
            m_html = p_html.matcher(htmlStr);
            htmlStr = m_html.replaceAll(""); //过滤html标签


            // Catches a tag start with no closing bracket, such as a truncated "<img src=" at the
            // end. The first pass has already removed every "<" that had a ">" after it, so this
            // removes the fragment and everything after it.
            p_html = Pattern.compile(regEx_html2, Pattern.CASE_INSENSITIVE);
            m_html = p_html.matcher(htmlStr);
            htmlStr = m_html.replaceAll(""); //过滤html标签

            // Example: "<p>Hi<script>x()</script> there &amp;</p>" becomes "Hi there &amp;" here,
            // and then "Hi there ;" once the loop runs.
            textStr = htmlStr;

            for (int i = 0; i < replaceStrings.length; i++) {
                textStr = textStr.replace(replaceStrings[i], "");

            }

        } catch(Exception e) {
            System.err.println("Html2Text: " + e.getMessage());
            textStr = "";
        }


        return textStr;//返回文本字符串
    }

}
