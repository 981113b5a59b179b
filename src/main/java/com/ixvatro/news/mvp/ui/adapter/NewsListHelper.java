/*
 * Maps each NewsData item to a view type, builds the holder for that type and binds it, serving as
 * NewsListAdapter's default list helper. type() inspects the item's nested lists and its type and
 * viewType strings in a fixed order. createViewHolder() turns the resulting int back into a holder
 * class and uses the plain news holder for anything unmatched. On every bind, state inherited from
 * the base helper is pushed into the holder: the RecyclerView, fragment, category id and
 * disposable list. Holders with looping content are started and stopped through the animation
 * hooks.
 */
package com.ixvatro.news.mvp.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeAdvertViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeAudioViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeBannerCommonViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeBannerTopicViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeCardViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeCategoryViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeDangJianViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeFocusViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeGovBannerInfoViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeGovEmptyViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeGovInfoViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeGovSubNewsViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeGovUnSubViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeHelpViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeHotViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeLeaderViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeLiveNoticeViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeLiveViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeNewsThreePicViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeNewsViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypePicsViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeSubjectBigImageVIewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeSubjectCycleViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeSubjectImageNoLinkViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeSubjectImageViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeSubjectListViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeSubjectViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeTopNewsViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeTopOfficeViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeTopicViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeVideoViewHolder;

import java.util.List;

/**
 * Description: 新闻列表的类型帮助类
 */
public class NewsListHelper extends BaseNewsListHelper {
    //保存常用类型
    public static final int TYPE_CATEGORY = BaseTypeCategoryViewHolder.LAYOUT_ID;               //通过 categoryInfo
    /**
     * Each view type reuses its holder class's LAYOUT_ID, so as long as those constants differ, a
     * type value points to one holder class. type() returns these values and createViewHolder()
     * compares against them.
     */
    public static final int TYPE_AUDIO = BaseTypeAudioViewHolder.LAYOUT_ID;                     //音频图文
    public static final int TYPE_NEWS = BaseTypeNewsViewHolder.LAYOUT_ID;
    public static final int TYPE_VIDEO = BaseTypeVideoViewHolder.LAYOUT_ID;                     //视频图文    type video
    public static final int TYPE_LIVE = BaseTypeLiveViewHolder.LAYOUT_ID;                       //直播图文    live
    public static final int TYPE_PICS = BaseTypePicsViewHolder.LAYOUT_ID;                       //组图
    public static final int TYPE_FOCUS = BaseTypeFocusViewHolder.LAYOUT_ID;                     //焦点图
    public static final int TYPE_GOV_EMPTY = BaseTypeGovEmptyViewHolder.LAYOUT_ID;              //政务伪入口
    public static final int TYPE_SUBJECT = BaseTypeSubjectViewHolder.LAYOUT_ID;
    public static final int TYPE_CARD = BaseTypeCardViewHolder.LAYOUT_ID;
    public static final int TYPE_FAST = BaseTypeHotViewHolder.LAYOUT_ID;
    public static final int TYPE_THREE_PIC = BaseTypeNewsThreePicViewHolder.LAYOUT_ID;
    public static final int TYPE_ADVERT = BaseTypeAdvertViewHolder.LAYOUT_ID;                   //广告图文
    public static final int TYPE_COMMON = BaseTypeBannerCommonViewHolder.LAYOUT_ID;             //banner 内容
    public static final int TYPE_BANNER_TOPIC = BaseTypeBannerTopicViewHolder.LAYOUT_ID;        //专题
    public static final int TYPE_TOPIC = BaseTypeTopicViewHolder.LAYOUT_ID;                     //专题信息流
    public static final int TYPE_SUBJECT_IMAGE = BaseTypeSubjectImageViewHolder.LAYOUT_ID;      //专题 image 图片，最右边的竖版图
    public static final int TYPE_SUBJECT_IMAGE_NO_LINK = BaseTypeSubjectImageNoLinkViewHolder.LAYOUT_ID;        //专题 image 图片，最右边的竖版图,隐藏链接
    public static final int TYPE_SUBJECT_BIG_IMAGE = BaseTypeSubjectBigImageVIewHolder.LAYOUT_ID;                   //专题 图片一张大图
    public static final int TYPE_SUBJECT_CYCLE = BaseTypeSubjectCycleViewHolder.LAYOUT_ID;                   //专题 图片一张循环图
    public static final int TYPE_SUBJECT_LIST = BaseTypeSubjectListViewHolder.LAYOUT_ID;
    public static final int TYPE_HELP = BaseTypeHelpViewHolder.LAYOUT_ID;                       //求助信息列表

