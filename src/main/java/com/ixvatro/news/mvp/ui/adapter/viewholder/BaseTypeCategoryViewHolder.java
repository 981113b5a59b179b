/*
 * Shows a single category entry from the NewsData's CategoryInfo: an icon, a name and a
 * description, with the icon loaded only while image mode is on.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.commonbusiness.bean.CategoryInfo;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;

/**
 * 客户端首页 - CATEGORY类型 view holder
 */
public class BaseTypeCategoryViewHolder extends BaseViewHolder<NewsData> {

    /**
     * Layout that newInstance inflates through getLayoutView.
     */
    public static final int LAYOUT_ID = R.layout.news_item_categoryinfo;
    private ImageView iconView;
    private TextView name;
    private TextView desc;

    private BaseTypeCategoryViewHolder(View itemView) {
        super(itemView);
    }

    public static BaseTypeCategoryViewHolder newInstance(Context context) {
        return new BaseTypeCategoryViewHolder(
                getLayoutView(context, LAYOUT_ID));
    }

    @Override
    public void initView(View view) {
        iconView = (ImageView) view.findViewById(R.id.item_categoryinfo_icon);
        name = (TextView) view.findViewById(R.id.item_categoryinfo_name);
        desc = (TextView) view.findViewById(R.id.item_categoryinfo_desc);
    }

    @Override
    public void setView(NewsData data, int position, Context context) {
        CategoryInfo categoryInfo = data.getCategoryInfo();
        // With no CategoryInfo nothing is bound, so a recycled holder keeps the previous item's
        // icon and text.
        if (null != categoryInfo) {
            // Outside image mode an empty URL is passed, with default_gov as the placeholder.
            if(data.isImgMode()){
                ImageUtils.loadImage(context, iconView, categoryInfo.getImage(), R.drawable.default_gov,data.isOnlyWifi());
            }else {
                ImageUtils.loadImage(context, iconView,"", R.drawable.default_gov, data.isOnlyWifi());
            }

            name.setText(categoryInfo.getName());
            desc.setText(categoryInfo.getDescription());
        }


    }

}
