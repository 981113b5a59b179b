/*
 * Binds one NewsData item into a standard news row. The row can show a cover image, a duration or
 * count badge for audio, video and image-set items, the date, tag, title, hit count and source,
 * and rank markers in leaderboard mode. initView must run before setView, because setView writes
 * into the views that initView looks up. setView decides the cover's visibility first, and the
 * title's minimum line count follows from it: two lines beside a picture, one without. A click on
 * a "film" item routes to "/news/tiktok" with a one-item result; any other item goes through
 * NewsOpenHelper.openAndReadStatus.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.commonbusiness.bean.Page;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.Media;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.NewsGroup;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.manager.AdapterUtils;
import com.ixvatro.router.RouterHelper;

import java.util.ArrayList;

public class BaseTypeNewsViewHolder extends BaseViewHolder<NewsData> {
    /**
     * Holds the type of the item bound most recently; setView overwrites it on every bind.
     */
    String type = "";
    FrameLayout pic;
    ImageView img;
    public TextView tvTitle;
    TextView tvTag;
    TextView tvDate;
    TextView ivMedia;
    TextView tvSource;
    TextView tvnNum;
    private TextView mTopNumTv;
    private ImageView mTopNum;
    public static final int LAYOUT_ID = R.layout.news_item_news_normal;


    private View mTopNumLay;

    /**
     * Set through setLeaderBoard before binding. When true, the rank column is shown, and rows
     * past the third lose their cover.
     */
    private boolean isLeaderBoard;

    public void setLeaderBoard(boolean leaderBoard) {
        isLeaderBoard = leaderBoard;
    }

    /**
     * Private, so instances come only from newInstance, which inflates LAYOUT_ID against the given
     * parent.
     */
    private BaseTypeNewsViewHolder(View itemView) {
        super(itemView);
    }



    public static BaseTypeNewsViewHolder newInstance(Context context, ViewGroup parent) {
        return new BaseTypeNewsViewHolder(getLayoutView(context, parent, LAYOUT_ID));
    }

    @Override
    public void initView(View view) {
        pic = findViewById(R.id.fl_container);
        img = findViewById(R.id.img);
        tvTitle = findViewById(R.id.title);
        tvDate = findViewById(R.id.date);
        tvTag = findViewById(R.id.tag);
        tvSource = findViewById(R.id.source);
        ivMedia = findViewById(R.id.iv_media);
        tvnNum = findViewById(R.id.commentnum);
        mTopNumLay = findViewById(R.id.topNumLay);
        mTopNum = findViewById(R.id.topNum);
        mTopNumTv = findViewById(R.id.topNumTv);
    }

    @Override
    public void setView(final NewsData newsData, int position, final Context context) {
        // Stays empty unless a usable URL is found. ImageUtils.loadImage below is called in every
        // branch with whatever this holds, so a recycled row always gets a fresh load call.
        String coverPicUrl = "";
        // A cover is considered only when image mode is on and the view type is not "noimage";
        // otherwise the frame is hidden and the title may shrink to one line.
        if (newsData.isImgMode() && !"noimage".equals(newsData.getViewType())) {
            // Items marked Wi-Fi-only get no cover while the active network is mobile.
            if (newsData.isOnlyWifi() && NetworkUtils.isActiveNetworkMobile(context)) {
                pic.setVisibility(View.GONE);
                tvTitle.setMinLines(1);
            } else {
                //设置图片
                coverPicUrl = AdapterUtils.getImage(newsData);
                if (!TextUtils.isEmpty(coverPicUrl)) {
                    pic.setVisibility(View.VISIBLE);
                    tvTitle.setMinLines(2);

                    // A non-empty URL must also start with "http" or it counts as no cover. For
                    // example, "/a.jpg" is cleared, the frame is hidden and minLines drops to 1.
                    if (TextUtils.isEmpty(coverPicUrl) || !coverPicUrl.startsWith("http")) {
                        coverPicUrl = "";
                        pic.setVisibility(View.GONE);
                        tvTitle.setMinLines(1);
                    }
                } else {
                    pic.setVisibility(View.GONE);
                    tvTitle.setMinLines(1);
                    coverPicUrl = "";
                }
            }
        }else{
            pic.setVisibility(View.GONE);
            tvTitle.setMinLines(1);
        }
        ImageUtils.loadImage(context,img,coverPicUrl,R.drawable.pic_default,newsData.isOnlyWifi());
        // Formatted before the type branch and written to tvDate after the click listener is set.
        String mNewsTime = TimeUtils.getNewsTime(newsData.getDate());
        //音视频
        type = newsData.getType();
        // Only "audio", "video" and "image" get a badge; any other type hides ivMedia so a
        // recycled row keeps no stale badge.
        if ("audio".equals(type)) {
            if (CheckUtils.isNoEmptyList(newsData.getMedias())) {
                // Audio uses the first media's duration, formatted as mm:ss with the audio icon.
                String time = newsData.getMedias().get(0).getTimes() + "";
                if (!TextUtils.isEmpty(time)) {
                    ivMedia.setVisibility(View.VISIBLE);
                    ivMedia.setText(TimeUtils.formatAudioTime("mm:ss", time));
                    ivMedia.setCompoundDrawablesWithIntrinsicBounds(R.drawable.news_ic_audio, 0, 0, 0);
                } else {
                    ivMedia.setVisibility(View.GONE);
                }
            } else {
                ivMedia.setVisibility(View.GONE);
            }
        } else if ("video".equals(type)) {
            // Video needs a first media that has at least one resource and a non-empty duration
            // before the badge appears.
            if (CheckUtils.isNoEmptyList(newsData.getMedias()) && CheckUtils.isNoEmptyList(newsData.getMedias().get(0).getResources())) {
                if (CheckUtils.isNoEmptyStr(newsData.getMedias().get(0).getTimes())) {
                    ivMedia.setVisibility(View.VISIBLE);
                    ivMedia.setText(TimeUtils.formatMediaTime("mm:ss", newsData.getMedias().get(0).getTimes()));
                    ivMedia.setCompoundDrawablesWithIntrinsicBounds(R.drawable.news_ic_video, 0, 0, 0);
                } else {
                    ivMedia.setVisibility(View.GONE);
                }
            } else {
                ivMedia.setVisibility(View.GONE);
            }
        } else if ("image".equals(type)) {
            // The image badge shows the media count, so 5 medias give "5", and only in image mode.
            if (CheckUtils.isNoEmptyList(newsData.getMedias()) && newsData.isImgMode()) {
                ivMedia.setText(newsData.getMedias().size() + "");
                ivMedia.setCompoundDrawablesWithIntrinsicBounds(R.drawable.news_ic_img, 0, 0, 0);
                ivMedia.setVisibility(View.VISIBLE);
            } else {
                ivMedia.setVisibility(View.GONE);
            }
        } else {
            ivMedia.setVisibility(View.GONE);
        }

        // The listener is replaced on each bind so that a click acts on the NewsData currently
        // shown; NoDoubleClickListener filters rapid repeat taps.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A "film" item is wrapped in a NewsResult with an empty Page and a one-element
                // list, and opened at position 0.
                if("film".equals(newsData.getSysCode())){
                    NewsResult newsResult = new NewsResult();
                    newsResult.setPage(new Page());
                    NewsGroup newsGroup = new NewsGroup();
                    newsResult.setData(newsGroup);
                    ArrayList<NewsData> list = new ArrayList<>();
                    list.add(newsData);
                    newsGroup.setList(list);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("mainVideoResult", newsResult);
                    bundle.putParcelable("page", newsResult.getPage());
                    bundle.putInt("pos", 0);
                    RouterHelper.open(context,"/news/tiktok",bundle);
                }else{
                    NewsOpenHelper.openAndReadStatus(context, newsData);
                }
            }
        });
        tvDate.setText(mNewsTime);
        AdapterUtils.setTagAndTitle(context, tvTag, tvTitle, newsData);
        AdapterUtils.setHitsNum(newsData.getHits(), tvnNum);
        AdapterUtils.addSourceView(tvSource, newsData);

        // Positions 0 to 2 show the top1 to top3 icons; later ones show text such as "4." for
        // position 3. INVISIBLE, rather than GONE, keeps the slot's width, so titles stay aligned.
        if (isLeaderBoard) {//热榜
            mTopNumLay.setVisibility(View.VISIBLE);
            if (position == 0) {
                mTopNumTv.setVisibility(View.INVISIBLE);
                mTopNum.setVisibility(View.VISIBLE);
                mTopNum.setImageResource(R.drawable.news_icon_top1);
            } else if (position == 1) {
                mTopNumTv.setVisibility(View.INVISIBLE);
                mTopNum.setVisibility(View.VISIBLE);
                mTopNum.setImageResource(R.drawable.news_icon_top2);
            } else if (position == 2) {
                mTopNumTv.setVisibility(View.INVISIBLE);
                mTopNum.setVisibility(View.VISIBLE);
                mTopNum.setImageResource(R.drawable.news_icon_top3);
            } else {
                mTopNumTv.setVisibility(View.VISIBLE);
                mTopNum.setVisibility(View.INVISIBLE);
                mTopNumTv.setText((position + 1) + ".");
            }
            // Hides the cover from the fourth rank on, overriding the cover decision above; the
            // title's minLines keeps the value set earlier.
            if (position > 2) {
                pic.setVisibility(View.GONE);
            }
        }
    }
}
