/*
 * Turns each ask-feed item's text view type into an integer layout id, builds the view holder for
 * that id, and then binds that holder with the part of the item it displays. The list calls type()
 * first, then createViewHolder with the returned id, then onBindViewHolder for each position. Both
 * lookups are chains of checks in order. Their fallbacks differ: an unknown string maps to the
 * ask-title id, and an id with no branch builds the plain ask holder. The two display flags are
 * written onto the item before any holder reads it.
 */
package com.ixvatro.news.mvp.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ixvatro.ask.mvp.ui.adapter.BaseTypeAskCountViewHolder;
import com.ixvatro.ask.mvp.ui.adapter.BaseTypeAskMultiAskViewHolder;
import com.ixvatro.ask.mvp.ui.adapter.BaseTypeAskMultiProgressViewHolder;
import com.ixvatro.ask.mvp.ui.adapter.BaseTypeAskMultiReplyViewHolder;
import com.ixvatro.ask.mvp.ui.adapter.BaseTypeAskTitleViewHolder;
import com.ixvatro.ask.mvp.ui.adapter.BaseTypeAskTopBannerViewHolder;
import com.ixvatro.ask.mvp.ui.adapter.BaseTypeAskViewHolder;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeCardViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeSubjectImageViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeSubjectViewHolder;

public class AskListHelper extends BaseNewsListHelper {
    public static final String VIEW_TYPE_TOP_BANNER = "TYPE_TOP_BANNER";
    public static final String VIEW_TYPE_ASK_COUNT = "TYPE_ASK_COUNT";
    public static final String VIEW_TYPE_ASK = "TYPE_ASK";
    public static final String VIEW_TYPE_CARD = "ASK_TYPE_CARD";
    public static final String VIEW_TYPE_MIDDLE_BANNER = "VIEW_TYPE_MIDDLE_BANNER";
    public static final String VIEW_TYPE_MUlTI_REPLY = "TYPE_MUlTI_REPLY";
    public static final String VIEW_TYPE_ASK_TITLE = "TYPE_ASK_TITLE";
    public static final String VIEW_TYPE_MUlTI_PROGRESS = "TYPE_MUlTI_PROGRESS";
    public static final String VIEW_TYPE_MULTI_ASK = "VIEW_TYPE_MULTI_ASK";
    /**
     * Each holder's LAYOUT_ID is used as the view-type integer, so the ids must be distinct; if
     * two holders shared an id, the first matching branch below would win in both createViewHolder
     * and type().
     */
    private static final int TYPE_TOP_BANNER = BaseTypeAskTopBannerViewHolder.LAYOUT_ID;
    private static final int TYPE_ASK_COUNT = BaseTypeAskCountViewHolder.LAYOUT_ID;
    public static final int TYPE_ASK =BaseTypeAskViewHolder.LAYOUT_ID;
    private static final int TYPE_CARD =BaseTypeCardViewHolder.LAYOUT_ID;
    /**
     * This id comes from BaseTypeSubjectViewHolder, but createViewHolder builds a
     * BaseTypeSubjectImageViewHolder for it.
     */
    private static final int TYPE_MIDDLE_BANNER =BaseTypeSubjectViewHolder.LAYOUT_ID;
    private static final int TYPE_MUlTI_REPLY =BaseTypeAskMultiReplyViewHolder.LAYOUT_ID;
    private static final int TYPE_MUlTI_PROGRESS =BaseTypeAskMultiProgressViewHolder.LAYOUT_ID;
    private static final int TYPE_ASK_TITLE =BaseTypeAskTitleViewHolder.LAYOUT_ID;
    private static final int TYPE_MULTI_ASK = BaseTypeAskMultiAskViewHolder.LAYOUT_ID;


