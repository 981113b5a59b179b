/*
 * Callback pair for routed data: any object on success, a message string on failure.
 */
package com.ixvatro.router.callback;

public interface RouterDataCallBack {

    public void onSuccess(Object data);

    public void onFailed(String message);

}
