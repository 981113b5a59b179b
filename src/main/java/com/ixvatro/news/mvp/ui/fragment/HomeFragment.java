/*
 * Runs the home news screen: a header with a search bar whose hint rotates through hot keywords,
 * and a tab strip bound to a ViewPager whose pages come from TopChannelManager's visible channel
 * list. The channel fetch at startup and channel events from the event bus both go through
 * setChannelData, which reloads the pager adapter, rebinds the tabs and selects a page.
 * HomePagerAdapter picks a fragment type for each channel from its slug, children JSON or redirect
 * URL. Keyword rotation starts in onResume or when shown and stops in onPause or when hidden.
 */
package com.ixvatro.news.mvp.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.arms.utils.PreferenceNoClearUtils;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.imgaEngine.PImageView;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.LocateUtils;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.StatusBarUtil;
import com.ixvatro.commonsdk.utils.thirdsdk.FZAnalyticsUtil;
import com.ixvatro.commonview.base.BaseViewFragment;
import com.ixvatro.commonview.widget.tablayout.SlidingTabLayout;
import com.ixvatro.commonview.widget.tablayout.listener.OnTabSelectListener;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.KeyWord;
import com.ixvatro.news.bean.TopChannelData;
import com.ixvatro.news.bean.TopChannelEvent;
import com.ixvatro.news.common.ReadStatusCommon;
import com.ixvatro.news.manager.FloatingUtils;
import com.ixvatro.news.manager.TextSwitcherHelper;
import com.ixvatro.news.manager.TopChannelManager;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.Subscriber;

import zenmero.premission.PermissionCallback;
import zenmero.premission.PermissionsUtils;

/**
 * Registered with ARouter under /news/home so it can be opened by path through the router.
 */
