// Stand-in for RxErrorHandler's listener interface (the library is not served here): only what
// the app calls.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable t);
}
