/*
 * Renders a home-feed card: a title bar above a horizontal strip of the card's articles, with an
 * optional footer cell at the end of the strip. setView hands the whole NewsData to the inner
 * CardItemAdapter, which takes its cells from getCardArticleList and keeps the parent item for
 * image mode, the Wi-Fi-only flag and navigation. The view type "ASK_TYPE_CARD" hides the "more"
 * label and turns the footer on; any other type shows "more" and has no footer. The title bar and
 * the footer both route to one of two list screens, and both read the title text from this outer
 * holder.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.Media;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.manager.AdapterUtils;
import com.ixvatro.router.RouterHelper;

import java.util.List;

/**
 * 客户端首页 - CARD（视为子栏目列表） 类型 view holder
 */
public class BaseTypeCardViewHolder extends BaseViewHolder<NewsData> {

    /**
     * Layout that newInstance inflates through getLayoutView.
     */
    public static final int LAYOUT_ID = R.layout.news_item_card;
    private TextView mTitle;
    private TextView mMore;
    private RecyclerView mPics;
    private RelativeLayout mTitleLayout;
    /**
     * Built once in initView and reused on every bind; setView only swaps its data, so the strip's
     * layout manager and divider are set up a single time.
     */
    private CardItemAdapter adapter;

    private BaseTypeCardViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The constructor is private, so holders can only be created here, always with LAYOUT_ID.
     */
    public static BaseTypeCardViewHolder newInstance(Context context) {
        return new BaseTypeCardViewHolder(
                getLayoutView(context, LAYOUT_ID));
    }

