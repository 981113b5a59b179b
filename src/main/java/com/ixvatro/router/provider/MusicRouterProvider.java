/*
 * Provider type that redeclares the inherited doMethod without changing its signature.
 */
package com.ixvatro.router.provider;

import android.content.Context;

import java.util.HashMap;

public interface MusicRouterProvider extends BaseProvider {


    @Override
    Object doMethod(Context context, String method, HashMap<String, Object> params);
}