    @Override
    public BaseViewHolder createViewHolder(int viewType, ViewGroup parent, Context mContext) {
        // TYPE_ASK has no branch of its own; it reaches the final return, as does any other id not
        // listed. Some factories take the parent and others take only the context.
        if (viewType == TYPE_TOP_BANNER) {
            return BaseTypeAskTopBannerViewHolder.newInstance(mContext, parent);
        }
        if (viewType == TYPE_ASK_COUNT) {
            return BaseTypeAskCountViewHolder.newInstance(mContext, parent);
        }
        if (viewType == TYPE_CARD) {
            return BaseTypeCardViewHolder.newInstance(mContext);
        }
        if (viewType == TYPE_MIDDLE_BANNER) {
            return BaseTypeSubjectImageViewHolder.newInstance(mContext);
        }
        if (viewType == TYPE_MUlTI_REPLY) {
            return BaseTypeAskMultiReplyViewHolder.newInstance(mContext, parent);
        }
        if (viewType == TYPE_MUlTI_PROGRESS) {
            return BaseTypeAskMultiProgressViewHolder.newInstance(mContext, parent);
        }
        if (viewType == TYPE_ASK_TITLE) {
            return BaseTypeAskTitleViewHolder.newInstance(mContext);
        }
        if (viewType == TYPE_MULTI_ASK) {
            return BaseTypeAskMultiAskViewHolder.newInstance(mContext, parent);
        }
        return BaseTypeAskViewHolder.newInstance(mContext, parent);
    }


    @Override
    public int type(NewsData newsData) {
        // Matching is exact and case-sensitive. For example, "ASK_TYPE_CARD" gives TYPE_CARD,
        // while "TYPE_CARD" matches nothing and falls through to TYPE_ASK_TITLE. A null view type
        // also falls through, because each constant's equals(null) is false.
        String viewType = newsData.getViewType();
        if (VIEW_TYPE_TOP_BANNER.equals(viewType)) {
            return TYPE_TOP_BANNER;
        }
        if (VIEW_TYPE_ASK_COUNT.equals(viewType)) {
            return TYPE_ASK_COUNT;
        }
        if (VIEW_TYPE_ASK.equals(viewType)) {
            return TYPE_ASK;
        }
        if (VIEW_TYPE_CARD.equals(viewType)) {
            return TYPE_CARD;
        }
        if (VIEW_TYPE_MIDDLE_BANNER.equals(viewType)) {
            return TYPE_MIDDLE_BANNER;
        }
        if (VIEW_TYPE_MUlTI_REPLY.equals(viewType)) {
            return TYPE_MUlTI_REPLY;
        }
        if (VIEW_TYPE_ASK_TITLE.equals(viewType)) {
            return TYPE_ASK_TITLE;
        }
        if (VIEW_TYPE_MUlTI_PROGRESS.equals(viewType)) {
            return TYPE_MUlTI_PROGRESS;
        }
        if (VIEW_TYPE_MULTI_ASK.equals(viewType)) {
            return TYPE_MULTI_ASK;
        }
        return TYPE_ASK_TITLE;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, NewsData newsData, Context mContext, boolean onlyWifi, boolean imgmode) {
        // The flags are copied onto the item and, when present, onto its nested ask data, so a
        // holder sees the current settings whichever object it is given.
        newsData.setOnlyWifi(onlyWifi);
        newsData.setImgMode(imgmode);
        if (newsData.getAskNewsData() != null) {
            newsData.getAskNewsData().setOnlyWifi(onlyWifi);
            newsData.getAskNewsData().setImgMode(imgmode);
        }
        // These are separate ifs, not else-ifs, so a holder that is an instance of more than one
        // listed class is bound once per match. Banner, count, ask and title holders get the
        // nested ask data, card and subject-image holders get the whole item, the two multi
        // holders get the ask list, and the progress holder gets the progress data.
        if (holder instanceof BaseTypeAskTopBannerViewHolder) {
            holder.setView(newsData.getAskNewsData(), position, mContext);
        }
        if (holder instanceof BaseTypeAskCountViewHolder) {
            holder.setView(newsData.getAskNewsData(), position, mContext);
        }
        if (holder instanceof BaseTypeAskViewHolder) {
            holder.setView(newsData.getAskNewsData(), position, mContext);
        }
        if (holder instanceof BaseTypeCardViewHolder) {
            holder.setView(newsData, position, mContext);
        }
        if (holder instanceof BaseTypeSubjectImageViewHolder) {
            holder.setView(newsData, position, mContext);
        }
        if (holder instanceof BaseTypeAskMultiReplyViewHolder) {
            holder.setView(newsData.getAskList(), position, mContext);
        }
        if (holder instanceof BaseTypeAskMultiProgressViewHolder) {
            holder.setView(newsData.getAskProgressData(), position, mContext);
        }
        if (holder instanceof BaseTypeAskTitleViewHolder) {
            holder.setView(newsData.getAskNewsData(), position, mContext);
        }
        if (holder instanceof BaseTypeAskMultiAskViewHolder) {
            holder.setView(newsData.getAskList(), position, mContext);
        }
    }
}
