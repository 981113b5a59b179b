/*
 * Listener that ProgressRequestBody reports upload progress to, in percent from 0 to 100.
 */
package com.ixvatro.commonsdk.http.progress;

public interface ProgressCallbacks {
    void onProgressUpdate(float percent);

    void onFinish();

    void onError();
}
