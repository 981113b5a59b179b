/*
 * Receives errors routed to the response error handler and logs only their message as a warning
 * under the "Catch-Error" Timber tag.
 */
package com.ixvatro.commonsdk.core;

import android.content.Context;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import timber.log.Timber;

public class ResponseErrorListenerImpl implements ResponseErrorListener {

    @Override
    public void handleResponseError(Context context, Throwable t) {

        Timber.tag("Catch-Error").w(t.getMessage());
    }
}