    @Override
    public void initView(View view) {
        mTitleLayout = (RelativeLayout) findViewById(R.id.news_item_card_title_layout);
        mTitle = (TextView) findViewById(R.id.news_item_card_title);
        mMore = (TextView) findViewById(R.id.news_item_card_more);
        mPics = (RecyclerView) findViewById(R.id.news_item_card_title_pics);

        // Horizontal manager so the card's articles scroll sideways inside the vertical feed row.
        LinearLayoutManager manager = new LinearLayoutManager(view.getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mPics.setLayoutManager(manager);
        // The subjectt_divider drawable is drawn between neighbouring cells.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(view.getContext(), DividerItemDecoration.HORIZONTAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.subjectt_divider));
        mPics.addItemDecoration(itemDecoration);
        mPics.setFocusableInTouchMode(false);
        mPics.requestFocus();
        // Starts with no footer; setView decides the footer for each bound item.
        adapter = new CardItemAdapter(view.getContext(), false);
        mPics.setAdapter(adapter);
    }

    @Override
    public void setView(final NewsData data, int position, Context context) {
        // Data is swapped and fully refreshed, then the strip goes back to its first cell, so a
        // recycled holder does not keep the previous card's horizontal offset.
        adapter.setData(data);
        adapter.notifyDataSetChanged();
        mPics.scrollToPosition(0);
        AdapterUtils.setTitle(context, mTitle, data);

        // INVISIBLE rather than GONE keeps the label's space in the title bar; for this type the
        // footer cell takes over as the way into the full list.
        if ("ASK_TYPE_CARD".equals(data.getViewType())) {
            mMore.setVisibility(View.INVISIBLE);
            adapter.setShowFooter(true);
        } else {
            mMore.setVisibility(View.VISIBLE);
            adapter.setShowFooter(false);
        }

        // A new listener is set on every bind and captures this bind's data. It does nothing while
        // "more" is not visible, which covers every "ASK_TYPE_CARD" item. Otherwise it passes the
        // card's article id and the title as shown, records read status under belongCategoryId,
        // and opens "/news/second_list".
        mTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMore.getVisibility() != View.VISIBLE) {
                    return;
                }

                if ("ASK_TYPE_CARD".equals(data.getViewType())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("categoryId", data.getCategoryId());
                    bundle.putString("categoryName", data.getCategoryName());
                    RouterHelper.open(context, "/news/channle/news",bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("cardId", data.getArticleId());
                    bundle.putString("cardName", mTitle.getText().toString());
                    NewsOpenHelper.addReadStatus(context, data, belongCategoryId);
                    RouterHelper.open(context, "/news/second_list",bundle);
                }
            }
        });
    }


    /**
     * Feeds the horizontal strip: one cell per card article, plus one footer cell after them when
     * showFooter is true.
     */
    public class CardItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Parent card item; the source of image mode, the Wi-Fi-only flag, the view type and the
         * ids the footer sends on.
         */
        private NewsData newsData;
        /**
         * Article cells; may be null, which getItemCount counts as no articles.
         */
        private List<NewsData> datas;
        private Context context;
        private boolean showFooter;

        public CardItemAdapter(Context context, boolean showFooter) {
            this.context = context;
            this.showFooter = showFooter;
        }

        /**
         * data must not be null. The caller has to call notifyDataSetChanged afterwards.
         */
        public void setData(NewsData data) {
            this.datas = data.getCardArticleList();
            newsData = data;
        }

        public void setShowFooter(boolean showFooter) {
            this.showFooter = showFooter;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // 1 is the article type from getItemViewType; every other value, in practice 2, gets
            // the footer layout.
            if (1 == viewType) {
                return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_card, parent, false));
            } else {
                return new FooterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_card_footer, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ImageViewHolder) {
                ImageViewHolder underHolder = (ImageViewHolder) holder;
                // Only positions below datas.size() are given type 1, so this index is always in
                // range.
                NewsData data = datas.get(position);
                // Image mode comes from the parent card, not from each article. The big image is
                // used first, and the first entry of getImages only when the big image is empty.
                // For example, a bigImageUrl of "" with images [a, b] loads a.
                if (newsData.isImgMode()) {
                    underHolder.rl_container.setVisibility(View.VISIBLE);
                    String bigImgUrl = data.getBigImageUrl();
                    String url = bigImgUrl;
                    if (TextUtils.isEmpty(bigImgUrl) && CheckUtils.isNoEmptyList(data.getImages())) {
                        url = data.getImages().get(0);
                    }
                    ImageUtils.loadImage(context, underHolder.imageView, url, R.drawable.pic_default,newsData.isOnlyWifi());
                } else {
                    underHolder.rl_container.setVisibility(View.GONE);
                    ImageUtils.loadImage(context, underHolder.imageView, "", R.drawable.pic_default,newsData.isOnlyWifi());

                }
                // Tag, title, source, hit count and date come from the article, not from the card.
                AdapterUtils.setTagAndTitle(context, underHolder.tagView, underHolder.title, data);
                AdapterUtils.addSourceView(underHolder.source, data);

                AdapterUtils.setHitsNum(data.getHits(), underHolder.tvNum);

                underHolder.date.setText(TimeUtils.getNewsTime(data.getDate()));

                // The article type picks the badge. Video and audio show the first media's
                // duration as "mm:ss" through two different formatters, and image shows the media
                // count, for example "3" for three entries. When medias is empty the duration text
                // is not set and keeps whatever it held before. Any other type hides the badge.
                String type = data.getType();
                List<Media> medias = data.getMedias();
                if ("video".equals(type)) {
                    if (CheckUtils.isNoEmptyList(medias)) {
                        underHolder.videoDuration.setText(TimeUtils.formatMediaTime("mm:ss", medias.get(0).getTimes()));
                    }
                    underHolder.flag.setImageResource(R.drawable.news_ic_video_big);
                    underHolder.flagLay.setVisibility(View.VISIBLE);

                } else if ("audio".equals(type)) {
                    if (CheckUtils.isNoEmptyList(medias)) {
                        underHolder.videoDuration.setText(TimeUtils.formatAudioTime("mm:ss", medias.get(0).getTimes()));
                    }
                    underHolder.flag.setImageResource(R.drawable.news_ic_audio_big);
                    underHolder.flagLay.setVisibility(View.VISIBLE);
                } else if ("image".equals(type)) {
                    if (CheckUtils.isNoEmptyList(medias)) {
                        underHolder.videoDuration.setText(medias.size()+"");
                    }
                    underHolder.flag.setImageResource(R.drawable.news_ic_img_big);
                    underHolder.flagLay.setVisibility(View.VISIBLE);
                } else {
                    underHolder.flagLay.setVisibility(View.GONE);
                }
                // NoDoubleClickListener drops repeated taps. A tap opens the article and records
                // its read status.
                holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        NewsOpenHelper.openAndReadStatus(context, data);
                    }
                });
            } else if (holder instanceof FooterViewHolder) {
                // Follows the same routing as the title bar but without the visibility check, so
                // for "ASK_TYPE_CARD" it sends categoryId and categoryName to
                // "/news/channle/news". newsData is read when the tap happens, so it is the card
                // most recently bound.
                FooterViewHolder footerHolder = (FooterViewHolder) holder;
                footerHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ("ASK_TYPE_CARD".equals(newsData.getViewType())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("categoryId", newsData.getCategoryId());
                            bundle.putString("categoryName", newsData.getCategoryName());
                            RouterHelper.open(context, "/news/channle/news",bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("cardId", newsData.getArticleId());
                            bundle.putString("cardName", mTitle.getText().toString());
                            NewsOpenHelper.addReadStatus(context, newsData, belongCategoryId);
                            RouterHelper.open(context, "/news/second_list",bundle);
                        }
                    }
                });

            }
        }

        /**
         * Positions below the article count are articles (1) and the rest are the footer (2). With
         * 3 articles and the footer on, positions 0–2 return 1 and position 3 returns 2.
         */
        @Override
        public int getItemViewType(int position) {
            if (datas != null && position < datas.size()) {
                return 1;
            } else {
                return 2;
            }
        }

        @Override
        public int getItemCount() {
            // The count is the number of articles plus one when the footer is shown. A null list
            // gives 0 without a footer, or 1 with one, a lone footer cell.
            int size = 0;
            if (showFooter) {
                size = 1;
                if (datas != null) {
                    size = size + datas.size();
                }
            } else {
                if (datas != null) {
                    size = datas.size();
                }
            }
            return size;
        }


    }

    /**
     * Looks up each cell view once at creation, so onBindViewHolder only fills them in.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_container;
        private ImageView imageView;
        private ImageView flag;
        private TextView videoDuration;
        private TextView title;
        private TextView tagView;
        private TextView date;
        private TextView source;
        private TextView tvNum;
        private View flagLay;

        public ImageViewHolder(View itemView) {
            super(itemView);
            rl_container = itemView.findViewById(R.id.rl_card_container);
            imageView = itemView.findViewById(R.id.item_card_image);
            flag = itemView.findViewById(R.id.item_card_flag);
            videoDuration = itemView.findViewById(R.id.item_card_video_duration);
            title = itemView.findViewById(R.id.item_card_title);
            date = itemView.findViewById(R.id.date);
            source = itemView.findViewById(R.id.source);
            tagView = itemView.findViewById(R.id.special_tag);
            tvNum = itemView.findViewById(R.id.commentnum);
            flagLay = itemView.findViewById(R.id.flagLay);
        }
    }

    /**
     * Has no views of its own; the whole inflated footer is the click target.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


}
