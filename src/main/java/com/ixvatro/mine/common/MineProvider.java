/*
 * Gives other modules one string-keyed entry point, registered with ARouter at /mine/provider, to
 * the mine module's settings, reading history, read status, cache, update check and invite code.
 * doMethod matches the method name and reads arguments from the params map under fixed keys. Each
 * argument is cast to the type its target expects, so a value of the wrong type raises
 * ClassCastException. Query methods return their value boxed as Object; setters, unknown names and
 * an empty name return null.
 */
package com.ixvatro.mine.common;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.mine.R;
import com.ixvatro.mine.manager.CheckUpdateHelper;
import com.ixvatro.mine.manager.ReadHistoryManager;
import com.ixvatro.mine.manager.ReadStatusManager;
import com.ixvatro.mine.manager.SettingsManager;
import com.ixvatro.mine.widget.InviteCodeDialog;
import com.ixvatro.router.provider.MineRouterProvider;

import java.util.HashMap;

/**
 * 功能描述: mine模块对外提供的能力
 */
@Route(path = "/mine/provider")
public class MineProvider implements MineRouterProvider {

    /**
     * Names must match exactly, case included; an unmatched name falls through to null without
     * error.
     */
    @Override
    public Object doMethod(Context context, String methodName, HashMap<String, Object> params) {
        if (TextUtils.isEmpty(methodName)) {
            return null;
        }
        //是否夜间模式
        if (methodName.equals("isNightMode")) {
            // The boolean is autoboxed, so callers receive a Boolean and must cast it back.
            return isNightMode(context);
        } else if (methodName.equals("setNightMode")) {
            //设置夜间模式
            setNightMode(context, params);

            //获取html字体大小
        } else if (methodName.equals("getHtmlFontSize")) {
            return getHtmlFontSize(context);

            //设置html字体大小
        } else if (methodName.equals("setHtmlFontSize")) {
            setHtmlFontSize(context, params);

            //获取推送设置
        } else if (methodName.equals("isPushEnable")) {
            return isPushEnable(context);

            //获取wifi加载图片设置
        } else if (methodName.equals("isWifiLoadImageEnable")) {
            return isWifiLoadImageEnable(context);

            //展示html字体大小选择弹窗
        } else if (methodName.equals("showFontSizeDialog")) {
            showFontSizeDialog(context, params);

            //检测版本更新
        } else if (methodName.equals("checkUpdate")) {
            checkUpdate(context, params);

            //保存阅读历史
        } else if (methodName.equals("saveHistory")) {
            saveHistory(context, params);

            //保存阅读状态
        } else if (methodName.equals("saveReadStatus")) {
            saveReadStatus(context, params);

            //查询阅读状态
        } else if (methodName.equals("queryReadStatus")) {
            return queryReadStatus(params);

            //删除阅读状态
        } else if (methodName.equals("deleteReadStatus")) {
            deleteReadStatus(params);

            //删除全部阅读状态
        } else if (methodName.equals("deleteAllReadStatus")) {
            // Needs no params and clears every stored read status.
            ReadStatusManager.deleteAll();

            //获取图片加载模式
        } else if (methodName.equals("getImageMode")) {
            return SettingsManager.getImageMode(context);

            //设置图片加载模式
        } else if (methodName.equals("setImageMode")) {
            // Expects a Boolean under "mode"; params must be non-null here, as in the other
            // setters that read it directly.
            SettingsManager.setImageMode(context, (Boolean) params.get("mode"));

            //清楚缓存
        } else if (methodName.equals("clearCache")) {
            clearCache(context);

            //邀请码
        } else if (methodName.equals("showInviteCodeDialog")) {
            code(context);

            //保存推送id
        } else if (methodName.equals("savePushId")) {
            savePushId(context, params);

            //查询推送id
        } else if (methodName.equals("getPushId")) {
            return getPushId(context);
        }
        return null;
    }

    @Override
    public void init(Context context) {

    }

    /**
     * 保存推送id
     *
     * @param context
     * @param params
     */
    private void savePushId(Context context, HashMap<String, Object> params) {
        // Concatenation turns any value into text, so a missing "pushId" is stored as the string
        // "null".
        SettingsManager.savePushId(context, "" + params.get("pushId"));
    }


    /**
     * 获取推送id
     *
     * @param context
     */
    private String getPushId(Context context) {
        return SettingsManager.getPushId(context);
    }


