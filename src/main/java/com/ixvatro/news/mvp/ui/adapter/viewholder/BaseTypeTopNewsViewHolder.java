/*
 * Shows a single news title as a scrolling ticker line. setView builds a long title by repeating
 * the item's list title, draws it, then selects and focuses the TextView so a marquee can run. It
 * also sets a click handler that sends film items to a video route and every other item to the
 * normal news opener.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.commonbusiness.bean.Page;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.NewsGroup;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.manager.AdapterUtils;
import com.ixvatro.router.RouterHelper;

import java.util.ArrayList;

/**
 * 顶部的滚动条，上面一般刊滚动的条新闻
 */
public class BaseTypeTopNewsViewHolder extends BaseViewHolder<NewsData> {


    public static final int LAYOUT_ID = R.layout.news_item_news_top;

    public TextView tvTitle;//标题


    private BaseTypeTopNewsViewHolder(View view) {
        super(view);
    }

    public static BaseTypeTopNewsViewHolder newInstance(Context context, ViewGroup parent) {
        return new BaseTypeTopNewsViewHolder(getLayoutView(context, parent, LAYOUT_ID));
    }

    @Override
    public void initView(View view) {
        /* 初始化 */
        tvTitle = findViewById(R.id.title);
    }

    @Override
    public void setView(NewsData newsData, int position, Context context) {
        //将标题逐级翻倍拼接，共重复16次
        String listTitle1 = "  " + newsData.getListTitle();
        // Each step doubles the previous string with five spaces between the copies. For a title
        // "A" the lengths go 3, 11, 27, 59 and finally 123 characters, which gives a text far
        // longer than the title itself.
        String listTitle2 = listTitle1 + "     " + listTitle1;
        String listTitle3 = listTitle2 + "     " + listTitle2;
        String listTitle4 = listTitle3 + "     " + listTitle3;
        String listTitle = listTitle4 + "     " + listTitle4;
        // No tag view is given here, only the title view, the built string and the item's html
        // flag; the title colour is applied in the separate call that follows.
        AdapterUtils.setTagAndTitle(context, null, tvTitle, "", listTitle, newsData.isHtml());
        AdapterUtils.setTitleColor(context, tvTitle, newsData);
        // A TextView that uses marquee ellipsizing scrolls only while it is selected or focused,
        // so both are set on every bind.
        tvTitle.setSelected(true);
        tvTitle.requestFocus();
        /* 设置监听 */
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A film item is wrapped in a one-element NewsResult with a new Page and opened at
                // position 0, so the video screen receives this item as its whole list.
                if ("film".equals(newsData.getSysCode())) {
                    NewsResult newsResult = new NewsResult();
                    newsResult.setPage(new Page());
                    NewsGroup newsGroup = new NewsGroup();
                    newsResult.setData(newsGroup);
                    ArrayList<NewsData> newsDatas = new ArrayList<>();
                    newsGroup.setList(newsDatas);
                    newsDatas.add(newsData);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("mainVideoResult", newsResult);
                    bundle.putParcelable("page", newsResult.getPage());
                    bundle.putInt("pos", 0);
                    RouterHelper.open(context, "/news/tiktok", bundle);
                } else {
                    NewsOpenHelper.openAndReadStatus(context, newsData);
                }
            }
        });
    }
}
