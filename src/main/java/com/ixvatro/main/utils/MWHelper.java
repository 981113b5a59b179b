/*
 * Routes the app to a screen chosen from deep-link parameters. Links arrive two ways. router
 * either hands the launching Intent's URI to the JMLinkAPI singleton, or parses the query string
 * itself. When the SDK handles the link, its parsed result comes back later through the
 * JMResponseImpl that register installed. Both paths end in dispatch, which opens one target
 * through RouterHelper or DispatchContentHelper and finishes the calling Activity once routing
 * reports back.
 */
package com.ixvatro.main.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.jmlinksdk.api.JMLinkAPI;
import cn.jiguang.jmlinksdk.api.JMLinkResponse;
import cn.jiguang.jmlinksdk.api.JMLinkResponseObj;

import com.ixvatro.arms.utils.MLog;
import com.ixvatro.commonbusiness.dispatch.DispatchContentHelper;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.router.callback.RouterCallBack;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 功能描述: 接入深度链接sdk
 */
public class MWHelper {

    /**
     * 初始化深度链接
     *
     * @param application
     */
    public static void initSDK(Application application) {
        // Initialises with the Application so the SDK holds no Activity, then switches debug mode
        // off.
        JMLinkAPI.getInstance().init(application);
        JMLinkAPI.getInstance().setDebugMode(false);
    }

    /**
     * 接入深度链接sdk
     *
     * @param context
     */
    public static void register(Activity context) {
        // Each call registers a new listener for this Activity; the listener holds it only weakly
        // and keeps the application context as a fallback.
        JMLinkAPI.getInstance().register(new JMResponseImpl(context));
    }

    /**
     * 解注册
     */
    public static void unregister() {
    }

