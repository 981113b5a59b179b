/*
 * Holds the route path constants for the app's modules and the navigation entry points built on
 * ARouter. init configures ARouter, with logging and debug mode when asked, and then has
 * RouterDataManager resolve the module providers; it therefore has to run before any navigation or
 * provider call. The open overloads fill in a default transition, a null bundle or a null
 * callback, and all of them end in the five-argument open. That method builds a postcard from the
 * path, attaches the bundle and the enter/exit animations, and navigates; openForResult does the
 * same with a request code. getAnim turns an ANIM_* selector into the two-element animation array
 * that both navigation methods read.
 */
package com.ixvatro.router;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvatro.router.callback.RouterCallBack;

/**
 * 跳转的路由以及参数
 */
public class RouterHelper {

    /**
     * Each module prefix becomes the first path segment, which ARouter uses as the route group by
     * default. For example, USER_LOGIN is "/usercenter/login" in the group "usercenter".
     */
    private static final String USERCENTER = "/usercenter";

    //第一个参数是模块，第二个参数是页面名称
    public static final String USER_LOGIN = USERCENTER + "/login";
    public static final String USER_EDITINFO = USERCENTER + "/editinfo";
    public static final String USER_MYPOINTS = USERCENTER + "/points";
    public static final String USER_INTEGRALEXCHANGE = USERCENTER + "/IntegralExchange";
    public static final String USER_INTEGRALFORGIFTS = USERCENTER + "/IntegralForGifts";
    public static final String USER_EXCHANGERECORDS = USERCENTER + "/ExchangeRecords";
    public static final String USER_EXCHANGERESULTS = USERCENTER + "/IntegralExchangeResults";
    public static final String USER_MY_HELP = USERCENTER + "/myhelp";
    public static final String USER_INTEGRALDETAILS = USERCENTER + "/IntegralDetails";

    public static final String USER_COLLECTION = USERCENTER + "/collection";
    public static final String USER_BIND_PHONE = USERCENTER + "/providerbind_phone";
    public static final String USER_CHANGE_NICKNAME = USERCENTER + "/change_nick_name";

    //协议跳转地址
    public static final String USER_AGREEMENT = USERCENTER + "/agreement";
    //注销账号
    public static final String USER_CANCEL_ACCOUNT = USERCENTER + "/cancel_account ";


    /**
     * RouterDataManager.init resolves this path and casts the result to UserRouterProvider, so
     * whatever is registered here has to be of that type.
     */
    public static final String USER_PROVIDER = USERCENTER + "/provider";//自定义路由地址，提供服务使用


    private static final String AIUI = "/aiui";

    private static final String MINE = "/mine";

    public static final String MINE_FRAGMENT = MINE + "/mine_fragment";

    public static final String MINE_LIFE_SERVICE = MINE + "/life_service";
    //阅读模式
    public static final String MINE_READ_MODE = MINE + "/read_mode";
    //扫一扫
    public static final String MINE_QR = MINE + "/qr";
    //意见反馈
    public static final String MINE_FEED_BACK = MINE + "/feed_back";

    //字体大小
    public static final String MINE_FONT_SIZE = MINE + "/font_size";

    // 我要爆料
    public static final String MINE_BAOLIAO = MINE + "/baoliao";

    public static final String MINE_ABOUT = MINE + "/about";

    public static final String MINE_SETTING_ACTIVITY =MINE + "/setting";

    public static final String MINE_READ_HISTORY = MINE + "/read_history";

    /**
     * RouterDataManager.init resolves this path and casts it to MineRouterProvider.
     */
    public static final String MINE_PROVIDER = MINE + "/provider";

    public static final String ASK = "/ask";
    public static final String ASK_EDIT_STEP0 = ASK + "/edit_step0";
    public static final String ASK_EDIT_STEP1 = ASK + "/edit_step1";
    public static final String ASK_EDIT_STEP2 = ASK + "/edit_step2";
    public static final String ASK_EDIT_STEP2_FRAGMENT = ASK + "/edit_step2_fragment";
    public static final String ASK_EDIT_SUCCESSS = ASK + "/edit_success";
    public static final String ASK_AGREE = ASK + "/agree";
    public static final String ASK_MY_ASK = ASK + "/myask";
    public static final String ASK_LIST = ASK + "/ask_list";
    public static final String ASK_HELP = ASK + "/ask_help";
    public static final String ASK_NEWS_LIST = ASK + "/news_list";
    public static final String ASK_REPLY_LIST = ASK + "/reply_list";
    public static final String ASK_PROGRESS_LIST = ASK + "/progress_list";
    public static final String ASK_TEST_PDF = ASK + "/testpdf";

