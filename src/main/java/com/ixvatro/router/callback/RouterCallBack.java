/*
 * Callback pair for a routed call: a string result on success, a throwable on failure.
 */
package com.ixvatro.router.callback;

public interface RouterCallBack {

    public void onRouterSuccess(String data);

    public void onRouterFailed(Throwable throwable);
}
