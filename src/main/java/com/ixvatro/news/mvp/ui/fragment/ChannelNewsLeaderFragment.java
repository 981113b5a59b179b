/*
 * Shows a channel page with a headline block, a rotating banner of title triples and a tabbed
 * pager of sub-channels, all reloaded together by pull-to-refresh. initView wires the views and
 * adapter, reads the "id" and "categoryId" arguments, and calls autoRefresh, whose listener runs
 * initData. initData sends two cached requests. The news list request feeds setTopData: its first
 * item becomes the headline, and splitList cuts the rest into groups of three for the banner. The
 * child-channel request feeds setTabData, which hands the entries to ChannelPagerAdapter, and only
 * this second request ends the refresh spinner.
 */
package com.ixvatro.news.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.HttpConnectionUtils;
import com.ixvatro.commonview.base.BaseSwipeBackActivity;
import com.ixvatro.commonview.base.BaseViewFragment;
import com.ixvatro.commonview.widget.tablayout.SlidingTabLayout;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.bean.TopChannelData;
import com.ixvatro.news.bean.TopChannelResult;
import com.ixvatro.news.common.NewsApiService;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.common.ReadStatusCommon;
import com.ixvatro.news.manager.AdapterUtils;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class ChannelNewsLeaderFragment extends BaseViewFragment {
    //滑动TabLayout对象
    private SlidingTabLayout     mTab;
    //用来显示TabLayout的内容区
    private ViewPager            mViewPager;
    /**
     * Owns the tab pages; its data stays null, and getCount stays 0, until setTabData supplies the
     * channel list.
     */
    private ChannelPagerAdapter  mAdapter;
    /**
     * Parent channel id from the "id" argument; it selects the child channels shown as tabs and is
     * part of their cache key.
     */
    private String               id_2;
    /**
     * Category whose news list supplies the headline and banner; it is also part of that list's
     * cache key.
     */
    private String               categoryId;
    private Banner               banner;
    private MaterialHeader       refreshHeader;
    private SmartRefreshLayout   smartRefreshLayout;
    //头部
    private TextView             mName;
    private ImageView            mPhoto;
    private TextView             mDesc;
    /**
     * Clickable container of the headline; each setTopData call with non-null data installs a new
     * click listener on it.
     */
    private View                 mLeaderLay;
    @Override
    public int getLayoutId() {
        return R.layout.channel_news_leader;
    }

    @Override
    public void initView(View rootView) {
        mTab = (SlidingTabLayout) rootView.findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        banner=(Banner)rootView.findViewById(R.id.news_item_carousel_banner);
        refreshHeader = rootView.findViewById(R.id.refreshHeader);
        smartRefreshLayout=rootView.findViewById(R.id.refreshLayout);
        mName=(TextView)rootView.findViewById(R.id.name);
        mPhoto=(ImageView) rootView.findViewById(R.id.photo);
        mDesc=(TextView) rootView.findViewById(R.id.desc);
        mLeaderLay=rootView.findViewById(R.id.leaderLay);
        refreshHeader.setColorSchemeColors(ContextCompat.
                getColor(mContext,com.ixvatro.commonview.R.color.theme_recyclerview_loadding_Color));
        mAdapter = new ChannelPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // getArguments() must be non-null here. Both ids are read before autoRefresh at the end of
        // this method schedules the load that uses them.
        id_2 = getArguments().getString("id");
        categoryId=getArguments().getString("categoryId");
        // When hosted by a BaseSwipeBackActivity, the tab strip is registered as a view to ignore.
        // onPageSelected below then decides per page whether swipe is enabled.
        if (mContext instanceof BaseSwipeBackActivity){
            ((BaseSwipeBackActivity)mContext).addIgnoreView(mTab);
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {      }

            @Override
            public void onPageSelected(int position) {
                // Swipe-back is enabled only on page 0. Every other page disables it, so
                // horizontal drags there move the pager.
                if (position == 0) {
                    //第一页可以右滑动返回上一层
                    if (mContext instanceof BaseSwipeBackActivity) {
                        ((BaseSwipeBackActivity) mContext).setSwipeEnabled(true);
                    }
                } else {
                    if (mContext instanceof BaseSwipeBackActivity) {
                        ((BaseSwipeBackActivity) mContext).setSwipeEnabled(false);
                    }
                }
                //切换tab需要同时暂停视频
                RouterDataManager.doVideoMethod(mContext,"pauseVideoList",null);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        // Every refresh, whether pulled by hand or started by autoRefresh, reloads both requests
        // through initData. The Bundle argument is passed as null because initData does not read
        // it.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData(null);
            }
        });
        // Starts a refresh after a 500 ms delay. This fires the listener above and so performs the
        // load that fills the headline, banner and tabs.
        smartRefreshLayout.autoRefresh(500);
    }
    /**
     * Builds a new fragment for each tab from its TopChannelData entry. The page type depends on
     * which fields of that entry are filled.
     */
    private class   ChannelPagerAdapter extends FragmentStatePagerAdapter{
        private List<TopChannelData> dataList;
        public  ChannelPagerAdapter(FragmentManager fm){
            super(fm);
        }
        public void setData(ArrayList<TopChannelData> dataList){
            this.dataList=dataList;
        }
        public List<TopChannelData> getData(){return  dataList;}
        @Override
        public Fragment getItem(int position) {
            // Page type is chosen in order. A non-empty children JSON gives a nested
            // ChannnelNewsFragment keyed by channel id. Otherwise a non-empty redirect URL gives a
            // web page. Otherwise the tab gets a NewsListFragment for its category.
            if (CheckUtils.isNoEmptyStr(dataList.get(position).getChildrenJson())){
                ChannnelNewsFragment fragment=new ChannnelNewsFragment();
                Bundle bundle=new Bundle();
                bundle.putString("id",dataList.get(position).getChannelId());
                fragment.setArguments(bundle);
                return fragment;
            }else if (CheckUtils.isNoEmptyStr(dataList.get(position).getRedirectUrl())){
                ChannelWebViewFagment fagment=new ChannelWebViewFagment();
                Bundle bundle=new Bundle();
                bundle.putString("url",dataList.get(position).getRedirectUrl());
                fagment.setArguments(bundle);
                return fagment;
            }
            Bundle bundle=new Bundle();
            bundle.putString("categoryId",dataList.get(position).getCategoryId());
            // List pages under this fragment receive onlyLoadMore=true; the adapter in
            // ChannnelNewsFragment does not set this flag.
            bundle.putBoolean("onlyLoadMore",true);
            bundle.putString(ReadStatusCommon.KEY_BELONG, ReadStatusCommon.NEWS_CHANNEL_SUB);
            NewsListFragment fragment=new NewsListFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return dataList.get(position).getName();
        }
        @Override
        public int getCount() {
            return dataList!=null?dataList.size():0;
        }

        /**
         * Returning POSITION_NONE makes notifyDataSetChanged discard and recreate every page. New
         * tab data therefore replaces the old fragments instead of being matched to them by
         * position.
         */
        @Override
        public int getItemPosition(Object object) {
            return FragmentPagerAdapter.POSITION_NONE;
        }
    }
    /**
     * A null leaderData leaves the headline views exactly as they were. A null or empty group list
     * hides the banner.
     */
    public void setTopData(NewsData leaderData,List<List<NewsData>> bannerGroups){
         if (leaderData!=null) {
              //头条数据不为空,头条对象进行赋值操作
             mName.setText(leaderData.getListTitle());
             mDesc.setText(leaderData.getDescription());
             // An empty or null description collapses the description view so it takes no space.
             if (TextUtils.isEmpty(leaderData.getDescription())){
                 mDesc.setVisibility(View.GONE);
             }else {
                 mDesc.setVisibility(View.VISIBLE);
             }
             // The image URL comes from AdapterUtils.getImage, with pic_default as the fallback
             // drawable.
             ImageUtils.loadImage(mContext,mPhoto,AdapterUtils.getImage(leaderData),R.drawable.pic_default,false);
             mLeaderLay.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     //头条跳转
                     if ("link".equals(leaderData.getType())) {
                         Bundle bundle = new Bundle();
                         // Link-type headlines open the generic link page, with _hideAppShare=1
                         // added to the URL by setUrlParameter. Every other type goes through
                         // NewsOpenHelper.
                         bundle.putString("url", HttpConnectionUtils.setUrlParameter(leaderData.getLink(), "_hideAppShare", "1"));
                         RouterHelper.open(mContext, "/detail/link", bundle);
                     } else {
                         NewsOpenHelper.open(mContext, leaderData);
                     }
                 }
             });
         }
        if (bannerGroups==null||bannerGroups.size()==0){
            banner.setVisibility(View.GONE);
        }else {
            // 值不为空，设置值
            banner.setVisibility(View.VISIBLE);
            // Each banner page is one group from splitList. The loader receives that group as its
            // path object.
            banner.setImages(bannerGroups)
                    .setImageLoader(new ImageLoaderInterface() {
                        @Override
                        public void displayImage(Context context, Object path, View imageView) {
                            final List<NewsData> news=(List<NewsData>)path;
                            //根据ID获得控件
                            TextView tv0 = (TextView) imageView.findViewById(R.id.title0);
                            TextView tv1 = (TextView) imageView.findViewById(R.id.title1);
                            TextView tv2 = (TextView) imageView.findViewById(R.id.title2);
                            // Each group holds one to three items, and only the last can be short.
                            // For example, 8 banner items give groups of 3, 3 and 2, so on the
                            // last page this method sets no text or listener for title2.
                            if(news.size()>0) {
                                tv0.setText(news.get(0).getListTitle());
                                tv0.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        NewsOpenHelper.open(mContext, news.get(0));
                                    }
                                });
                            }
                            if(news.size()>1) {
                                tv1.setText(news.get(1).getListTitle());
                                tv1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        NewsOpenHelper.open(mContext, news.get(1));
                                    }
                                });
                            }
                            if(news.size()>2){
                                tv2.setText(news.get(2).getListTitle());
                                tv2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        NewsOpenHelper.open(mContext, news.get(2));
                                    }
                                });
                            }
                        }
                        @Override
                        public View createImageView(Context context) {
                            // Each banner page is inflated from leader_item without a parent; it
                            // must contain the title0, title1 and title2 views that displayImage
                            // looks up.
                            View view = LayoutInflater.from(context).inflate(R.layout.leader_item,null,false);
                            return view;
                        }
                    })//设置图片加载器
                    .setIndicatorGravity(6)
                    .setOffscreenPageLimit(1)
                    .start();
        }
    }

    /**
     * Replaces the adapter data and rebinds the tab strip to the pager so the tab titles are
     * rebuilt. It then reselects the pager's current page, so a refresh keeps the tab the user was
     * on.
     */
    public void setTabData(ArrayList<TopChannelData> data){
        //存放数据集合
        mAdapter.setData(data);
        mAdapter.notifyDataSetChanged();
        //绑定TabLayout
        mTab.setViewPager(mViewPager);
        mTab.setCurrentTab(mViewPager.getCurrentItem(), false);
        mTab.updateTabSelection(mViewPager.getCurrentItem());
    }
    /**
     * 拆分集合获得新闻头条内容
     * @param list
     * @param pageSize
     * @return
     */
    public static <T> List<List<T>> splitList(List<T> list, int pageSize) {
        // An empty input gives 0 pages and an empty result, which setTopData treats as no banner.
        int listSize = list.size();                            // list的大小
        // Ceiling division: 10 items with pageSize 3 give (10 + 3 - 1) / 3 = 4 pages.
        int page = (listSize + pageSize - 1) / pageSize;       // 页数
        List<List<T>> listArray = new ArrayList<List<T>>(page); // 创建list数组,用来保存分割后的list
        for(int i = 0; i < page; i++) {
            int end = (i + 1) * pageSize;
            // The last page is clipped to listSize, so 10 items yield groups of 3, 3, 3 and 1.
            if(end >= listSize) {
                end = listSize;
            }
            // subList returns views backed by the input list. The input must not change size while
            // the groups are in use.
            listArray.add(list.subList(i * pageSize, end));
        }
        return listArray;
    }
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Requests the news list for categoryId with the string arguments "1", "10" and "1",
        // cached under "list"+categoryId with NET_CACHE. Here the lifecycle binding is applied to
        // the network call before caching.
        RxCacheUtil.cache(Api.getDefault(NewsApiService.class).getNewsList(categoryId,"1","10","1").compose(RxLifecycleUtils.<NewsResult>bindToLifecycle(this)),
                RxCacheUtil.NET_CACHE,"list"+categoryId).buildCache(NewsResult.class).subscribe(new RxObserver<NewsResult>() {
            @Override
            public void onNext(NewsResult newsResult) {
                // Needs an OK result with at least one item. Otherwise the headline and banner
                // keep their previous content.
                if (ResultUtil.isOK(newsResult)&&newsResult.getData()!=null&&newsResult.getData().getList().size()>0){
                    NewsData leaderData=null;
                    List<List<NewsData>> bannerGroups=null;
                    List<NewsData> list= newsResult.getData().getList();
                    // Item 0 is the headline and the rest feed the banner. For example, 10 items
                    // leave 9, which form three groups of three.
                    List<NewsData> tempList=list.subList(1,list.size());
                    bannerGroups=splitList(tempList,3);
                    leaderData=list.get(0);
                    setTopData(leaderData,bannerGroups);
                }
            }
            @Override
            public void onError(int errorId) {}
        });
        // Child channels of id_2 are cached under "topchanel_child"+id_2, the same key pattern
        // ChannnelNewsFragment uses. Here the lifecycle binding wraps the cached stream rather
        // than the network call.
        RxCacheUtil.cache(Api.getDefault(NewsApiService.class).getTopChanneDataByParentId(id_2),
                RxCacheUtil.NET_CACHE,"topchanel_child"+id_2).buildCache(TopChannelResult.class).compose(RxLifecycleUtils.<TopChannelResult>bindToLifecycle(this)).subscribe(new RxObserver<TopChannelResult>() {
            @Override
            public void onNext(TopChannelResult topChannelResult) {
                 if (ResultUtil.isOK(topChannelResult)){
                     setTabData((ArrayList<TopChannelData>)topChannelResult.getData());
                 }
                // Only this request finishes the refresh spinner, whether its result is OK or not.
                // The news list request never affects the spinner.
                smartRefreshLayout.finishRefresh();
            }
            @Override
            public void onError(int errorId) {
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }
}