    private static final String PAPER = "/paper";
    public static final String PAPER_ACTIVITY = PAPER + "/activity";
    public static final String PAPER_FRAGMENT = PAPER + "/fragment";
    public static final String PAPER_DETAIL = PAPER + "/detail";
    public static final String PAPER_SELECT = PAPER + "/PAPER_SELECT";

    private static final String NEWS = "/news";
    public static final String NEWS_LIST = NEWS + "/list";
    public static final String NEWS_HOME = NEWS + "/home";
    public static final String NEWS_LOCAL = NEWS + "/local";
    public static final String NEWS_SECOND_LIST = NEWS + "/second_list";
    public static final String NEWS_TOPIC = NEWS + "/topic";
    /**
     * RouterDataManager.init resolves this path and casts it to NewsRouterProvider.
     */
    public static final String NEWS_PROVIDER = NEWS + "/provider";

    // 搜索
    public static final String NEWS_SEARCH = NEWS + "/search";
    public static final String NEWS_RECOMMEND = NEWS + "/recommend";


    // 频道编辑
    public static final String NEWS_CHANNEL_EDIT = NEWS+ "/channel_edit";

    // 新闻-视频
    public static final String NEWS_VIDEO_LIST = NEWS + "/video_list";

    private static final String DETAIL = "/detail";

    /**
     * 图片放大
     */
    public static final String DETAIL_PICTURE = DETAIL + "/picture";
    public static final String DETAIL_LINK = DETAIL + "/link";
    /**
     * RouterDataManager.init resolves this path and casts it to DetailRouterProvider.
     */
    public static final String DETAIL_PROVIDER = DETAIL + "/provider";

    private static final String VIDEO = "/video";
    /*视频详情*/
    public static final String VIDEO_DETAIL = VIDEO + "/detail";


    private static final String PAY = "/PAY";
    public static final String PAY_RED_PACKAGE = PAY+ "/RED_PACKAGE";

    /**
     * RouterDataManager.init resolves this path and casts it to VideoRouterProvider.
     */
    public static final String VIDEO_PROVIDER = VIDEO + "/provider";


    /**
     * AUDIO_PROVIDER is built from this prefix as "/audio/provider". RouterDataManager.init casts
     * what it finds there to MusicRouterProvider.
     */
    private static final String AUIDO = "/audio";

    public static final String  AUDIO_PROVIDER = AUIDO + "/provider";

    // 转换语言
    public static final String NEWS_SWAP_LANGUAGE = NEWS + "/swap_language";

    private static final String GOV = "/gov";
    public static final String GOV_MAIN = GOV + "/main";

    public static final String GOV_LIST = GOV + "/list";

    public static final String GOV_HOME = GOV + "/home";

    public static final String GOV_INFO = GOV + "/info";
    /**
     *  政务详情
     */
    public static final String GOV_INFO_LIST_FRAGMENT = GOV + "/GOV_INFO_LIST_FRAGMENT";

    public static final String GOV_ALL = GOV + "/all";
    private static final String APP = "/app";
    /**
     * Also serves as the base of MAIN_PROVIDER, which appends "/provider" and gives
     * "/app/main/provider".
     */
    public static final String APP_MAIN = APP + "/main";
    public static final String APP_GUIDE = APP + "/guide";


    public static final String GOV_MY_SUB = GOV + "/my_sub";
    public static final String GOV_MY_SUB_LIST_NEWS = GOV + "/my_sub_listnews";
    public static final String GOV_LOCAL = GOV + "/local";
    public static final String GOV_LOCAL_MORE = GOV + "/local_more";
    public static final String GOV_WEB_FG = GOV + "/web_fg";
    public static final String GOV_MORE_ORG = GOV + "/more_org";
    public static final String GOV_SELECT_LOCAL = GOV + "/setect+local";
    public static final String NEWS_SERVICE_INDEX = NEWS + "/NEWS_SERVICE_INDEX";
    public static final String NEWS_SELECT_LOCAL = NEWS + "/NEWS_SELECT_LOCAL";
    //标签新闻

    public static final String NEWS_CHANNEL_NEWS = NEWS + "/channle/news";

    public static final String DETAIL_TOPIC = DETAIL + "/DETAIL_TOPIC";
    public static final String DETAIL_AUDIO_DETAIL = DETAIL + "/DETAIL_AUDIO_DETAIL";

