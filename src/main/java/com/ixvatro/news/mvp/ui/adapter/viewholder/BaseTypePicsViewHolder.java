/*
 * Binds a news item that shows a horizontally scrolling strip of its media images, along with the
 * title, image count, date, tag and source. initView sets up the strip once: transparent dividers,
 * a horizontal LinearLayoutManager and one adapter. setView passes the current NewsData to that
 * adapter and refreshes it. The static IS_REFRESH flag, shared by every instance, makes each bind
 * scroll the strip back to its first image. Tapping the row or any image in the strip opens the
 * article through NewsOpenHelper.openAndReadStatus.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import java.util.List;

public class BaseTypePicsViewHolder extends BaseViewHolder<NewsData> {
    public static final int LAYOUT_ID = R.layout.news_item_banner_pics;
    private ImageAdapter adapter;
    private TextView mImageCount;
    private TextView mSource;
    private TextView mTitle;
    private TextView mDate;
    private TextView mTag;
    private RecyclerView mPics;
    /**
     * Static, so one value governs all instances. While it is true, every setView resets the
     * strip's scroll; while false, a recycled holder keeps the scroll offset it had.
     */
    public static boolean IS_REFRESH = false;
    private LinearLayoutManager linearLayoutManager;

    private BaseTypePicsViewHolder(View itemView) {
        super(itemView);
    }


    public static BaseTypePicsViewHolder newInstance(Context context) {
        return new BaseTypePicsViewHolder(getLayoutView(context, LAYOUT_ID));
    }

    public static final float scale = 0.4318182f;

    @Override
    public void initView(View view) {
        mSource = findViewById(R.id.source);
        mImageCount = findViewById(R.id.img_count);
        mTitle = findViewById(R.id.title);
        mDate = findViewById(R.id.date);
        mTag = findViewById(R.id.tag);
        mPics = (RecyclerView) findViewById(R.id.pics);
        // Orientation 0 is DividerItemDecoration.HORIZONTAL, which matches the strip; the
        // transparent drawable adds spacing without a visible line.
        DividerItemDecoration decoration = new DividerItemDecoration(view.getContext(), 0);
        decoration.setDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.transparent_divider));
        mPics.addItemDecoration(decoration);
        // Kept as a field so setView can reset the scroll position.
        linearLayoutManager = new LinearLayoutManager(view.getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mPics.setLayoutManager(linearLayoutManager);
        adapter = new ImageAdapter(view.getContext());
        mPics.setAdapter(adapter);
        mPics.setFocusableInTouchMode(false);
        mPics.requestFocus();

    }

    @Override
    public void setView(final NewsData newsData, int position, final Context context) {
        AdapterUtils.setTitle(context, mTitle, newsData);
        // The count appears only in image mode with a non-empty media list; for example, 3 medias
        // give "3图".
        if (CheckUtils.isNoEmptyList(newsData.getMedias()) && newsData.isImgMode()) {
            mImageCount.setText(newsData.getMedias().size() + "图");
            mImageCount.setVisibility(View.VISIBLE);
        } else {
            mImageCount.setVisibility(View.GONE);
        }

        mDate.setText(TimeUtils.getNewsTime(newsData.getDate()));

        AdapterUtils.addTagView(mTag, newsData.getTags());
        AdapterUtils.addSourceView(mSource, newsData);
        // The adapter is reused across binds, so the data is swapped and the whole strip is
        // redrawn.
        adapter.setNewsData(newsData);
        adapter.notifyDataSetChanged();

        if (IS_REFRESH) {
            // Offset 0 puts the first image flush with the start edge.
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        }


        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                NewsOpenHelper.openAndReadStatus(context, newsData);
            }
        });
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;


        public ImageViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.image);

        }
    }

    public class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {

        private Context context;
        private List<Media> images;
        /**
         * Chooses which image field each cell loads.
         */
        private boolean isTailor;
        private NewsData newsData;

        public ImageAdapter(Context context, NewsData newsData) {
            this.images = newsData.getMedias();
            this.context = context;
            this.isTailor = newsData.isTailor();
            this.newsData = newsData;
        }

        /**
         * Used by initView; the data arrives later through setNewsData, before any item is bound.
         */
        public ImageAdapter(Context context) {
            this.context = context;
        }

        public void setNewsData(NewsData newsData) {
            this.newsData = newsData;
            this.images = newsData.getMedias();
            this.isTailor = newsData.isTailor();

        }

        @NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageViewHolder viewHolder = new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, null, false));
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
            String s = images.get(position).getImage();
            // When isTailor is true, getImage is used; otherwise getRealImage.
            if (!isTailor) {
                s = images.get(position).getRealImage();
            }
            // Out of image mode, the ImageView is hidden but the cell stays, so the item count is
            // still the media list size.
            if(newsData.isImgMode()){
                holder.imageView.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(context, holder.imageView, s, R.drawable.pic_default, newsData.isOnlyWifi());
            }else{
                holder.imageView.setVisibility(View.GONE);

            }

            // A tap on an image does the same as a tap on the row.
            holder.imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    NewsOpenHelper.openAndReadStatus(context, newsData);
                }
            });

        }

        @Override
        public int getItemCount() {
            // Returns zero while no media list is set.
            return images != null ? images.size() : 0;
        }
    }


}
