/*
 * Fetches navigation image settings from the server and caches the parsed payload in a
 * process-wide singleton. fetchNavImageData stores that payload and forwards the whole result to
 * the caller; the getters then read slices of the cached data. Every getter returns null until a
 * fetch has delivered data, and again after a failed fetch clears it.
 */
package com.ixvatro.main.utils;

import android.app.Application;

import com.ixvatro.commonbusiness.bean.NavImage;
import com.ixvatro.commonbusiness.bean.NavImageData;
import com.ixvatro.commonbusiness.bean.NavImageResult;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.main.app.ApiService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 功能描述: 导航图数据管理
 */
public class NavImageManager {
    /**
     * Written only from the fetch observer; replaced by each non-null result and cleared on error.
     */
    private NavImageData navImageData;

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private volatile static NavImageManager mInstance;
    private static Application application;

    /**
     * 初始化app
     *
     * @param application
     */
    public static void initApp(Application application) {
        NavImageManager.application = application;
    }

    /**
     * 获取NavImageManager对象
     *
     * @return
     */
    public static NavImageManager getInstance() {
        // The lock is taken only on first access; the second null check stops two racing threads
        // from each creating an instance.
        if (mInstance == null) {
            synchronized (NavImageManager.class) {
                if (mInstance == null) {
                    mInstance = new NavImageManager();
                }
            }
        }
        return mInstance;
    }


    /**
     * 获取加载数据
     *
     * @param callBack
     */
    public void fetchNavImageData(final NavImageCallBack<NavImageResult> callBack) {
        // Each call starts a new request; the Disposable is not kept, so the request cannot be
        // cancelled from here.
        Api.getDefault(ApiService.class)
                .getNavImage()
                .compose(RxSchedulers.<NavImageResult>io_Main())
                .subscribe(new Observer<NavImageResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NavImageResult result) {
                        // A null result keeps the previous cache but is still passed to onSuccess,
                        // so callers must handle null.
                        if (result != null) {
                            navImageData = result.getData();
                        }
                        if (callBack != null) {
                            callBack.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing on error means a failed refresh also discards data from an
                        // earlier successful fetch.
                        navImageData = null;
                        if (callBack != null) {
                            callBack.onFailed(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 客户端导航图
     *
     * @return
     */
    public NavImage getClientNavImage() {
        // Returns null both before any fetch and when the payload lacks this image; the other
        // getters follow the same rule.
        if (navImageData != null) {
            return navImageData.getClientNavImage();
        }
        return null;
    }

    /**
     * 首页logo
     *
     * @return
     */
    public NavImage getIndexLogo() {
        if (navImageData != null) {
            return navImageData.getIndexLogo();
        }
        return null;
    }

    /**
     * 首页置顶
     *
     * @return
     */
    public NavImage getIndexTop() {
        if (navImageData != null) {
            return navImageData.getIndexTop();
        }
        return null;
    }

    /**
     * 我的置顶
     *
     * @return
     */
    public NavImage getMineTop() {
        if (navImageData != null) {
            return navImageData.getMineTop();
        }
        return null;
    }

    /**
     * 微信
     *
     * @return
     */
    public NavImage getWeiChat() {
        if (navImageData != null) {
            return navImageData.getWeiChat();
        }
        return null;
    }

    /**
     * 加载页面
     *
     * @return
     */
    public NavImage getLoadingImgs() {
        if (navImageData != null) {
            return navImageData.getLoadingImgs();
        }
        return null;
    }

    /**
     * 加载页面底部
     *
     * @return
     */
    public NavImage getLoadingImgsBottom() {
        if (navImageData != null) {
            return navImageData.getLoadingImgsBottom();
        }
        return null;
    }

    public interface NavImageCallBack<T> {
        void onSuccess(T data);

        void onFailed(Throwable e);
    }
}