    /**
     * RouterDataManager.init resolves this path and casts it to GovRouterProvider.
     */
    public static final String GOV_PROVIDER = GOV + "/provider";

    public static final String MAIN_PROVIDER = APP_MAIN + "/provider";

    public static final String NEWS_GOV_SUBSCRIBE_NEWS = NEWS + "/gov_subscribe_news";
    public static final String NEWS_GOV_RECOMMEND_NEWS = NEWS + "/gov_recommend_news";
    public static final String NEWS_GOV_DETAIL_CATEGORY_NEWS = NEWS + "/gov_detail_category_news";
    public static final String NEWS_ASK_LIST = NEWS + "/NEWS_ASK_LIST";
    public static final String NEWS_LIVE_NOTICE = NEWS + "/NEWS_LIVE_NOTICE";


    public static final String NEWS_AUDIO_SUBJECT = NEWS + "/NEWS_AUDIO_SUBJECT";
    public static final String NEWS_AUDIO_CATEGORY = NEWS + "/NEWS_AUDIO_CATEGORY";
    public static final String NEWS_AUDIO_LIST = NEWS + "/NEWS_AUDIO_LIST";

    public static final String NEWS_VIDEO_TAB = NEWS + "/NEWS_VIDEO_TAB";

    //新闻铺-新闻精选
    public static final String NEWS_QUXIAN = NEWS+ "/quxian";

    //新闻铺-获取右侧直播及问答新闻
    public static final String NEWS_MY_HELP = NEWS+ "/myHelp";

    // 默认动画
    public static final int ANIM_COMMON = 0;
    /**
     * getAnim maps this selector to an enter-from-bottom animation with exit 0, and ANIM_FADE to a
     * fade-in with exit 0. Any selector other than these three falls back to the ANIM_COMMON pair.
     */
    public static final int ANIM_FROM_BOTTOM = 1;
    public static final int ANIM_FADE = 2;

    /**
     * 主tab首页
     */
    public static final String MAIN_VIDEO_FRAGMENT = NEWS + "/fragment";

    /**
     * 抖音页面
     */
    public static final String TIKTOK_ACTIVITY = NEWS + "/tiktok";

    /**
     * 文章详情
     */
    public static final String DETAIL_COMMON = DETAIL + "/common";

    /**
     * VOICE_PROVIDER, built from this prefix as "/voice/provider", is resolved by
     * RouterDataManager.init as the VoiceRouterProvider.
     */
    private static final String VOICE = "/voice";
    /**
     * 播讲模块
     */
    public static final String VOICE_PROVIDER = VOICE + "/provider";

    /**
     * COMMENT_PROVIDER ("/comment/provider") is the path RouterDataManager.init casts to
     * CommentRouterProvider; the other comment routes share the "comment" group.
     */
    private static final String COMMENT ="/comment";

    /**
     * 通用评论
     */
    public static final String COMMENT_PROVIDER = COMMENT + "/provider";
    public static final String COMMENT_LIST = COMMENT + "/list";
    public static final String COMMENT_EDIT = COMMENT + "/edit";
    public static final String COMMENT_MY_COMMENT = COMMENT + "/my_comment";

    /**
     * 视频直播
     */
    private static final String LIVE = "/live";
    public static final String LIVE_DETAIL = LIVE + "/live_detail";

    /**
     * 初始化参数
     */
    public static void init(Application app, boolean isDebug) {
        // Logging and debug mode are switched on before ARouter.init so that they already apply
        // while ARouter initializes. In release builds neither is enabled.
        if (isDebug) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        // ARouter.init comes first because RouterDataManager.init looks up providers through
        // ARouter.getInstance(). Swapping these two lines would break provider resolution.
        ARouter.init(app);
        RouterDataManager.init(app, isDebug);
    }

    /**
     * Uses the ANIM_COMMON transition with no bundle and no callback, so a missing route goes
     * unreported to the caller.
     */
    public static Object open(Context context, String routerPath) {
        return open(context, routerPath, getAnim(ANIM_COMMON), null, null);
    }

    public static Object open(Context context, String routerPath, Bundle bundle) {
        return open(context, routerPath, getAnim(ANIM_COMMON), bundle, null);
    }

    public static Object open(Context context, String routerPath, Bundle bundle, RouterCallBack routerCallBack) {
        return open(context, routerPath, getAnim(ANIM_COMMON), bundle, routerCallBack);
    }