    public static final int TYPE_TOP_OFFICE = BaseTypeTopOfficeViewHolder.LAYOUT_ID;

    public static final int TYPE_GOV_SINGLE_INFO = BaseTypeGovInfoViewHolder.LAYOUT_ID;         //政务
    public static final int TYPE_GOV_INFO = BaseTypeGovBannerInfoViewHolder.LAYOUT_ID;          //政务

    public static final int TYPE_SUBSCRIBE_NEWS = BaseTypeGovSubNewsViewHolder.LAYOUT_ID;          //订阅时的滚动新闻

    public static final int TYPE_GOV_UNSUB = BaseTypeGovUnSubViewHolder.LAYOUT_ID;              //待订阅

    public static final int TYPE_DANG_JIAN = BaseTypeDangJianViewHolder.LAYOUT_ID;              //党建动态
    public static final int TYPE_LEADER = BaseTypeLeaderViewHolder.LAYOUT_ID;              //领导信息
    public static final int TYPE_TOP_NEWS = BaseTypeTopNewsViewHolder.LAYOUT_ID;              //要闻信息
    //加载ViewHolder
    @Override
    public BaseViewHolder createViewHolder(int viewType, ViewGroup parent, Context mContext) {
        //自带分类的栏头
        if (TYPE_CATEGORY == viewType) {
            // The tests run in sequence and the first equal constant wins, so with distinct type
            // values the order of these branches does not change the result.
            return BaseTypeCategoryViewHolder.newInstance(mContext);
        }

        //焦点新闻
        if (TYPE_FOCUS == viewType) {
            return BaseTypeFocusViewHolder.newInstance(mContext, TYPE_FOCUS);
        }

        if (TYPE_GOV_EMPTY == viewType) {
            // Some factories take the parent ViewGroup and others only the Context; the shape of
            // each holder's newInstance decides which arguments it gets.
            return BaseTypeGovEmptyViewHolder.newInstance(mContext,parent);
        }


        //热点小视频,快讯
        if (TYPE_FAST == viewType) {
            return BaseTypeHotViewHolder.newInstance(mContext, parent);
        }

        //置顶行业模块
        if (TYPE_SUBJECT == viewType) {
            return BaseTypeSubjectViewHolder.newInstance(mContext);
        }

        //卡包
        if (TYPE_CARD == viewType) {
            return BaseTypeCardViewHolder.newInstance(mContext);
        }

        //组图
        if (TYPE_PICS == viewType) {
            return BaseTypePicsViewHolder.newInstance(mContext);
        }

        //三张图的新闻
        if (TYPE_THREE_PIC == viewType) {
            return BaseTypeNewsThreePicViewHolder.newInstance(mContext, parent);
        }

        //视频
        if (TYPE_VIDEO == viewType) {
            return BaseTypeVideoViewHolder.newInstance(mContext);
        }

        //音频播放
        if (TYPE_AUDIO == viewType) {
            return BaseTypeAudioViewHolder.newInstance(mContext);
        }

        //居中广告图
        if (TYPE_ADVERT == viewType) {
            return BaseTypeAdvertViewHolder.newInstance(mContext);
        }

        //直播
        if (TYPE_LIVE == viewType) {
            return BaseTypeLiveViewHolder.newInstance(mContext, parent);
        }

        //banner 加载成通用的，图片在右边的banner吧
        if (TYPE_COMMON == viewType) {
            return BaseTypeBannerCommonViewHolder.newInstance(mContext);
        }

        if (TYPE_SUBJECT_IMAGE == viewType) {
            return BaseTypeSubjectImageViewHolder.newInstance(mContext);
        }

        if (TYPE_SUBJECT_BIG_IMAGE == viewType) {
            return BaseTypeSubjectBigImageVIewHolder.newInstance(mContext);
        }

        //首页的部门新闻类型
        if (TYPE_TOP_OFFICE == viewType) {
            return BaseTypeTopOfficeViewHolder.newInstance(mContext);
        }

        //政务通用模块
        if (TYPE_GOV_INFO == viewType) {
            return BaseTypeGovBannerInfoViewHolder.newInstance(mContext);
        }

        //政务通用模块
        if (TYPE_GOV_SINGLE_INFO == viewType) {
            return BaseTypeGovInfoViewHolder.newInstance(mContext);
        }

        //求助信息列表
        if (TYPE_HELP == viewType) {
            return BaseTypeHelpViewHolder.newInstance(mContext);
        }

        //订阅的新闻
        if (TYPE_SUBSCRIBE_NEWS == viewType) {
            // This is the only holder that receives the adapter, which is the one NewsListAdapter
            // hands over through setList or setNewsListHelper.
            return BaseTypeGovSubNewsViewHolder.newInstance(mContext, parent,adapter);
        }

        //待订阅之列
        if (TYPE_GOV_UNSUB == viewType) {
            return BaseTypeGovUnSubViewHolder.newInstance(mContext);
        }

        //党建动态列表
        if (TYPE_DANG_JIAN == viewType) {
            return BaseTypeDangJianViewHolder.newInstance(mContext, parent);
        }

        //话题
        if (TYPE_TOPIC == viewType) {
            return BaseTypeTopicViewHolder.newInstance(mContext, parent);
        }


        //选题
        if (TYPE_BANNER_TOPIC == viewType) {
            return BaseTypeBannerTopicViewHolder.newInstance(mContext, parent);
        }


        //行业盒子
        if (TYPE_SUBJECT_CYCLE == viewType) {
            return BaseTypeSubjectCycleViewHolder.newInstance(mContext, parent);
        }

        //行业盒子
        if (TYPE_SUBJECT_LIST == viewType) {
            return BaseTypeSubjectListViewHolder.newInstance(mContext);
        }

        //行业盒子，无链接的
        if (TYPE_SUBJECT_IMAGE_NO_LINK == viewType) {
            return BaseTypeSubjectImageNoLinkViewHolder.newInstance(mContext);
        }


        //领导动态
        if (TYPE_LEADER == viewType) {
            return BaseTypeLeaderViewHolder.newInstance(mContext, parent);
        }


        //要闻新闻
        if (TYPE_TOP_NEWS == viewType) {
            return BaseTypeTopNewsViewHolder.newInstance(mContext, parent);
        }



        // Fallback for TYPE_NEWS and for any value no branch above matched, so an unknown type
        // still gets a plain news row.
        return BaseTypeNewsViewHolder.newInstance(mContext, parent);
    }

