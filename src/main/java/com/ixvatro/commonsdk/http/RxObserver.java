/*
 * Base RxJava observer that reduces any failure to an integer code handed to the subclass;
 * subscribe and completion do nothing.
 */
package com.ixvatro.commonsdk.http;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.rxcache.exception.RxCacheNullException;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.arms.utils.NetworkUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class RxObserver<T> implements  Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        MLog.printStackTrace(e);
        // An RxCache null result counts as an error only when the device is offline; while online,
        // no code is delivered at all. Every other throwable maps to CODE_NET_ERROR.
        if (e instanceof RxCacheNullException) {
            if (!NetworkUtils.isNetConnected(BaseApplication.getContext())) {
                onError(ApiException.CODE_NET_ERROR);
            }
        } else {
            onError(ApiException.CODE_NET_ERROR);
        }
    }

    /**
     * 子类重写该方法,处理错误码
     */
    public abstract void onError(int code);

}
