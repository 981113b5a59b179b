/*
 * Binds a live-playback list item. setView sizes the cover image from the screen width and picks a
 * cover URL from the item's live type. It then fills the title, tag and viewer count through
 * AdapterUtils and opens the item on click. newInstance inflates the layout and hands it to the
 * base class, whose initView looks up the three views before setView is called for each bound
 * item.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.ViewUtil;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.manager.AdapterUtils;

public class BaseTypeLiveBackViewHolder extends BaseViewHolder<NewsData> {
    public static final int LAYOUT_ID = R.layout.news_item_live_back;
    public static final String VIEW_TYPE = "BaseTypeLiveBackViewHolder";
    public static final float SCALE = 0.5647059F;

    private ImageView mLive_cover_img;
    private TextView mNum;
    private TextView mTitle;

    private BaseTypeLiveBackViewHolder(View view) {
        super(view);
    }

    public static BaseTypeLiveBackViewHolder newInstance(Context context, ViewGroup parent) {
        return new BaseTypeLiveBackViewHolder(BaseViewHolder.getLayoutView(context, parent, LAYOUT_ID));
    }

    @Override
    public void initView(View view) {
        mLive_cover_img = findViewById(R.id.live_cover_img);
        mNum = findViewById(R.id.num);
        mTitle = findViewById(R.id.title);
    }

    @Override
    public void setView(NewsData newsData, int position, Context context) {
        // Width is the screen width minus the left padding on both sides and a 5dp gap, and height
        // is half of that width times SCALE. For example, a 1080px screen with 30px padding and
        // 5dp = 15px gives 1080 - 60 - 15 = 1005, half 502, and height (int)(502 * 0.5647059) =
        // 283.
        int mImgeW = (int) (DeviceParameter.getIntScreenWidth(context) - context.getResources().getDimension(R.dimen.news_list_news_padding_left) * 2) - DeviceParameter.dip2px(context, 5);
        int mImgeW_half = mImgeW / 2;
        int mImgeH = (int) (mImgeW_half * SCALE);
        ViewUtil.setViewSize(mLive_cover_img, ViewGroup.LayoutParams.MATCH_PARENT, mImgeH);
        // Type "1" takes its cover from AdapterUtils.getImage. Type "2" uses its own live image
        // only when that is non-empty and image mode is on. Any other case keeps the empty URL,
        // which is passed to loadImage together with the default drawable.
        String url = "";
        if ("1".equals(newsData.getLiveType())) {
            url = AdapterUtils.getImage(newsData);
        } else if ("2".equals(newsData.getLiveType()) && !TextUtils.isEmpty(newsData.getLiveImage()) && newsData.isImgMode()) {
            url = newsData.getLiveImage();
        }
        ImageUtils.loadImage(context, mLive_cover_img, url, mImgeW, mImgeH, R.drawable.pic_default, newsData.isOnlyWifi());
        AdapterUtils.setTagAndTitle(context, null, mTitle, newsData);
        AdapterUtils.setLiveCount(mNum, newsData.getHits());
        // The listener is set again on every bind, so a click opens the item currently bound to
        // this holder rather than one from an earlier bind.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                NewsOpenHelper.openAndReadStatus(context,newsData);
            }
        });
    }
}