    @Override
    public int type(NewsData newsData) {
        // Checks run top to bottom and the first match wins, so an item carrying categoryInfo
        // becomes a category header even if it also has a head list. A null item goes straight to
        // the final TYPE_NEWS.
        if (newsData != null) {
            // Either string may be null, but every comparison calls equals on the literal, so a
            // null field simply fails to match.
            String viewType = newsData.getViewType();
            String type = newsData.getType();
            //有分类信息时展示分类栏头
            if (newsData.getCategoryInfo() != null) {
                return TYPE_CATEGORY;
            }

            //顶部的焦点图
            if (CheckUtils.isNoEmptyList(newsData.getHead())) {
                // The non-empty nested lists (head, fastList, dangJian) are tested before any
                // string field, so they decide the type whatever type or viewType say.
                return TYPE_FOCUS;

            }

            //快讯
            if (CheckUtils.isNoEmptyList(newsData.getFastList())) {
                return TYPE_FAST;
            }

            //党建
            if (CheckUtils.isNoEmptyList(newsData.getDangJian())) {
                return TYPE_DANG_JIAN;
            }

            //政务伪入口
            if ("gov_empty".equals(type)) {
                // The type-based tests mostly come before the viewType ones. For example, type
                // advert with viewType three returns TYPE_ADVERT because the advert test is
                // reached first.
                return TYPE_GOV_EMPTY;
            }

            //领导人动态
            if ("leader".equals(type)) {
                return TYPE_LEADER;
            }

            //政务-banner
            if ("gov_info".equals(type)) {
                return TYPE_GOV_INFO;
            }

            //待订阅
            if ("gov_unsub".equals(type)) {
                return TYPE_GOV_UNSUB;
            }

            //政务-single
            if ("TYPE_GOV_SINGLE".equals(type)) {
                // The type field must equal the exact text TYPE_GOV_SINGLE for this branch.
                return TYPE_GOV_SINGLE_INFO;
            }

            //订阅的新闻
            if ("gov_news".equals(viewType)) {
                return TYPE_SUBSCRIBE_NEWS;
            }

            //中间的文章-广告
            if ("advert".equals(type)) {
                return TYPE_ADVERT;
            }

            //发布需求的模块
            if ("help".equals(type)) {
                return TYPE_HELP;
            }

            if ("topnews".equals(viewType)) {
                return TYPE_TOP_NEWS;
            }

            //全小图的新闻
            if ("three".equals(viewType)) {
                return TYPE_THREE_PIC;
            }

            //无图模式
            if ("noimage".equals(viewType)) {
                return TYPE_NEWS;
            }


            // live is tested before the normal viewType branch, so a live item with viewType
            // normal still gets TYPE_LIVE.
            if ("live".equals(type)) {
                return TYPE_LIVE;
            }

            // Within viewType normal, only theme gets its own layout. Every other type, null
            // included, returns TYPE_NEWS here and never reaches the banner checks.
            if ("normal".equals(viewType)) {
                if ("theme".equals(type)) {
                    return TYPE_TOPIC;
                }
                return TYPE_NEWS;
            }

            //行业盒子
            if ("carouselcard".equals(viewType) && "subject".equals(type)) {
                return TYPE_SUBJECT_CYCLE;
            }

            //行业 大视图
            if ("subjectlist".equals(viewType) && "subject".equals(type)) {
                //没有行业文章时不使用列表样式
                if (CheckUtils.isNoEmptyList(newsData.getSubjectArticleList())) {
                    // With an empty or missing article list, nothing is returned and the item
                    // falls through. subjectlist matches none of the later viewType tests and is
                    // not banner, so the item ends as TYPE_NEWS.
                    return TYPE_SUBJECT_LIST;
                }
            }

            //行业
            if ("image".equals(viewType) && "subject".equals(type)) {
                return TYPE_SUBJECT_IMAGE;
            }

            //行业
            if ("smallimg".equals(viewType) && "subject".equals(type)) {
                return TYPE_SUBJECT_IMAGE_NO_LINK;
            }

            //行业
            if ("bigimage".equals(viewType) && "subject".equals(type)) {
                // bigimage subject items share the common banner layout rather than a
                // subject-specific one.
                return TYPE_COMMON;
            }

            //通过cardArticleList判断是否是卡包
            if ("listbigimage".equals(viewType) && "card".equals(type)) {
                // A card item with a null or empty card article list falls back to a plain news
                // row instead of an empty card.
                if (CheckUtils.isEmptyList(newsData.getCardArticleList())) {
                    return TYPE_NEWS;
                }
                return TYPE_CARD;
            }


            // Every remaining viewType other than banner, null included, becomes a plain news row,
            // so only banner items reach the checks below.
            if (!"banner".equals(viewType)) {
                return TYPE_NEWS;
            }


            // Worked case: viewType banner with type audio passes every test above, then matches
            // the audio check and returns TYPE_COMMON. That is the same layout used for common,
            // normal, image and link.
            if ("common".equals(type) || "normal".equals(type)) {
                return TYPE_COMMON;
            }

            if ("video".equals(type)) {
                return TYPE_VIDEO;
            }

            if ("audio".equals(type)) {
                return TYPE_COMMON;
            }

            if ("image".equals(type)) {
                return TYPE_COMMON;
            }

            if ("link".equals(type)) {
                return TYPE_COMMON;
            }

            if ("theme".equals(type)) {
                return TYPE_BANNER_TOPIC;
            }

            // A subject banner needs a non-empty bannerUrl list, otherwise it is shown as
            // TYPE_NEWS. A banner whose type matches none of these tests also ends as TYPE_NEWS
            // below.
            if ("subject".equals(type)) {
                if (CheckUtils.isEmptyList(newsData.getBannerUrl())) {
                    return TYPE_NEWS;
                }
                return TYPE_SUBJECT;
            }
        }

        //上面都没有命中的话，那么就是展示新闻
        return TYPE_NEWS;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder helper, int position, NewsData item, Context context, boolean onlyWifi, boolean imageMode) {
        // Holders that need extra collaborators get them before setView runs. Audio and video
        // holders receive the shared RecyclerView, and the hot, subject-cycle and live-notice
        // holders receive the disposable list.
        if (helper instanceof BaseTypeAudioViewHolder) {
            ((BaseTypeAudioViewHolder) helper).setRecyclerView(recyclerView);
        }
        if (helper instanceof BaseTypeVideoViewHolder) {
            ((BaseTypeVideoViewHolder) helper).setRecycleView(recyclerView);
        }
        if (helper instanceof BaseTypeHotViewHolder) {
            ((BaseTypeHotViewHolder) helper).setDisposable(disposableList);
        }
        if (helper instanceof BaseTypeSubjectCycleViewHolder) {
            ((BaseTypeSubjectCycleViewHolder) helper).setDisposable(disposableList);
        }
        if (helper instanceof BaseTypeLiveNoticeViewHolder) {
            ((BaseTypeLiveNoticeViewHolder) helper).setDisposable(disposableList);
        }
        // Set on every bind rather than once at creation, so a holder always carries the helper's
        // current fragment, category id and RecyclerView, even when those were changed after the
        // holder was built.
        helper.setFragment(fragment);
        helper.setBelongCategoryId(belongCategoryId);
        //增加recyclerView 全局复用一个
        helper.setRecycleView(recyclerView);
        // The flags are written onto the item on each bind. When the adapter's EventBus handlers
        // call notifyDataSetChanged, the latest values therefore reach the holder through the
        // item.
        item.setOnlyWifi(onlyWifi);
        item.setImgMode(imageMode);
        item.setBelongCategoryId(belongCategoryId);


        // Nested head items get the same two flags but not the category id. The loop is skipped
        // for a null or empty list.
        List<NewsData> heads = item.getHead();
        if (CheckUtils.isNoEmptyList(heads)) {
            int headSize = heads.size();
            for (int i = 0; i < headSize; i++) {
                heads.get(i).setImgMode(imageMode);
                heads.get(i).setOnlyWifi(onlyWifi);
            }
        }


        // Rendering comes last so setView sees all the state assigned above.
        helper.setView(item, position, context);


    }

