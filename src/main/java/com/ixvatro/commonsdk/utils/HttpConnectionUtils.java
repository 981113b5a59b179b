/*
 * Edits URL query strings as plain text without parsing them into a URI.
 */
package com.ixvatro.commonsdk.utils;

import android.text.TextUtils;

/**
 * URL helpers.
 */
public class HttpConnectionUtils {
    private HttpConnectionUtils() {
    }

    /**
     * url with its query parameter key set to value: replaced where it is already there, appended
     * otherwise. A fragment stays at the end.
     */
    public static String setUrlParameter(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        String fragment = "";
        int hash = url.indexOf('#');
        if (hash >= 0) {
            fragment = url.substring(hash);
            url = url.substring(0, hash);
        }
        int queryStart = url.indexOf('?');
        StringBuilder result = new StringBuilder(queryStart < 0 ? url : url.substring(0, queryStart));
        char separator = '?';
        if (queryStart >= 0) {
            for (String pair : url.substring(queryStart + 1).split("&")) {
                if (pair.isEmpty() || pair.equals(key) || pair.startsWith(key + "=")) {
                    continue;
                }
                result.append(separator).append(pair);
                separator = '&';
            }
        }
        // The new pair always goes last, and value is appended exactly as passed, with null
        // written as empty.
        result.append(separator).append(key).append('=').append(value == null ? "" : value);
        return result.append(fragment).toString();
    }
}