    /**
     * anim is an ANIM_* selector that is passed through getAnim. An unknown value such as 5
     * therefore gets the ANIM_COMMON pair.
     */
    public static Object open(Context context, String routerPath, int anim) {
        return open(context, routerPath, getAnim(anim), null, null);
    }

    public static Object open(Context context, String routerPath, int anim, Bundle bundle) {
        return open(context, routerPath, getAnim(anim), bundle, null);
    }

    /**
     * Passes null for the animations; the five-argument open replaces that with the ANIM_COMMON
     * pair, so this behaves like the bundle-less default transition.
     */
    public static Object open(Context context, String routerPath, RouterCallBack routerCallBack) {
        return open(context, routerPath, null, null, routerCallBack);
    }

    /**
     * 路由跳转
     *
     * @param context
     * @param routerPath
     * @param anim
     * @param bundle
     * @param routerCallBack
     */
    public static Object open(Context context, String routerPath, int[] anim, Bundle bundle, final RouterCallBack routerCallBack) {

        // A null array falls back to the default pair. A non-null array needs at least two
        // elements, because index 0 becomes the enter animation and index 1 the exit animation.
        anim = anim == null ? getAnim(ANIM_COMMON) : anim;

        // The returned object is what ARouter's navigation yields for the route's target type.
        // Callers opening a fragment or provider route cast it to that type. The transition is
        // applied by ARouter when context is an Activity.
        Object object = ARouter.getInstance()
                .build(routerPath)
                .with(bundle)
                .withTransition(anim[0], anim[1])
                .navigation(context, new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {

                    }

                    // Fired when no route matches routerPath. The callback receives a generic
                    // exception whose message does not include the path.
                    @Override
                    public void onLost(Postcard postcard) {
                        if (routerCallBack != null) {
                            routerCallBack.onRouterFailed(new Exception("failed"));
                        }
                    }

                    // Success is reported with an empty string once ARouter has navigated; no
                    // postcard data is passed to the callback.
                    @Override
                    public void onArrival(Postcard postcard) {
                        if (routerCallBack != null) {
                            routerCallBack.onRouterSuccess("");
                        }
                    }

                    // Interceptor-blocked navigation ends here. Because nothing is forwarded,
                    // routerCallBack hears neither success nor failure in that case.
                    @Override
                    public void onInterrupt(Postcard postcard) {

                    }
                });

        return object;
    }

    /**
     * requestCode goes to ARouter's activity navigation, so the target is started for a result and
     * the result comes back to curActivity's onActivityResult. Nothing is returned. The callback
     * mapping matches the five-argument open.
     */
    public static void openForResult(Activity curActivity, String routerPath, Bundle bundle,
                                     int requestCode, int[] anim, final RouterCallBack routerCallBack) {

        // The same fallback applies here: a null anim becomes the ANIM_COMMON pair, and a non-null
        // array must hold at least an enter and an exit value.
        anim = anim == null ? getAnim(ANIM_COMMON) : anim;

        ARouter.getInstance()
                .build(routerPath)
                .with(bundle)
                .withTransition(anim[0], anim[1])
                .navigation(curActivity, requestCode, new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {

                    }

                    @Override
                    public void onLost(Postcard postcard) {
                        if (routerCallBack != null) {
                            routerCallBack.onRouterFailed(new Exception("failed"));
                        }
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                        if (routerCallBack != null) {
                            routerCallBack.onRouterSuccess("");
                        }
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {

                    }
                });
    }

    /**
     * 提取动画
     *
     * @param anim
     * @return
     */
    public static int[] getAnim(int anim) {
        // Returns a new {enter, exit} array on every call, so callers may modify it. An exit value
        // of 0 means no exit animation for the current screen. The default branch makes any
        // unlisted selector behave exactly like ANIM_COMMON.
        switch (anim) {
            case ANIM_COMMON:
                //来自右侧及出去
                return new int[]{R.anim.common_in_from_right, R.anim.common_out_to_left};
            // Only the incoming screen is animated, sliding up from the bottom, while the outgoing
            // one has no animation.
            case ANIM_FROM_BOTTOM:
                //来自底部
                return new int[]{R.anim.common_in_from_bottom, 0};
            // Fades the new screen in and leaves the old one without an exit animation.
            case ANIM_FADE:
                //渐变
                return new int[]{R.anim.common_fade_in, 0};
            default:
                //默认
                return new int[]{R.anim.common_in_from_right, R.anim.common_out_to_left};
        }
    }

}