    @Override
    public void addAnimation(RecyclerView.ViewHolder helper) {
        // The base behaviour runs first, then the hot, subject-cycle and live-notice holders start
        // their loops. removeAnimation stops the same three types, so each start has a matching
        // stop.
        super.addAnimation(helper);

        if (helper instanceof BaseTypeHotViewHolder) {
            ((BaseTypeHotViewHolder) helper).startLoop();
        }

        if (helper instanceof BaseTypeSubjectCycleViewHolder) {
            ((BaseTypeSubjectCycleViewHolder) helper).startLoop();
        }


        if (helper instanceof BaseTypeLiveNoticeViewHolder) {
            ((BaseTypeLiveNoticeViewHolder) helper).startLoop();
        }
    }

    @Override
    public void removeAnimation(RecyclerView.ViewHolder helper) {
        // Mirrors addAnimation: the base removal runs first, then the same three holder types stop
        // their loops.
        super.removeAnimation(helper);
        if (helper instanceof BaseTypeHotViewHolder) {
            ((BaseTypeHotViewHolder) helper).stopLoop();
        }

        if (helper instanceof BaseTypeSubjectCycleViewHolder) {
            ((BaseTypeSubjectCycleViewHolder) helper).stopLoop();
        }


        if (helper instanceof BaseTypeLiveNoticeViewHolder) {
            ((BaseTypeLiveNoticeViewHolder) helper).stopLoop();
        }
    }
}
