/*
 * Receives the outcome of a share for a platform: success, cancel, or error with a message, plus
 * the shared content.
 */
package com.ixvatro.share;

public interface ShareCallBack  {

    public void onSuccess(String platform, IShare share);

    public void onCancel(String platform, IShare share);

    public void onError(String platform, String message, IShare share);
}