@Route(path = "/news/home")
public class HomeFragment extends BaseViewFragment implements View.OnClickListener {
    private PImageView leftIcon;
    private ViewPager mViewPager;
    private SlidingTabLayout mTabLayout;
    private HomePagerAdapter mAdapter;
    private PImageView mTopBackground;
    private ImageView speechIcon;
    private ImageView mFloatingImage;
    private View mSearchView;
    /**
     * Static, so it is shared by every instance: true from initView until onDestroyView.
     */
    public static boolean isCreate;
    private TextSwitcherHelper mTextSwitcherHelper;
    private TextSwitcher mKeyWord;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_channnel_news;
    }

    @Override
    public void initView(View rootView) {
        isCreate = true;

        // Sets the top bar's top margin to the status bar height and its left, right and bottom
        // margins to 0.
        int topMargin = StatusBarUtil.getStatusBarHeight(mContext);
        RelativeLayout top = rootView.findViewById(R.id.toplay);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) top.getLayoutParams();
        params.setMargins(0, topMargin, 0, 0);
        top.setLayoutParams(params);

        mTopBackground = (PImageView) rootView.findViewById(R.id.fg_channel_news_top_bg);
        leftIcon = rootView.findViewById(R.id.left);
        mSearchView = rootView.findViewById(R.id.searchbar_layout);
        speechIcon = rootView.findViewById(R.id.icon_voice);
        mKeyWord = rootView.findViewById(R.id.keyword);
        mTabLayout = (SlidingTabLayout) rootView.findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        mFloatingImage = rootView.findViewById(R.id.floatingImage);
        // The child fragment manager is used because each page is a fragment nested in this one.
        mAdapter = new HomePagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doSearch(false);
            }
        });
        speechIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doSearch(true);
            }
        });
        //初始化TopChannelManager
        TopChannelManager.initApp(getActivity().getApplication());
        // Every fetch result starts on the first tab with a direct jump; isNeedScroll only decides
        // whether setChannelData reports an analytics click.
        TopChannelManager.getInstance().fetchTopChannelData(new TopChannelManager.OnFetchDataListener() {
            @Override
            public void call(boolean isNeedScroll) {
                setChannelData(0, false, isNeedScroll);
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The floating image shows only while the first page is selected.
                mFloatingImage.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                // Pauses any playing video list through the router before the new page takes over.
                RouterDataManager.doVideoMethod(mContext, "pauseVideoList", null);
                TopChannelManager.getInstance().setCurrentTopChannel(position);
                FZAnalyticsUtil.getInstance().eventCategoryClick("" + mAdapter.getPageTitle(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //TabLayout设置tab点击监听事件
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {
                //这里tab和viewpager关联生效，所以点击tab 可以切换viewpager到指定位置，所以这里执行相同页面切换到顶部的代码。
                if (position == mViewPager.getCurrentItem()) {
                    // On a FragmentStatePagerAdapter, instantiateItem returns the fragment already
                    // created for that position instead of building a new one, so this reaches the
                    // visible page.
                    Fragment fragment = (Fragment) mAdapter.instantiateItem(mViewPager, position);
                    if (fragment instanceof BaseNewsFragment) {
                        ((BaseNewsFragment) fragment).movTop();
                    }
                }


            }
        });
        // The edit button uses this fragment's onClick, which opens the channel editor.
        rootView.findViewById(R.id.edit).setOnClickListener(this);
        //延时显示悬浮图片
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                FloatingUtils.showFloating(((Activity) mContext), mFloatingImage);
            }
        }, 1000);

        // The helper drives the keyword TextSwitcher; doSearch later reads its current text and
        // full keyword list.
        mTextSwitcherHelper = new TextSwitcherHelper(mContext, mKeyWord);
        mTextSwitcherHelper.fetchData();
        loadTopBackground();
    }

    /**
     * 处理定位
     */
    void handleLocate() {
        //初始化定位
        boolean isFirstLocate = PreferenceNoClearUtils.getBoolPreference("getLocation", true, mContext);
        // The flag is saved as false before the permission request, so the request is made only on
        // the first call, even if it is then denied.
        if (isFirstLocate) {
            PreferenceNoClearUtils.saveBoolPreference("getLocation", false, mContext);
            // Success and failure both go on to getLocationInfo, so the lookup runs whether or not
            // the permission was granted.
            PermissionsUtils.requestLocaledNeedPermissions(this, new PermissionCallback() {
                @Override
                public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                    getLocationInfo();
                }

                @Override
                public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                    getLocationInfo();
                }
            });
        } else {
            getLocationInfo();

        }
    }

    /**
     * Only adCode and cityCode from the location result are passed on, to the news module's
     * getLocalInfoByAdCode method; the other fields are ignored.
     */
    void getLocationInfo() {
        LocateUtils.getLocate(getActivity().getApplication(), new LocateUtils.LoadMsgAction() {
            @Override
            public void loadLBSView(String province, String city, String region, String street, String address, String cityCode, String adCode, double latitude, double longitude) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("adCode", adCode);
                params.put("cityCode", cityCode);
                RouterDataManager.doNewsMethod(mContext, "getLocalInfoByAdCode", params);
            }
        });
    }

    /**
     * 搜索
     *
     * @param isVoice 是否语音搜索
     */
    private void doSearch(boolean isVoice) {
        // search_news_type defaults to 1 when the arguments do not hold it.
        int searchNewsType = getArguments().getInt("search_news_type", 1);
        Bundle bundle = new Bundle();
        if (isVoice) {
            bundle.putString("key_search_type", "value_search_type_voice");
        } else {
            bundle.putString("key_search_type", "value_search_type_text");
        }
        bundle.putInt("search_news_type", searchNewsType);
        // Passes the hint keyword now on screen and the whole keyword list, so the search page
        // opens with them.
        bundle.putString("keyword", mTextSwitcherHelper.getCurrentText());
        bundle.putParcelableArrayList("data", mTextSwitcherHelper.getData());
        RouterHelper.open(mContext, "/news/search", bundle);
    }

    @Subscriber(tag = "channel")
    public void channel(TopChannelEvent event) {
        // Types 1, 2 and 3 are handled; any other type is ignored. Types 1 and 2 reload the
        // channel data, and type 3 only moves the tab.
        int type = event.getType();
        if (2 == type) {
            int itemIndex = 0;
            ArrayList<TopChannelData> itemNameList = (ArrayList<TopChannelData>) TopChannelManager.getInstance().getVisibleChannel();
            // The index stays 0 if no visible channel has the event's channel ID. Example: visible
            // channels A, B, C with an event for C gives index 2.
            for (int i = 0; i < itemNameList.size(); i++) {
                if (itemNameList.get(i).getChannelId().equals(event.getTopChannelData().getChannelId())) {
                    itemIndex = i;
                    break;
                }
            }
            setChannelData(itemIndex, true, true);
        } else if (1 == type) {
            setChannelData(0, true, true);
        } else if (3 == type) {
            int itemIndex = 0;
            ArrayList<TopChannelData> itemNameList = (ArrayList<TopChannelData>) TopChannelManager.getInstance().getVisibleChannel();
            for (int i = 0; i < itemNameList.size(); i++) {
                if (itemNameList.get(i).getChannelId().equals(event.getTopChannelData().getChannelId())) {
                    itemIndex = i;
                    break;
                }
            }
            final int finalIndex = itemIndex;
            // Type 3 does not reload data and only switches the tab after 300 ms.
            MainHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTabLayout.setCurrentTab(finalIndex, false);
                }
            }, 300);
        }
    }

    /**
     * Reloads the adapter from the visible channel list, rebinds the tabs, then selects page
     * type2. It returns after the reload without selecting anything if type2 is past the last
     * page. Example: with 5 channels, type2 = 5 fails 5 > 4 and returns.
     */
    private void setChannelData(int type2, boolean isSmooth, boolean isNeedScroll) {
        List<TopChannelData> itemNameList = TopChannelManager.getInstance().getVisibleChannel();
        mAdapter.setData((ArrayList<TopChannelData>) itemNameList);
        // Because getItemPosition returns POSITION_NONE, this makes the pager rebuild every page
        // from the new list.
        mAdapter.notifyDataSetChanged();
        mTabLayout.setViewPager(mViewPager);
        if (type2 > mAdapter.getCount() - 1) {
            return;
        }

        // Index 0 or a non-smooth call switches at once; any other index is switched after 300 ms
        // on the main handler.
        if (!isSmooth || type2 == 0) {     //初始化 直接跳转
            mTabLayout.setCurrentTab(type2, false);
        } else {
            final int index = type2;
            MainHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTabLayout.setCurrentTab(index, false);
                }
            }, 300);
        }
        // The current channel is recorded at once, even when the tab switch itself is delayed.
        TopChannelManager.getInstance().setCurrentTopChannel(type2);
        // The analytics click is sent only when isNeedScroll is false, so event-driven reloads,
        // which pass true, skip it.
        if (!isNeedScroll) {
            FZAnalyticsUtil.getInstance().eventCategoryClick("" + mAdapter.getPageTitle(type2));
        }
    }

    @Subscriber(tag = "tag_update_local")
    private void selectCity(Object city) {
        try {
            // A negative index skips the update.
            int index = TopChannelManager.getInstance().getLocalPosition();
            if (index >= 0) {
                mTabLayout.updateTabName(index, LocateUtils.getSelectedCityName());
                // Only a local page within one position of the current page is refreshed. A page
                // outside that range gets the new city ID when getItem next creates it.
                if (index <= mViewPager.getCurrentItem() + 1 && index >= mViewPager.getCurrentItem() - 1) { //只刷新当前页及相邻页
                    BaseNewsFragment fragment = (BaseNewsFragment) mAdapter.instantiateItem(mViewPager, index);
                    if(fragment instanceof NewsListFragment){
                        ((NewsListFragment) fragment).update(LocateUtils.getSelectedCityID());
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {


    }

    @Subscriber(tag = "TAG_REFRESH_HOT_WORD")
    private void refreshHotWord(int currentIndex) {
        // The event carries a page index, and the keywords are fetched again only when that page
        // is the one on screen.
        if (currentIndex == mViewPager.getCurrentItem()) {
            MLog.s("refreshHotword 111=" + System.currentTimeMillis());
            mTextSwitcherHelper.fetchData();
        }
    }

    @Subscriber(tag = "TAG_INTENT_HOT_WORD_DATA")
    private void intentHotWord(ArrayList<KeyWord> data) {
        // Replaces the helper's keyword list with the list from the event.
        mTextSwitcherHelper.setKeyWordData(data);
    }

    /**
     * Builds one page fragment for each channel in dataList. dataList stays null until setData,
     * and getCount then returns 0.
     */
    private class HomePagerAdapter extends FragmentStatePagerAdapter {
        private List<TopChannelData> dataList;

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setData(ArrayList<TopChannelData> data) {
            dataList = data;
        }

        public List<TopChannelData> getData() {
            return dataList;
        }

        @Override
        public Fragment getItem(int position) {
            // Every page gets its position, slug, categoryId, the home read-status owner and
            // refreshHotWord = true; some branches add or override keys.
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putString("slug", dataList.get(position).getSlug());
            bundle.putString("categoryId", dataList.get(position).getCategoryId());
            bundle.putString(ReadStatusCommon.KEY_BELONG, ReadStatusCommon.NEWS_HOME);
            bundle.putBoolean("refreshHotWord", true);

            // Order decides the page type: the slug checks come first, then non-empty children
            // JSON, then non-empty redirect URL, else a plain news list. A channel with both
            // children JSON and a redirect URL gets ChannnelNewsFragment.
            if ("local".equals(dataList.get(position).getSlug())) {
                // For the local channel, categoryId is replaced with the currently selected city
                // ID.
                bundle.putString("categoryId", LocateUtils.getSelectedCityID());
                NewsListFragment fragment = new NewsListFragment();
                fragment.setArguments(bundle);
                return fragment;
            } else if ("ask".equals(dataList.get(position).getSlug())) {
                // The ask page comes from the router, and its result is cast to Fragment.
                return (Fragment) RouterHelper.open(mContext, "/news/NEWS_ASK_LIST", bundle);
            } else if ("recnews".equals(dataList.get(position).getSlug())) { //推荐
                return ReCommendFragment.newInstance(bundle);
            } else if ("live".equals(dataList.get(position).getSlug())) { //直播
                LiveFragment fragment = new LiveFragment();
                fragment.setArguments(bundle);
                return fragment;
            } else if ("zhengsheng".equals(dataList.get(position).getSlug())) {
                ChannelNewsLeaderFragment fragment = new ChannelNewsLeaderFragment();
                bundle.putString("id", dataList.get(position).getChannelId());
                fragment.setArguments(bundle);
                return fragment;
            } else if (CheckUtils.isNoEmptyStr(dataList.get(position).getChildrenJson())) { //带自导航的频道
                ChannnelNewsFragment fragment = new ChannnelNewsFragment();
                bundle.putString("id", dataList.get(position).getChannelId());
                fragment.setArguments(bundle);
                return fragment;
            } else if (CheckUtils.isNoEmptyStr(dataList.get(position).getRedirectUrl())) { //网页频道
                ChannelWebViewFagment fagment = new ChannelWebViewFagment();
                bundle.putString("url", dataList.get(position).getRedirectUrl());
                fagment.setArguments(bundle);
                return fagment;
            } else {
                NewsListFragment fragment = new NewsListFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }


        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the pager that no existing page keeps its position, so
            // notifyDataSetChanged recreates them all.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // These titles label the tabs and are the labels sent in the analytics click events.
            return dataList.get(position).getName();
        }

        @Override
        public int getCount() {
            return dataList != null ? dataList.size() : 0;
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Only the edit view is registered with this listener, so every click opens the channel
        // editor.
        RouterHelper.open(mContext, "/news/channel_edit", 1);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void onResume() {
        super.onResume();
        doInShow();
    }

    @Override
    public void onPause() {
        super.onPause();
        doInHidden();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding stops the keyword rotation and showing restarts it, the same as onPause and
        // onResume.
        if (isHidden()) {
            doInHidden();
        } else {
            doInShow();
        }
    }

    private void doInShow() {
        // Guarded because onResume or onHiddenChanged may run before initView creates the helper.
        if (mTextSwitcherHelper != null) {
            mTextSwitcherHelper.startFlipping();
        }
    }

    private void doInHidden() {
        if (mTextSwitcherHelper != null) {
            mTextSwitcherHelper.stopFlipping();
        }
    }

    private void integral() {
        // A logged-in user goes straight to the gifts page. Otherwise the login page is opened for
        // result with request code 1000 and that path in its bundle.
        if (isLogin()) {
            RouterHelper.open(BaseApplication.getContext(), "/usercenter/IntegralForGifts");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("path", "/usercenter/IntegralForGifts");
            RouterHelper.openForResult(((Activity) mContext), "/usercenter/login", bundle, 1000, null, null);
        }
    }

    private boolean isLogin() {
        // A null result from the user module counts as not logged in.
        Object obj = RouterDataManager.doUserMethod(mContext, "isLogined", null);
        if (obj != null) {
            return (boolean) obj;
        } else {
            return false;
        }
    }

    private void loadTopBackground() {
        // Each image is loaded only when its argument is a non-empty string starting with "http".
        // The logo falls back to top_left_icon, and the background gets no placeholder (0).
        if (getArguments().get("logo") != null) {
            String logoUrl = (String) getArguments().get("logo");
            if (CheckUtils.isNoEmptyStr(logoUrl) && logoUrl.startsWith("http")) {
                ImageUtils.loadImage(mContext, leftIcon, logoUrl, R.drawable.top_left_icon, false);
            }
        }

        if (getArguments().get("bg") != null) {
            String bgUrl = (String) getArguments().get("bg");
            if (CheckUtils.isNoEmptyStr(bgUrl) && bgUrl.startsWith("http")) {
                ImageUtils.loadImage(mContext, mTopBackground, bgUrl, 0, false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the shared flag when the view is torn down.
        isCreate = false;
    }
}
