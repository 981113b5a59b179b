/*
 * Hosts the app's main screen, where a bottom tab bar switches between home, government and mine
 * fragments. Those fragments are obtained by route, kept together in one container and shown or
 * hidden rather than replaced. initView builds the tabs from local icons plus optional remote nav
 * images, then adds or restores the fragments and shows the saved or first tab; initData then
 * follows any splash-ad link passed in the intent. Video, music and voice modules are driven
 * through RouterDataManager by string method names across the lifecycle, and the music calls share
 * one container map. The back key must be pressed twice within two seconds to tear the app down.
 */
package com.ixvatro.main.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import cn.ixvatro.android.style.StyleManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.base.BaseFragment;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.ArmsUtils;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonbusiness.bean.NavImage;
import com.ixvatro.commonbusiness.dispatch.DispatchContentHelper;
import com.ixvatro.commonbusiness.utils.log.HttpShowHelper;
import com.ixvatro.commonsdk.utils.CommonUtils;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.StatusBarUtil;
import com.ixvatro.commonsdk.utils.SystemManager;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonsdk.utils.thirdsdk.PushSettingManager;
import com.ixvatro.commonsdk.utils.thirdsdk.StatisticsUtil;
import com.ixvatro.commonview.base.BaseStatusBarActivity;
import com.ixvatro.commonview.widget.tablayout.CommonTabLayout;
import com.ixvatro.commonview.widget.tablayout.listener.CustomTabEntity;
import com.ixvatro.commonview.widget.tablayout.listener.OnTabSelectListener;
import com.ixvatro.main.R;
import com.ixvatro.main.app.MainRouterHelper;
import com.ixvatro.main.bean.SplashAdData;
import com.ixvatro.main.utils.NavImageManager;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.simple.eventbus.Subscriber;

/**
 * 程序入口
 */

@Route(path = "/app/main")
public class MainActivity extends BaseStatusBarActivity {

    public static final String TAG_HOME = "home";
    public static final String TAG_MINE = "mine";
    public static final String TAG_GOV = "gov";
    public static final String TAG_SERVICE = "service";
    public static final String TAG_MAIN_VIDEO = "mian_video";

    private CommonTabLayout mTabLayout;
    private int currentFragmentId = 0;

    private String[] tabTitles;
    /**
     * Unselected icons, indexed by tab position in step with mIconSelectIds and the title array.
     */
    private int[] mIconUnselectIds = {
            R.drawable.btn_bottom_one_nor,
            R.drawable.btn_bottom_three_nor,
            R.drawable.btn_bottom_five_nor
    };
    private int[] mIconSelectIds = {
            R.drawable.btn_bottom_one_sele,
            R.drawable.btn_bottom_three_sele,
            R.drawable.btn_bottom_five_sele
    };

