/*
 * Builds the article page from the bundled index.html asset by replacing its placeholder tokens
 * with video markup, body HTML, a font-size id and an image flag. After loading, the same page is
 * changed in place by calling its JavaScript functions through a WebView. getVideoHtml makes
 * markup of the kind getReplaceContent accepts as videoContent.
 */
package com.cysabex.http;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.ixvatro.commonsdk.utils.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlUtils {
	/**
	 * Size ids for setTextSize and the FontSize token; the number is written as is into the page
	 * script.
	 */
	public static final int BIG_TEXT = 0;
	public static final int MIDDLE_TEXT = 1;
	public static final int SMALL_TEXT = 2;

	public static String getReplaceContent(Context context, String videoContent,
			String content, int size, boolean noImageMode) {
		String strHtml = StringUtils.readFromAssets(context, "index.html");
		if (videoContent != null) {
			strHtml = strHtml.replace("{!*VIDEO*!}", videoContent);
		} else {
			strHtml = strHtml.replace("{!*VIDEO*!}", "");
		}
		if (content != null) {
			strHtml = strHtml.replace("{!*CONTENT*!}", content);
		} else {
			strHtml = strHtml.replace("{!*CONTENT*!}", "");			
		}
		strHtml = strHtml.replace("{!*FontSize*!}", size+"");
		// The flag is inverted, so the page gets whether images are shown: noImageMode=false
		// writes "true".
		strHtml = strHtml.replace("{!*IMAGEMODE*!}", !noImageMode+"");

		return strHtml;
	}

	public static String getPartternConten(Context context, String content) {
		// Matches a whole img tag whose src value is in single or double quotes, and replaceAll
		// deletes those tags from the content. An img tag with an unquoted src does not match and
		// stays.
		String parten = "(<img\\s*[^>]*?src\\s*=\\s*['\"])([^\"']+)[\"']\\s*.*?>";
		Pattern p = Pattern.compile(parten);
		Matcher m = p.matcher(content);
		String data = m.replaceAll("");
		return data;
	}

	public static void setTextSize(WebView w, int id) {
		w.loadUrl("javascript:setFontSize(" + id + ")");
	}

	public static void setImgMode(WebView w, boolean flag) {
		w.loadUrl("javascript:setImg(" + flag + ")");
	}
	public static String getVideoHtml(String imgUrl){
		// imgUrl is HTML-escaped because it sits inside a single-quoted src attribute, and
		// String.valueOf turns a null URL into the text "null".
		String videoHtml = "<div id='videobox'><a href='#' onclick='window.video.playVideo()'><img class='ivideo' src='"+TextUtils.htmlEncode(String.valueOf(imgUrl))+"'><span></span></a></div>";
       return videoHtml;
	}
}