    private static void dispatch(Context context, Map<String, String> paramMap, Uri uri) {
        if (paramMap == null) return;
        if (uri == null) return;
        MLog.s("MWURi dispatch=" + uri.toString());
        String articleId = paramMap.get("articleId");
        String sysCode = paramMap.get("sysCode");
        String type = paramMap.get("type");
        String officeType = paramMap.get("officeType");
        String gid = paramMap.get("id");
        String voteUrl = paramMap.get("voteUrl");
        String paperName = paramMap.get("paperName");
        String date = paramMap.get("date");
        // Only the presence of officeType matters; its value is never read, and "id" may be null.
        if (!TextUtils.isEmpty(officeType)) {
            //跳转领导列表
            Bundle bundle = new Bundle();
            bundle.putString("id", gid);
            // Success and failure both finish the Activity, so the link-handling screen closes
            // either way; with an application Context nothing is finished.
            RouterHelper.open(context, "/gov/list", bundle, new RouterCallBack() {
                @Override
                public void onRouterSuccess(String routerPath) {
                    //跳转成功
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }

                @Override
                public void onRouterFailed(Throwable throwable) {
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            });
        } else if (!TextUtils.isEmpty(voteUrl) && voteUrl.startsWith("http")) {
            //跳转投票链接页
            Bundle bundle = new Bundle();
            bundle.putString("url", voteUrl);
            RouterHelper.open(context, "/detail/link", bundle, new RouterCallBack() {
                @Override
                public void onRouterSuccess(String routerPath) {
                    //跳转成功
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }

                @Override
                public void onRouterFailed(Throwable throwable) {
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            });
        } else if (!TextUtils.isEmpty(paperName)) {
            //跳转报纸列表
            Bundle bundle = new Bundle();
            bundle.putString("paperName", paperName);
            // date is passed even when absent, so the target may receive null.
            bundle.putString("date", date);
            RouterHelper.open(context, "/paper/activity", bundle, new RouterCallBack() {
                @Override
                public void onRouterSuccess(String routerPath) {
                    //跳转成功
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }

                @Override
                public void onRouterFailed(Throwable throwable) {
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            });
        } else if (!TextUtils.isEmpty(articleId) && !TextUtils.isEmpty(sysCode) && !TextUtils.isEmpty(type)) {
            //跳转文章详情或者图集等
            DispatchContentHelper.openDetail(context, articleId, type, sysCode, "", "", "", new DispatchContentHelper.DispatchCallback() {
                @Override
                public void onSuccess() {
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            });
        } else {
            // Fallback for any map that matched no branch, including one holding only unrecognised
            // keys.
            RouterHelper.open(context, "/app/main", null, new RouterCallBack() {
                @Override
                public void onRouterSuccess(String routerPath) {
                    //跳转成功
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }

                @Override
                public void onRouterFailed(Throwable throwable) {
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            });
        }
    }

    /**
     * Listener given to the SDK; the weak reference stops a pending link from keeping a closed
     * screen in memory.
     */
    static class JMResponseImpl implements JMLinkResponse {
        private Context context;
        private WeakReference<Activity> weakReference;

        public JMResponseImpl(Activity context) {
            this.context = context.getApplicationContext();
            this.weakReference = new WeakReference<>(context);
        }

        @Override
        public void response(JMLinkResponseObj jmLinkResponseObj) {
            if (jmLinkResponseObj != null) {
                // A live, not-yet-destroyed Activity is preferred so dispatch can finish it;
                // otherwise routing still runs from the application context.
                if (weakReference.get() != null && !weakReference.get().isDestroyed()) {
                    dispatch(weakReference.get(), jmLinkResponseObj.paramMap, jmLinkResponseObj.uri);
                } else {
                    dispatch(context, jmLinkResponseObj.paramMap, jmLinkResponseObj.uri);
                }
            }
        }
    }

    /**
     * Ignores the Activity and the routed flag and always calls jumpToHome; callBack must be
     * non-null.
     */
    public static void doJump(Activity context, boolean routed, JumpCallBack callBack) {
        //直接跳转主页
        callBack.jumpToHome();
    }

    /**
     * 跳转
     *
     * @param activity
     */
    public static void router(Activity activity, MWRouterCallBack callBack) {
        // A missing Activity, Intent or data URI reports false, so the caller carries on with
        // normal start-up.
        if (activity == null || activity.getIntent() == null || activity.getIntent().getData() == null) {
            if (callBack != null) {
                callBack.onRouter(false);
            }
            return;
        }
        Uri data = activity.getIntent().getData();
        // Custom-scheme links go to the SDK unless the host is "app". True is reported at once
        // because the real jump happens later in JMResponseImpl.response.
        if ("mwshowzgrd".equals(data.getScheme()) && !"app".equals(data.getHost())) {
                //深度链接sdk跳转
                MLog.s("MWURi router=" + data.toString());
                JMLinkAPI.getInstance().routerV2(activity.getIntent().getData());
                if (callBack != null) {
                    //跳转成功
                    callBack.onRouter(true);
                }
        } else if ("your-app-id.jgmlink.cn".equals(data.getHost())) {
                //深度链接sdk跳转
                Set<String> paramSet = data.getQueryParameterNames();
                // Links on the web link host are parsed here instead. Each query name maps to its
                // first value, so ?articleId=5&type=2&sysCode=a gives three entries that reach the
                // article branch of dispatch.
                final HashMap<String, String> paramMap = new HashMap<>();
                for (String key : paramSet) {
                    paramMap.put(key, data.getQueryParameter(key));
                }
                // has records whether dispatch ran; a link without query parameters reports false
                // and routes nowhere.
                boolean has = false;
                if (!paramMap.isEmpty()) {
                    dispatch(activity, paramMap, data);
                    has = true;
                }
                if (callBack != null) {
                    callBack.onRouter(has);
                }
        } else {
            // Any other URI reports false, including scheme mwshowzgrd with host app.
            if (callBack != null) {
                //跳转未成功
                callBack.onRouter(false);
            }
        }
    }

    /**
     * true only means the link was handed to dispatch or the SDK, not that the target screen
     * opened.
     */
    public interface MWRouterCallBack {
        void onRouter(boolean routed);
    }

    public interface JumpCallBack {
        void jumpToHome();
    }
}