    /**
     * 是否夜间模式
     *
     * @param context
     */
    private boolean isNightMode(Context context) {
        return SettingsManager.isNightMode(context);
    }


    /**
     * 设置夜间模式
     *
     * @param context
     * @param params
     */
    private void setNightMode(Context context, HashMap<String, Object> params) {
        // Key "isNight" must hold a Boolean; a missing key unboxes null and throws.
        SettingsManager.setNightMode(context, (Boolean) params.get("isNight"));
    }


    /**
     * 获取html字体大小
     *
     * @param context
     */
    private int getHtmlFontSize(Context context) {
        return SettingsManager.getHtmlFontSize(context);
    }


    /**
     * 设置html字体大小
     *
     * @param context
     * @param params
     */
    private void setHtmlFontSize(Context context, HashMap<String, Object> params) {
        // Key "size" must hold an Integer, unboxed the same way.
        SettingsManager.setHtmlFontSize(context, (Integer) params.get("size"));
    }


    /**
     * 获取推送设置
     *
     * @param context
     */
    private boolean isPushEnable(Context context) {
        return SettingsManager.getPushEnable(context);
    }



    /**
     * 获取wifi加载图片设置
     *
     * @param context
     */
    private boolean isWifiLoadImageEnable(Context context) {
        return SettingsManager.getWifiLoadImageEnable(context);
    }


    /**
     * 展示html字体大小选择弹窗
     *
     * @param context
     * @param params
     */
    private void showFontSizeDialog(Context context, HashMap<String, Object> params) {

    }


    /**
     * 检测版本更新
     *
     * @param context
     * @param params
     */
    private void checkUpdate(Context context, HashMap<String, Object> params) {
        // The check counts as automatic only when params is null; if params is present, "auto"
        // must hold a Boolean.
        boolean autoCheck = true;
        if (params != null) {
            autoCheck = (Boolean) params.get("auto");
        }
        // context is cast to Activity, so any other Context throws ClassCastException.
        new CheckUpdateHelper().checkUpdate((Activity) context, autoCheck);
    }


    /**
     * 保存阅读历史
     *
     * @param context
     * @param params
     */
    private void saveHistory(Context context, HashMap<String, Object> params) {
        // The first four keys must hold Strings or be absent; paperName is stringified, so an
        // absent one becomes "null".
        ReadHistoryManager.save((String) params.get("articleId"),
                (String) params.get("type"),
                (String) params.get("sysCode"),
                (String) params.get("title"),
                "" + params.get("paperName"));
    }


    /**
     * 保存阅读状态
     *
     * @param context
     * @param params
     */
    private void saveReadStatus(Context context, HashMap<String, Object> params) {
        // Uses the same keys as saveHistory plus belongCategoryId, which is stringified like
        // paperName.
        ReadStatusManager.save((String) params.get("articleId"),
                (String) params.get("type"),
                (String) params.get("sysCode"),
                (String) params.get("title"),
                "" + params.get("paperName"), "" + params.get("belongCategoryId"));
    }

    /**
     * 查询阅读状态
     *
     * @param params
     */
    private boolean queryReadStatus(HashMap<String, Object> params) {
        // Null params answers false without querying.
        if (params == null) {
            return false;
        }
        return ReadStatusManager.query((String) params.get("articleId"), (String) params.get("belongCategoryId"));
    }


    /**
     * 删除阅读状态
     *
     * @param params
     */
    private void deleteReadStatus(HashMap<String, Object> params) {
        if (params == null) {
            return;
        }
        // Deletes by belongCategoryId alone; articleId is not consulted.
        ReadStatusManager.delete((String) params.get("belongCategoryId"));
    }

    /**
     * 清除缓存
     *
     * @param context
     */
    private void clearCache(Context context) {
        // The toast runs inside the callback handed to SettingsManager, so it appears only when
        // that callback is invoked.
        SettingsManager.clearCahce(new Runnable() {
            @Override
            public void run() {
                // The callback captures context, so that Context stays referenced until the
                // callback runs.
                ToastUtils.showShort(context, context.getString(R.string.mine_clean_cache_success));
            }
        });
    }

    /**
     * 邀请码
     *
     * @param context
     */
    private void code(Context context) {
        // Any non-Activity Context is ignored without feedback.
        if (context instanceof Activity) {
            new InviteCodeDialog(context).show();
        }
    }
}
