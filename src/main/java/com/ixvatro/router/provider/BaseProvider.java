/*
 * ARouter provider contract that dispatches a named method with a context and a parameter map,
 * returning an untyped result.
 */
package com.ixvatro.router.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.HashMap;

public interface BaseProvider extends IProvider {
    Object doMethod(Context context, String method, HashMap<String, Object> params);
}
