/*
 * Wraps a data-analytics SDK behind a lazily created singleton and a two-stage start-up. preInit
 * registers AppForegroundCallbacks, which calls eventAppStart and eventAppClose as the app enters
 * and leaves the foreground. init later configures the SDK through its static fields and sets
 * isInit. Every event method first checks isInit, so any event raised before init is dropped
 * rather than queued, and each one sends the open id from the router module along with its own
 * fields.
 */
package com.ixvatro.commonsdk.utils.thirdsdk;

import android.app.Application;
import android.content.Context;

import com.galvovex.sdk.DataAnalySdkInit;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.router.RouterDataManager;

public class FZAnalyticsUtil {
    public final static String APP_ID = "26658";
    /**
     * The analytics server, and the upload period of the SDK's batches in milliseconds: events
     * are stored and sent together every minute, and when the app goes to the background.
     */
    private static final String HOST = "https://analytics.example";
    private static final String TIMESPAN = "60000";
    private static final boolean isOpen = false;//是否开启埋点
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    private volatile static FZAnalyticsUtil instance;
    private static Application application;
    private Context mContext;
    private DataAnalySdkInit dataSdk;
    /**
     * Static and shared by all event methods; it becomes true only after initDataSdk has created
     * dataSdk, which keeps the event calls from reaching a null SDK.
     */
    private static boolean isInit;
    /**
     * Stays null unless preInit ran; in that case init sends no start event and no lifecycle
     * events are reported at all.
     */
    private static AppForegroundCallbacks foreground;

    private FZAnalyticsUtil() {
    }


    public static FZAnalyticsUtil getInstance() {
        if (instance == null) {
            synchronized (FZAnalyticsUtil.class) {
                if (instance == null) {
                    instance = new FZAnalyticsUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Runs before the privacy dialog is answered: only watches the app going to the foreground
     * and the background. Events are sent once init has set the SDK up.
     */
    public static void preInit(Application app) {
        application = app;
        foreground = new AppForegroundCallbacks(getInstance());
        app.registerActivityLifecycleCallbacks(foreground);
    }

    /**
     * Sets the SDK up after the privacy dialog; an app already in the foreground by then records
     * its start now.
     */
    public static void init(Application app) {
        application = app;
        getInstance().initDataSdk();
        // Set only after the SDK object exists, so the eventAppStart call just below passes its
        // guard.
        isInit = true;
        // The app may already be in the foreground when init runs; its earlier start was dropped
        // because isInit was false, so it is sent here.
        if (foreground != null && !foreground.isBackground) {
            getInstance().eventAppStart();
        }
    }

    private void initDataSdk() {
        mContext = application;
        // The SDK is configured through static fields, all assigned before the instance is
        // constructed; the context stored here is the application, not an activity.
        DataAnalySdkInit.DataAnalyctx = application;
        DataAnalySdkInit.appid = APP_ID;
        DataAnalySdkInit.hostURL = HOST;
        DataAnalySdkInit.timespan = TIMESPAN;
        dataSdk = new DataAnalySdkInit();
    }

    private String getOpenId() {
        Object userId = RouterDataManager.doUserMethod(mContext, "getOpenId", null);//登录后用户的id
        // A missing user gives the empty string; a non-null result is cast to String.
        return (String) (userId != null ? userId : "");
    }

    final void eventAppStart() {
        if (isInit) {
            dataSdk.appinitDateAnaly(getOpenId(), DeviceParameter.getVersionName(mContext), mContext.getPackageName());
        }
    }

    final void eventAppClose() {
        if (isInit) {
            dataSdk.appcloseDateAnaly(getOpenId());
        }
    }


    public void eventCategoryClick(String categoryId) { //点击频道
        if (isInit) {
            // The caller does not supply this field, so it is passed as an empty string, as are
            // the extra fields in the article methods below.
            dataSdk.columnclickDateAnaly(getOpenId(), categoryId, "");
        }
    }

    public void eventArticleView(String categoryName, String articleId) { //文章浏览
        if (isInit) {
            dataSdk.articleviewDateAnaly(getOpenId(), categoryName, articleId, "");
        }
    }

    public void eventArticleClick(String categoryName, String articleId) { //点击文章
        if (isInit) {
            dataSdk.articleclickDateAnaly(getOpenId(), categoryName, articleId, "", "", "");
        }
    }

    public void eventArticleBack(String categoryName, String articleId) { //文章退出
        if (isInit) {
            dataSdk.articlereturnDateAnaly(getOpenId(), categoryName, articleId, "");
        }
    }

    public void eventArticleSearch(String keyword) { //关键词查询
        if (isInit) {
            dataSdk.searchDateAnaly(getOpenId(), keyword);
        }
    }

    public void eventArticleCollect(String categoryName, String articleId) { //收藏
        if (isInit) {
            dataSdk.articlefavoriteDateAnaly(getOpenId(), categoryName, articleId, "");
        }
    }

    public void eventArticleComment(String categoryName, String articleId) { //评论，点击评论
        if (isInit) {
            dataSdk.articlecommentDateAnaly(getOpenId(), categoryName, articleId, "");
        }
    }

    public void eventArticleLike(String categoryName, String articleId) { //点赞
        if (isInit) {
            dataSdk.articlelikeDateAnaly(getOpenId(), categoryName, articleId, "");
        }
    }

    public void eventArticleShare(String categoryName, String articleId, String shareTo) { //分享
        if (isInit) {
            dataSdk.shareDateAnaly(getOpenId(), categoryName, articleId, "", shareTo);
        }
    }

    /**
     * All nine values are forwarded unchanged and in the same order after the open id, so callers
     * must match the SDK's parameter order.
     */
    public void eventMediaPlay(String mediaId, String title, String matChannel, String matProgram, String startTime, String endTime, String programTime, String mediaVolIndex, String dragType) { //音视频播放
        if (isInit) {
            dataSdk.mediaPlayDateAnaly(getOpenId(), mediaId, title, matChannel, matProgram, startTime, endTime, programTime, mediaVolIndex, dragType);
        }
    }
}
