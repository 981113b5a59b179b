/*
 * Runs a one-time redirect when a 1302 status is met: it opens the /detail/link route with the
 * given url and back navigation blocked, then closes the splash activity once the route succeeds.
 * Two static flags guard it. While the route is opening, repeat calls return true. After it
 * succeeds, later calls return false until handleStrategy1302 clears the state on login. A failed
 * route clears both flags so the next call can try again.
 */
package com.ixvatro.commonbusiness.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.rxcache.RxCacheProvider;
import com.ixvatro.arms.utils.ArmsUtils;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.router.callback.RouterCallBack;

public class StrategyUtils {
    /**
     * Stays true from the start of a redirect until a successful login or a failed route resets
     * it; it is public so other code can read it.
     */
    public static boolean inStrategy1302Status = false;
    private static boolean    forbidden1302Starting = false;//执行 http_code == 1302策略的时候开关，防止重复打开

    /**
     * 执行 http_code == 1302策略
     * url 需要跳转的地址
     */
    public static boolean execute1302(final String url) {
        final Context context = BaseApplication.getContext();
        if (forbidden1302Starting) { //策略执行中不在继续
            return true;
        } else {
            if (inStrategy1302Status) { //已进入策略分支，直接返回false
                return false;
            } else {
                forbidden1302Starting = true;
                inStrategy1302Status = true;
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putBoolean("forbidden_back",true);//禁止返回
                RouterHelper.open(context, "/detail/link",bundle, new RouterCallBack() {
                    @Override
                    public void onRouterSuccess(String path) {
                        forbidden1302Starting = false;
                        //需要把当前的SplashActivity也结束
                        try {
                            AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(context);
                            // Looks up the splash activity by class name through reflection; if
                            // that class is not found, the exception is printed and no activity is
                            // closed.
                            Activity activity = appComponent.appManager().findActivity(Class.forName("com.ixvatro.main.mvp.ui.activity.SplashActivity"));
                            if (activity != null) {
                                appComponent.appManager().killActivity(activity.getClass());
                            }
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onRouterFailed(Throwable cause) {
                        forbidden1302Starting = false;
                        inStrategy1302Status = false;
                    }
                });
                // Cached responses are cleared as soon as the route is requested, whether or not
                // it later succeeds.
                RxCacheProvider.clearCache();
                return true;
            }
        }
    }

    /**
     * Login跳转 权限分支处理
     * @param isLogin 是否登陆成功
     */
    public static void handleStrategy1302(boolean isLogin ) {
        // Both operands are plain booleans, so & gives the same result as &&; the flag is cleared
        // only when login succeeded.
        if (isLogin & inStrategy1302Status) inStrategy1302Status = false;
    }
}
