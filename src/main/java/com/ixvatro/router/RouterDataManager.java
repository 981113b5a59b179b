/*
 * Resolves one router provider per feature module through ARouter and exposes static wrappers that
 * forward named method calls to those providers. RouterHelper.init calls init right after
 * ARouter.init. init looks up each provider by its RouterHelper path and stores it in a static
 * field. Each do*Method call then passes the context, the method name and the parameter map to the
 * matching provider's doMethod and returns that result. Until init has run, or when a path
 * resolves to nothing, the field stays null and the wrapper returns null instead of throwing.
 */
package com.ixvatro.router;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvatro.router.provider.CommentRouterProvider;
import com.ixvatro.router.provider.DetailRouterProvider;
import com.ixvatro.router.provider.GovRouterProvider;
import com.ixvatro.router.provider.MainRouterProvider;
import com.ixvatro.router.provider.MineRouterProvider;
import com.ixvatro.router.provider.MusicRouterProvider;
import com.ixvatro.router.provider.NewsRouterProvider;
import com.ixvatro.router.provider.UserRouterProvider;
import com.ixvatro.router.provider.VideoRouterProvider;
import com.ixvatro.router.provider.VoiceRouterProvider;

import java.util.HashMap;

public class RouterDataManager {

    private static String TAG = RouterDataManager.class.getSimpleName();

    private static Application mApp;

    /**
     * All provider fields are process-wide statics that only init assigns. Callers reach them only
     * through the do*Method wrappers, which treat null as "provider not available".
     */
    private static UserRouterProvider userRouterProvider;
    private static MineRouterProvider mineRouterProvider;
    private static NewsRouterProvider newsRouterProvider;
    private static VideoRouterProvider videoRouterProvider;
    private static MusicRouterProvider musicRouterProvider;
    private static DetailRouterProvider detailRouterProvider;
    private static CommentRouterProvider commentRouterProvider;

    private static VoiceRouterProvider voiceRouterProvider;

    private static GovRouterProvider govRouterProvider;

    private static MainRouterProvider mainRouterProvider;



    /**
     * Must run after ARouter.init, because every lookup goes through ARouter.getInstance();
     * RouterHelper.init keeps that order. Each build(path).navigation() without a context returns
     * the provider registered at that path. Each cast assumes the registered type matches the
     * field, and a null result simply leaves the field null. Calling init again overwrites every
     * field with the result of a new lookup.
     */
    protected static void init(Application app, boolean isDebug) {
        mApp = app;
        //用户组件
        userRouterProvider = (UserRouterProvider) ARouter.getInstance()
                .build(RouterHelper.USER_PROVIDER).navigation();
        //我的组件
        mineRouterProvider = (MineRouterProvider) ARouter.getInstance()
                .build(RouterHelper.MINE_PROVIDER).navigation();

        //新闻组件
        newsRouterProvider = (NewsRouterProvider) ARouter.getInstance()
                .build(RouterHelper.NEWS_PROVIDER).navigation();

        //视频组件
        videoRouterProvider = (VideoRouterProvider) ARouter.getInstance()
                .build(RouterHelper.VIDEO_PROVIDER).navigation();

        //音频组件
        musicRouterProvider = (MusicRouterProvider) ARouter.getInstance()
                .build(RouterHelper.AUDIO_PROVIDER).navigation();

        //详情页面的组件
        detailRouterProvider = (DetailRouterProvider) ARouter.getInstance()
                .build(RouterHelper.DETAIL_PROVIDER).navigation();
        // 评论
        commentRouterProvider = (CommentRouterProvider) ARouter.getInstance()
                .build(RouterHelper.COMMENT_PROVIDER).navigation();
        //播讲
        voiceRouterProvider = (VoiceRouterProvider) ARouter.getInstance()
                .build(RouterHelper.VOICE_PROVIDER).navigation();
        //政务
        govRouterProvider = (GovRouterProvider) ARouter.getInstance()
                .build(RouterHelper.GOV_PROVIDER).navigation();

        // MAIN_PROVIDER is built on APP_MAIN, so this lookup uses the path "/app/main/provider" in
        // the "app" group.
        mainRouterProvider = (MainRouterProvider) ARouter.getInstance()
                .build(RouterHelper.MAIN_PROVIDER).navigation();
    }

    /**
     * Forwards realMethod and params unchanged to the news provider. It also returns null when no
     * news provider was resolved, so a null result does not by itself mean the provider ran and
     * returned null.
     */
    public static Object doNewsMethod(Context context, String realMethod , HashMap<String, Object> params) {
        if(newsRouterProvider != null){
            return newsRouterProvider.doMethod(context, realMethod, params);
        }else{
            return null;
        }
    }

    public static Object doUserMethod(Context context, String realMethod , HashMap<String, Object> params) {
        if(userRouterProvider != null){
            return userRouterProvider.doMethod(context, realMethod, params);
        }else{
            return null;
        }
    }

    public static Object doMineMethod(Context context, String realMethod , HashMap<String, Object> params) {
        if(mineRouterProvider != null){
            return mineRouterProvider.doMethod(context, realMethod, params);
        }else{
            return null;
        }
    }

    public static Object doVideoMethod(Context context, String realMethod , HashMap<String, Object> params) {
        if(videoRouterProvider != null){
            return videoRouterProvider.doMethod(context, realMethod, params);
        }else{
            return null;
        }
    }

    /**
     * Backed by the provider resolved from AUDIO_PROVIDER ("/audio/provider") and cast to
     * MusicRouterProvider in init.
     */
    public static Object doMusicMethod(Context context, String realMethod , HashMap<String, Object> params) {
        if(musicRouterProvider != null){
            return musicRouterProvider.doMethod(context, realMethod, params);
        }else{
            return null;
        }
    }

    public static Object doDetailMethod(Context context, String realMethod , HashMap<String, Object> params) {
        if(detailRouterProvider != null){
            return detailRouterProvider.doMethod(context, realMethod, params);
        }else{
            return null;
        }
    }

    public static Object doCommentMethod(Context context, String realMethod , HashMap<String, Object> params) {
        if(commentRouterProvider != null){
            return commentRouterProvider.doMethod(context, realMethod, params);
        }else{
            return null;
        }
    }

    public static Object doVoiceMethod(Context context, String realMethod , HashMap<String, Object> params) {
        if(voiceRouterProvider != null){
            return voiceRouterProvider.doMethod(context, realMethod, params);
        }else{
            return null;
        }
    }
    /**
     * The provider here comes from GOV_PROVIDER ("/gov/provider"); it follows the same
     * null-guarded forwarding as the other wrappers.
     */
    public static Object doGovMethod(Context context, String realMethod , HashMap<String, Object> params) {
        if(govRouterProvider != null){
            return govRouterProvider.doMethod(context, realMethod, params);
        }else{
            return null;
        }
    }

    /**
     * Targets the provider found under "/app/main/provider", so it returns null if that route is
     * not registered or init has not run.
     */
    public static Object doMainMethod(Context context, String realMethod , HashMap<String, Object> params) {
        if(mainRouterProvider != null){
            return mainRouterProvider.doMethod(context, realMethod, params);
        }else{
            return null;
        }
    }
}
