/*
 * Gives code outside the DI graph a Retrofit service for an API interface, obtained from the app
 * component's repository manager.
 */
package com.ixvatro.commonsdk.http;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.utils.ArmsUtils;

public class Api {
    /**
     * 获取默认获取RetrofitService
     */
    public static <T> T getDefault(Class<T> service) {
        return ArmsUtils.obtainAppComponentFromContext(BaseApplication.getContext()).repositoryManager().obtainRetrofitService(service);
    }
}