    /**
     * Filled once by initTab and handed to the tab layout; each entry pairs a title with local
     * icons and optional remote icon URLs.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private int mPostion = 0;
    private BaseFragment homeFragment;
    private BaseFragment mineFragment;
    private BaseFragment govFragment;

    /**
     * Time of the last back press that showed the exit toast; 0 means none yet, so the first press
     * always shows the toast.
     */
    private long exitTime = 0;
    private final long APP_EXIT_TIMER = 2000;
    private HttpShowHelper httpShowHelper;
    private FrameLayout mAudioContainer;
    /**
     * Holds the audio container under "container" and is passed to both the resume and pause music
     * calls, so both act on the same view.
     */
    private HashMap<String, Object> params;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //检测数据统计权限
        StatisticsUtil.checkPermission(BaseApplication.getContext());
        super.onCreate(savedInstanceState);
    }

    public void setStatusBarColor(int color) {
        // The colour argument is not used: the status bar is made translucent and then switched to
        // light mode.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mTabLayout = findViewById(R.id.tab_layout);
        mAudioContainer = findViewById(R.id.audioContainer);
        params = new HashMap<>();
        params.put("container", mAudioContainer);
        // Marked running here and cleared only on the double-back exit path.
        SystemManager.setAppRunning(true);
        // Tabs must exist before initFragment, because it calls setCurrentTab on the tab layout.
        initTab();
        initFragment(savedInstanceState);

        //延迟初始化推送服务并检查更新
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                PushSettingManager.init(mContext, MainRouterHelper.isPushEnable(mContext));
                MainRouterHelper.checkUpdate(mContext);
            }
        }, 2000);

        addVoiceView();
        RouterDataManager.doUserMethod(mContext, "refreshUserInfo", null);
    }

    @Subscriber(tag = "nightMode")
    public void nightMode(Object obj) {
        nightModeConfig();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Only splash ads arrive with this extra; a normal launch gets null and nothing is opened.
        SplashAdData splashAdData = intent.getParcelableExtra("data");
        if (splashAdData != null) {
            String linkType = splashAdData.getLinkType();
            // Link type "0" means the ad opens nothing; any value other than "0" to "3" also falls
            // through without action.
            if ("0".equals(linkType)) {
                return;
            }
            if ("1".equals(linkType)) {
                // Type "1" opens an in-app article by its id, type and system code.
                DispatchContentHelper.openDetail(this, splashAdData.getArticleId(), splashAdData.getArticleType(), splashAdData.getSysCode(), "", "", null);
            } else if ("3".equals(linkType)) {
                // Type "3" loads the link value in the in-app link page, while type "2" hands it
                // to an external browser.
                Bundle bundle = new Bundle();
                bundle.putString("url", splashAdData.getLinkValue());
                RouterHelper.open(mContext, "/detail/link", bundle);
            } else if ("2".equals(linkType)) {
                CommonUtils.startBrowser(mContext, splashAdData.getLinkValue());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_activity;
    }

    @Override
    public boolean useFragment() {
        return super.useFragment();
    }

    @Override
    public boolean useEventBus() {
        // Opts the activity into the event bus, which the nightMode subscriber depends on.
        return true;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        RouterDataManager.doMusicMethod(this, "addFloatingAudioView", params);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused whenever the activity leaves the foreground; onResume re-adds the
        // floating audio view with the same params map.
        RouterDataManager.doVideoMethod(mContext, "pauseVideoList", null);
        RouterDataManager.doMusicMethod(this, "pauseFloatingAudioView", params);
    }

    private void initTab() {
        // There are three slots, so the title array may hold at most three entries; a fourth would
        // overrun these and the icon arrays. Slots stay null when no nav image is configured.
        String[] checkUrls = new String[3];
        String[] unCheckUrls = new String[3];
        String checkColor = "";
        String unCheckColor = "";
        NavImage clientNavImage = NavImageManager.getInstance().getClientNavImage();
        if (clientNavImage != null) {
            checkUrls[0] = clientNavImage.getIndexCheckUrl();
            unCheckUrls[0] = clientNavImage.getIndexUncheckUrl();
            checkUrls[1] = clientNavImage.getJghCheckUrl();
            unCheckUrls[1] = clientNavImage.getJghUncheckUrl();
            checkUrls[2] = clientNavImage.getMyCheck();
            unCheckUrls[2] = clientNavImage.getMyUncheck();
            checkColor = clientNavImage.getCheckColor();
            unCheckColor = clientNavImage.getUncheckColor();
        }

        tabTitles = getResources().getStringArray(R.array.main_tab_title_array);

        for (int i = 0; i < tabTitles.length; i++) {
            // Remote URLs and colours go alongside the local drawables; with no nav image they are
            // null and empty strings.
            mTabEntities.add(new TabEntity(tabTitles[i],
                    mIconSelectIds[i], mIconUnselectIds[i],
                    checkUrls[i], unCheckUrls[i], checkColor, unCheckColor));
        }
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Keeps the field in step with the tab, although a restore reads the position from
                // the saved bundle instead.
                currentFragmentId = position;
                switchTo(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initFragment(Bundle savedInstanceState) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // This local, not the field, carries the position to show: 0 on a fresh start, or the
        // saved tab after recreation.
        int currentFragmentId = 0;
        if (savedInstanceState != null) {
            // 系统回收fragment回收
            homeFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(TAG_HOME);
            mineFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(TAG_MINE);
            govFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(TAG_GOV);
            // The value is read under the key written by onSaveInstanceState.
            currentFragmentId = savedInstanceState.getInt("HOME_CURRENT_TAB_POSITION");
        } else {
            homeFragment = getHomeFragment();
            mineFragment = getMineFragment();
            govFragment = getGovFragment();
            transaction.add(R.id.content_main, homeFragment, TAG_HOME);
            transaction.add(R.id.content_main, mineFragment, TAG_MINE);
            transaction.add(R.id.content_main, govFragment, TAG_GOV);
        }
        transaction.commit();
        // Running the adds now ensures switchTo's findFragmentByTag calls see these fragments;
        // otherwise they would return null and a second copy of each fragment would be added.
        getSupportFragmentManager().executePendingTransactions();
        switchTo(currentFragmentId);
        mTabLayout.setCurrentTab(currentFragmentId);
    }

    /**
     * 更换界面
     */
    private void switchTo(int position) {
        // Video is paused on every switch, even when the position matches no case and the
        // transaction is left uncommitted.
        RouterDataManager.doVideoMethod(this, "pauseVideoList", null);
        FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
        switch (position) {
            case 0:
                mPostion = 0;
                // 用户
                if (mineFragment != null) {
                    trx.hide(mineFragment);
                }

                // 服务
                if (govFragment != null) {
                    trx.hide(govFragment);
                }

                // The fragment is re-created only when its tag is no longer in the manager; a kept
                // reference alone is not trusted.
                if (getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_HOME) == null) {
                    homeFragment = getHomeFragment();
                    trx.add(R.id.content_main, homeFragment, MainActivity.TAG_HOME);
                }
                trx.show(homeFragment);
                // This commit does not throw if the state has already been saved, such as after a
                // tab tap late in the lifecycle; the change may then be lost on recreation.
                trx.commitAllowingStateLoss();
                break;
            // Tab position 1 shows the government fragment, and position 2 shows the mine
            // fragment.
            case 1:
                mPostion = 2;
                // 新闻
                if (homeFragment != null) {
                    trx.hide(homeFragment);
                }
                // 用户
                if (mineFragment != null) {
                    trx.hide(mineFragment);
                }

                if (getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_GOV) == null) {
                    govFragment = getGovFragment();
                    trx.add(R.id.content_main, govFragment, MainActivity.TAG_GOV);
                }

                trx.show(govFragment);
                trx.commitAllowingStateLoss();
                break;
            case 2:
                mPostion = 2;
                // 新闻
                if (homeFragment != null) {
                    trx.hide(homeFragment);
                }
                // 服务
                if (govFragment != null) {
                    trx.hide(govFragment);
                }
                if (getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_MINE) == null) {
                    mineFragment = getMineFragment();
                    trx.add(R.id.content_main, mineFragment, MainActivity.TAG_MINE);
                }
                trx.show(mineFragment);
                trx.commitAllowingStateLoss();
                break;
        }
    }

    /**
     * 主页
     */
    public BaseFragment getHomeFragment() {
        Bundle bundle = new Bundle();
        String logoBgUrl = "";
        String headBgUrl = "";

        NavImage indexLogo = NavImageManager.getInstance().getIndexLogo();
        // Each background falls back to an empty string when its nav image is missing, so the
        // bundle always carries both "logo" and "bg".
        if (indexLogo != null) {
            logoBgUrl = indexLogo.getBackGroundUrl();
        }
        NavImage indexTop = NavImageManager.getInstance().getIndexTop();
        if (indexTop != null) {
            headBgUrl = indexTop.getBackGroundUrl();
        }

        bundle.putString("logo", logoBgUrl);
        bundle.putString("bg", headBgUrl);
        return (BaseFragment) RouterHelper.open(this, "/news/home", bundle);
    }

    /**
     * 我的
     */
    public BaseFragment getMineFragment() {
        NavImage mineTop = NavImageManager.getInstance().getMineTop();
        Bundle bundle = new Bundle();
        // Unlike the home fragment, "bg" is left out entirely when no image is configured.
        if (mineTop != null) {
            bundle.putString("bg", mineTop.getBackGroundUrl());
        }
        return (BaseFragment) RouterHelper.open(this, "/mine/mine_fragment", bundle);
    }

    /**
     * 电子报
     */
    public BaseFragment getPaperFragment() {
        return (BaseFragment) RouterHelper.open(this, "/paper/fragment");
    }

    /**
     * 服务
     */
    public BaseFragment getServiceFragment() {
        return (BaseFragment) RouterHelper.open(this, "/ask/testpdf");
    }

    /**
     * 政务 fragment
     */
    public BaseFragment getGovFragment() {
        // The current millis are appended as "_t", so each fragment instance is given a different
        // URL.
        String url = "https://gov-portal.example/gov/#/home" + "?_t=" + System.currentTimeMillis();
        Bundle bundle = new Bundle();
        // Passes "isHomeGov" so the web fragment knows it is hosted as the home gov tab.
        bundle.putBoolean("isHomeGov", true);
        bundle.putString("data", url);
        return (BaseFragment) RouterHelper.open(this, "/gov/web_fg", bundle);
    }

    /**
     * 视频Tab Fragment
     */
    public BaseFragment getMainVideoFragment() {
        return (BaseFragment) RouterHelper.open(this, "/news/NEWS_VIDEO_TAB");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // In landscape, back goes to the video module, typically to leave full screen, instead
            // of counting toward exit.
            if (DeviceParameter.isLand(this)) {
                RouterDataManager.doVideoMethod(this, "onBackPressd", null);
            } else {
                //针对首页信息流内的视频进行控制台，2s内backup两次则关闭activity
                long l = System.currentTimeMillis() - exitTime;
                // Example: the first press at t shows the toast since t minus 0 exceeds 2000; a
                // press at t+1500 exits, while one at t+2500 shows the toast again and resets the
                // timer.
                if (l > APP_EXIT_TIMER) {
                    ToastUtils.showShort(getApplicationContext(), getString(R.string.app_exit_notify_text));
                    exitTime = System.currentTimeMillis();
                } else {
                    // Video and music stop and the app flags reset before every activity is
                    // killed, so the next launch starts clean.
                    RouterDataManager.doVideoMethod(this, "exit", null);
                    RouterDataManager.doMusicMethod(this, "exit", null);
                    SystemManager.setAppRunning(false);
                    SystemManager.setIsOpenSplash(false);
                    StyleManager.setStyleDark(false);
                    ArmsUtils.obtainAppComponentFromContext(this).appManager().killAll();
                    finish();
                }
            }
            // Back presses never reach the default handling, so the activity never closes on a
            // single press.
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mTabLayout != null) {
            // The key must match the one initFragment reads; a null tab layout means the view was
            // never built, and then nothing is stored.
            outState.putInt("HOME_CURRENT_TAB_POSITION", mTabLayout.getCurrentTab());
        }
    }


    @Override
    protected void onDestroy() {
        RouterDataManager.doVideoMethod(mContext, "stopVideo", null);
        RouterDataManager.doVoiceMethod(mContext, "destory", null);
        // The helper is detached only when one is present.
        if (httpShowHelper != null)
            httpShowHelper.detatch();
        super.onDestroy();
    }

    private void addVoiceView() {
        HashMap<String, Object> map = new HashMap<>();
        // The voice module adds its floating view into this container; onDestroy later calls the
        // same module's "destory".
        map.put("container", findViewById(R.id.textSpeak));
        RouterDataManager.doVoiceMethod(mContext, "addFloatingView", map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // For this request code with an OK result, the returned "path" is opened as a
                // route, with every extra of the result passed on; a missing or empty path opens
                // nothing.
                case 0x3E8:
                    if (data != null) {
                        String path = data.getStringExtra("path");
                        if (!TextUtils.isEmpty(path)) {
                            RouterHelper.open(mContext, path, data.getExtras());
                        }
                    }
                    break;
            }
        }
    }

}
