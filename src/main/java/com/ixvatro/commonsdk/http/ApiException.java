/*
 * Holds the error code that RxObserver passes on for failed requests.
 */
package com.ixvatro.commonsdk.http;

public class ApiException {
    public static final int CODE_NET_ERROR = -1;
}
