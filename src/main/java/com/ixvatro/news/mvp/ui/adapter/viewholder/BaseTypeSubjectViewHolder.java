/*
 * Shows a subject item as a horizontal strip of banner pictures, each with a caption, under a tag
 * and title. initView sets up the strip once with a horizontal layout, a drawable divider between
 * cells and an ImageAdapter. setView then passes the NewsData to that adapter, forces a fixed tag
 * text onto the item, draws the tag and title, adjusts the top padding by list position and makes
 * the row open the item. Every banner cell opens the same parent item as the row, not a target of
 * its own.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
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
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.BannerUrl;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.manager.AdapterUtils;

import java.util.List;

public class BaseTypeSubjectViewHolder extends BaseViewHolder<NewsData> {

    public static final int LAYOUT_ID = R.layout.news_item_banner_subject;
    private TextView mTitle;
    private RecyclerView mPics;
    private TextView mTag;

    private ImageAdapter adapter;

    private BaseTypeSubjectViewHolder(View view) {
        super(view);

    }

    public static BaseTypeSubjectViewHolder newInstance(Context context) {
        return new BaseTypeSubjectViewHolder(getLayoutView(context, LAYOUT_ID));
    }


    public static final float scale = 0.62666667f;


    @Override
    public void initView(View view) {
        mTitle = findViewById(R.id.title);
        mPics = findViewById(R.id.pics);
        mTag = findViewById(R.id.tag);

        LinearLayoutManager manager = new LinearLayoutManager(view.getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mPics.setLayoutManager(manager);
        // A horizontal DividerItemDecoration draws the subjectt_divider drawable between columns,
        // so the gap between pictures comes from that drawable's width.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(view.getContext(), RecyclerView.HORIZONTAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(view.getContext(),R.drawable.subjectt_divider));
        mPics.addItemDecoration(itemDecoration);
        mPics.setFocusableInTouchMode(false);
        mPics.requestFocus();
        adapter = new ImageAdapter(view.getContext());
        mPics.setAdapter(adapter);
        // With nested scrolling off, drags on the strip are not passed up to an enclosing
        // scrolling parent.
        mPics.setNestedScrollingEnabled(false);
    }

    @Override
    public void setView(NewsData newsData, int position, Context context) {
        adapter.setData(newsData);
        adapter.notifyDataSetChanged();
        // The tag is overwritten on the NewsData object itself before drawing, so any tag it
        // already carried is replaced and the change stays on that object.
        newsData.setTags("专题");
        AdapterUtils.setTagAndTitle(context, mTag, mTitle, newsData);
        // The first row of the outer list gets no top padding. Any other position, including
        // RecyclerView.NO_POSITION when the holder has no adapter position yet, gets
        // news_list_news_padding_top. Both branches set the top value, so a recycled holder never
        // keeps the padding of its previous position.
        if (getAdapterPosition() == 0) {
            itemView.setPadding(itemView.getPaddingLeft(), 0, itemView.getPaddingRight(), itemView.getPaddingBottom());
        } else {
            int top = (int) context.getResources().getDimension(R.dimen.news_list_news_padding_top);
            itemView.setPadding(itemView.getPaddingLeft(), top, itemView.getPaddingRight(), itemView.getPaddingBottom());
        }
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                NewsOpenHelper.openAndReadStatus(context, newsData);
            }
        });
    }


    public class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {

        private List<BannerUrl> data;
        private Context context;
        private NewsData newsData;

        public ImageAdapter(Context context) {
            this.context = context;
        }

        public void setData(NewsData data) {
            // The banner list comes from getBannerUrl and may be null, which getItemCount treats
            // as an empty strip.
            this.data = data.getBannerUrl();
            this.newsData = data;
        }


        @NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_subject, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
            // With image mode off the cell still calls loadImage, but with an empty URL in place
            // of the banner URL and the same default drawable; the Wi-Fi-only flag is passed
            // through in both cases.
            if (newsData.isImgMode()) {
                ImageUtils.loadImage(context, holder.imageView, data.get(position).getUrl(), R.drawable.pic_default, newsData.isOnlyWifi());
            } else {
                ImageUtils.loadImage(context, holder.imageView, "", R.drawable.pic_default, newsData.isOnlyWifi());

            }
            holder.title.setText(data.get(position).getDec());
            // A fresh listener is set on every bind, so a recycled cell opens the item it now
            // shows.
            holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    NewsOpenHelper.openAndReadStatus(context, newsData);
                }
            });
        }


        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type, so cells are recycled only within the same
            // position.
            return position;
        }
    }

    /**
     * Holds the picture and caption views of one banner cell, looked up once when the cell is
     * inflated.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView title;
        private RelativeLayout rl_container;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            rl_container = itemView.findViewById(R.id.rl_subject_container);
        }

    }

}
