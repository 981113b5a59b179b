/*
 * Static helpers that call named methods through RouterDataManager.doMineMethod, passing no data.
 */
package com.ixvatro.main.app;

import android.content.Context;

import com.ixvatro.router.RouterDataManager;

public class MainRouterHelper {

    public static boolean isPushEnable(Context context){
        Object result = RouterDataManager.doMineMethod(context, "isPushEnable", null);
        // A null result falls back to false; a non-null result is cast to boolean, so any other
        // type throws ClassCastException.
        if(result != null){
            return (boolean)result;
        }

        return false;
    }

    public static void checkUpdate(Context context){
        RouterDataManager.doMineMethod(context, "checkUpdate", null);
    }

}
