/*
 * Every overload funnels into the full openDetail. It picks a router path from the type string,
 * fills a Bundle of extras and asks RouterHelper to open that path. The optional callback hears
 * only about success. Shorter overloads pass empty strings for every extra they do not take, so
 * the non-link screens always receive every key, possibly empty.
 */
package com.ixvatro.commonbusiness.dispatch;

import android.content.Context;
import android.os.Bundle;

import com.ixvatro.router.RouterHelper;
import com.ixvatro.router.callback.RouterCallBack;

/**
 * Opens a piece of content on the screen its type calls for: a link in the in-app browser, a
 * subject or theme on its topic page, a live item in its live room, an audio subject on its audio
 * page, and anything else (articles, pictures, videos) on the common detail page.
 */
public class DispatchContentHelper {

    /**
     * Plain open with no title, recommendation data, paper name or source.
     */
    public static void openDetail(Context context, String articleId, String type, String sysCode,
                                  String categoryId, String url, DispatchCallback callback) {
        openDetail(context, articleId, type, sysCode, categoryId, url, "", "", "", "", "", callback);
    }

    /**
     * Only the paper name is added; the title stays empty.
     */
    public static void openDetail(Context context, String articleId, String type, String sysCode,
                                  String categoryId, String url, String paperName, DispatchCallback callback) {
        openDetail(context, articleId, type, sysCode, categoryId, url, "", "", "", paperName, "", callback);
    }

    /**
     * Here the callback comes before source, unlike the full form, so arguments must follow this
     * overload's own order.
     */
    public static void openDetail(Context context, String articleId, String type, String sysCode,
                                  String categoryId, String url, String title, DispatchCallback callback,
                                  String source) {
        openDetail(context, articleId, type, sysCode, categoryId, url, title, "", "", "", source, callback);
    }

    /**
     * For recommended content: the request id and view type are passed through to the target
     * screen.
     */
    public static void openDetailRec(Context context, String articleId, String type, String sysCode,
                                     String categoryId, String url, String requestId, String viewType,
                                     DispatchCallback callback) {
        openDetail(context, articleId, type, sysCode, categoryId, url, "", requestId, viewType, "", "", callback);
    }

    /**
     * The full form: title, paper name and source travel to the detail screen with the
     * recommendation's request id and view type.
     */
    public static void openDetail(Context context, String articleId, String type, String sysCode,
                                  String categoryId, String url, String title, String requestId,
                                  String viewType, String paperName, String source,
                                  final DispatchCallback callback) {
        // Filled per type below. A null type matches no case and falls through to the common
        // detail page.
        Bundle bundle = new Bundle();
        String path;
        // Type matching is exact and case-sensitive. A link gets only its url, none of the article
        // extras.
        if ("link".equals(type)) {
            path = RouterHelper.DETAIL_LINK;
            bundle.putString("url", url);
        } else {
            // Subjects and themes share the topic page.
            if ("subject".equals(type) || "theme".equals(type)) {
                path = RouterHelper.NEWS_TOPIC;
            } else if ("live".equals(type)) {
                path = RouterHelper.LIVE_DETAIL;
            } else if ("audio_subject".equals(type)) {
                path = RouterHelper.NEWS_AUDIO_SUBJECT;
            } else {
                path = RouterHelper.DETAIL_COMMON;
            }
            bundle.putString("articleId", articleId);
            bundle.putString("type", type);
            bundle.putString("sysCode", sysCode);
            bundle.putString("categoryId", categoryId);
            bundle.putString("url", url);
            // The request id travels under the key rec_requestid, not requestId, so the receiving
            // screen must read that key.
            bundle.putString("rec_requestid", requestId);
            bundle.putString("viewType", viewType);
            bundle.putString("title", title);
            bundle.putString("paperName", paperName);
            bundle.putString("source", source);
        }
        // The callback runs only when the router reports success. A failed route ends without
        // notice, and a null callback is allowed.
        RouterHelper.open(context, path, bundle, new RouterCallBack() {
            @Override
            public void onRouterSuccess(String message) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onRouterFailed(Throwable mException) {
            }
        });
    }

    /**
     * Success-only callback; it has no failure method.
     */
    public interface DispatchCallback {
        void onSuccess();
    }
}
