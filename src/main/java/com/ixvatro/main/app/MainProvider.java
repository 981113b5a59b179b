/*
 * Router provider registered at the path "/app/main/provider"; both methods have empty bodies, so
 * init does nothing and doMethod returns null for every method name.
 */
package com.ixvatro.main.app;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.router.provider.MainRouterProvider;

import java.util.HashMap;

@Route(path = "/app/main/provider")
public class MainProvider implements MainRouterProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public Object doMethod(Context context, String methodName, HashMap<String, Object> data) {
        return null;
    }
}
