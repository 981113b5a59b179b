/*
 * Binds a leader profile card: name, title, category and photo, a vertical list of the leader's
 * articles drawn by BaseTypeNewsViewHolder rows, and a two-column grid of category tiles. The
 * constructor builds both RecyclerViews and their adapters once per holder. setView then only
 * hands new data to ListAdapter and OtherAdapter and toggles each section's visibility. Buttons
 * route through RouterHelper to a link detail page and to a channel page for the category, and a
 * tile's click goes to FloatingUtils.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonview.widget.RoundImageView;
import com.ixvatro.commonview.widget.recycler.GridSpaceItemDecoration;
import com.ixvatro.commonview.widget.recycler.YourDivider;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.FloatingData;
import com.ixvatro.news.bean.LeaderData;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.manager.FloatingUtils;
import com.ixvatro.router.RouterHelper;

import java.util.List;

public class BaseTypeLeaderViewHolder extends BaseViewHolder<NewsData> {
    /**
     * Layout Id
     */
    public static final int LAYOUT_ID = R.layout.news_item_news_leader;
    /**
     * Leader Photo
     */
    private RoundImageView mImg;
    /**
     * Title
     */
    private TextView mTitle;
    /**
     * Desc
     */
    private TextView mDesc;
    /**
     * Check Leader Detail
     */
    private View mCheckLeader;
    /**
     * 上面内容。更多，布局，recyclerview
     */
    private RelativeLayout mNewsLay;
    /**
     * 更多
     */
    private TextView mMore;
    /**
     * 上面内容之新闻列表
     */
    private RecyclerView mNewsList;
    /**
     * 下面布局。布局 recyclerview
     */
    private LinearLayout mOtherLay;
    /**
     * 下面内容列表
     */
    private RecyclerView mOtherList;
    private TextView mCategoryName;

    private ListAdapter lisAdapter;

    private OtherAdapter otherAdapter;

    /**
     * Runs from the constructor while initView is left empty, so these fields are set as soon as
     * the holder exists.
     */
    private void bindViews() {
        mImg = (RoundImageView) findViewById(R.id.img);
        mTitle = (TextView) findViewById(R.id.title);
        mDesc = (TextView) findViewById(R.id.desc);
        mCheckLeader = findViewById(R.id.checkLeader);

        mNewsLay = (RelativeLayout) findViewById(R.id.newsLay);
        mMore = (TextView) findViewById(R.id.more);
        mNewsList = (RecyclerView) findViewById(R.id.newsList);

        mOtherLay = (LinearLayout) findViewById(R.id.otherLay);
        mOtherList = (RecyclerView) findViewById(R.id.otherList);
        mCategoryName = (TextView) findViewById(R.id.categoryName);
    }

    /**
     * Private; instances come from newInstance, which inflates LAYOUT_ID against the parent. The
     * article list scrolls vertically with dividers from getDivider, and the tile list is a
     * two-span grid spaced by 10 dp converted to pixels.
     */
    private BaseTypeLeaderViewHolder(View view) {
        super(view);
        bindViews();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mNewsList.setLayoutManager(linearLayoutManager);
        mNewsList.addItemDecoration(getDivider(view.getContext()));
        mNewsList.setFocusableInTouchMode(false);
        mNewsList.requestFocus();
        lisAdapter = new ListAdapter(view.getContext());
        mNewsList.setAdapter(lisAdapter);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(view.getContext(), 2);
        mOtherList.setLayoutManager(gridLayoutManager);
        mOtherList.addItemDecoration(new GridSpaceItemDecoration(2, DeviceParameter.dip2px(view.getContext(), 10), false));
        mOtherList.setFocusableInTouchMode(false);
        mOtherList.requestFocus();
        otherAdapter = new OtherAdapter(view.getContext());
        mOtherList.setAdapter(otherAdapter);
    }

    /**
     * 创建ViewHolder
     */
    public static BaseTypeLeaderViewHolder newInstance(Context context, ViewGroup parent) {
        View layoutView = getLayoutView(context, parent, LAYOUT_ID);
        return new BaseTypeLeaderViewHolder(layoutView);
    }

    @Override
    public void setView(NewsData data, int position, Context context) {
        final LeaderData leaderData = data.getLeaderData();
        mTitle.setText(leaderData.getOfficialName());
        mDesc.setText(leaderData.getOfficialTitle());

        mCategoryName.setText(leaderData.getCategoryName());

        // Both adapters receive data even when their section is hidden; a null list gives them a
        // count of 0.
        lisAdapter.setData(data);
        otherAdapter.setData(leaderData.getPolicyVoiceCategoryList());

        // The article header with its more link and the article list show only when the article
        // list has entries; the tile section below likewise depends on the category list.
        if (CheckUtils.isNoEmptyList(leaderData.getArticleList())) {
            mNewsLay.setVisibility(View.VISIBLE);
            mNewsList.setVisibility(View.VISIBLE);
        } else {
            mNewsLay.setVisibility(View.GONE);
            mNewsList.setVisibility(View.GONE);
        }

        if (CheckUtils.isNoEmptyList(leaderData.getPolicyVoiceCategoryList())) {
            mOtherLay.setVisibility(View.VISIBLE);
        } else {
            mOtherLay.setVisibility(View.GONE);
        }

        String imgUrl=leaderData.getOfficialImg();
        // A null URL is turned into an empty string before loading with the default placeholder.
        if(TextUtils.isEmpty(imgUrl)){
            imgUrl="";
        }
        ImageUtils.loadImage(context, mImg, imgUrl,
                R.drawable.pic_default, false);

        // Opens the leader's official URL in the link detail route with the more option turned
        // off.
        mCheckLeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("url",leaderData.getOfficialUrl());
                bundle.putBoolean("showMore",false);
                RouterHelper.open(context,"/detail/link",bundle);

            }
        });

        // Opens the category's channel by its id; the page title is the official name followed by
        // a fixed suffix.
        mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("categoryId",leaderData.getCategoryId());
                bundle.putString("categoryName",leaderData.getOfficialName()+"同志报道集");
                RouterHelper.open(context,"/news/channle/news",bundle);
            }
        });
    }

    /**
     * Draws lines of height 1 with side margins of 15 and skips the last row: with 3 articles,
     * lines follow rows 0 and 1 only.
     */
    public RecyclerView.ItemDecoration getDivider(Context context) {
        YourDivider divider = new YourDivider.Builder(context, RecyclerView.VERTICAL)
                .setHeight(1)
                .setMarginLeftRight(15)
                .setNoDividerConfig(new YourDivider.OnNoDividerConfig() {
                    @Override
                    public boolean OnNoDivider(RecyclerView parent, RecyclerView.Adapter adapter, int position, int count, int spanCount) {
                        return position == adapter.getItemCount() - 1;
                    }
                }).build();
        return divider;
    }


    @Override
    public void initView(View view) {

    }


    /**
     * Holds the title and image views of one category tile.
     */
    public static class OtherViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImg;
        private TextView mTitle;

        public OtherViewHolder(@NonNull View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.title);
            mImg = (ImageView) itemView.findViewById(R.id.img);
        }
    }

    /**
     * Grid adapter for category tiles; setData swaps the list reference and redraws every tile.
     */
    public static class OtherAdapter extends RecyclerView.Adapter<OtherViewHolder> {

        private List<FloatingData> mData;
        private Context context;

        public OtherAdapter(Context context) {

            this.context = context;
        }


        public void setData(List<FloatingData> data) {
            mData = data;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public OtherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


            return new OtherViewHolder(LayoutInflater.from(context).inflate(R.layout.news_item_leader_other, parent, false));

        }

        @Override
        public void onBindViewHolder(@NonNull OtherViewHolder holder, int position) {
            FloatingData item = mData.get(position);
            holder.mTitle.setText(item.getName());
            ImageUtils.loadImage(context, holder.mImg, item.getImgUrl(), R.drawable.pic_default, false);
            // A missing color uses the default tile background; otherwise a shape with 4 dp
            // corners is filled with the parsed color, so "#FF0000" gives a red tile. A string
            // that Color.parseColor rejects falls back to the same default.
            if (TextUtils.isEmpty(item.getBackColor())) {
                holder.itemView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_leader_other));
            } else {
                try {
                    GradientDrawable drawable=new GradientDrawable();
                    drawable.setCornerRadius(DeviceParameter.dip2px(context,4));
                    drawable.setColor(Color.parseColor(item.getBackColor()));
                    holder.itemView.setBackgroundDrawable(drawable);
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.itemView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_leader_other));

                }

            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the tile's own FloatingData to FloatingUtils.dealJumpLogic with the
                    // adapter's context.
                    FloatingUtils.dealJumpLogic(context, item);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reports no rows until setData has given a non-null list.
            return mData != null ? mData.size() : 0;
        }
    }

    /**
     * Article list adapter; it takes the whole parent NewsData so each article can inherit the
     * parent's display settings.
     */
    public static class ListAdapter extends RecyclerView.Adapter<BaseViewHolder<NewsData>> {

        private List<NewsData> data;

        private NewsData newsData;
        private Context context;

        public ListAdapter(Context context) {

            this.context = context;
        }

        public void setData(NewsData data) {
            // Keeps both the article list and the parent item, because the parent is read again in
            // onBindViewHolder.
            this.data = data.getLeaderData().getArticleList();
            newsData = data;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public BaseViewHolder<NewsData> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every row is a BaseTypeNewsViewHolder whatever the view type.
            BaseViewHolder<NewsData> viewHolder = BaseTypeNewsViewHolder.newInstance(context, parent);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder<NewsData> holder, int position) {
            NewsData item = data.get(position);
            // Copies image mode, Wi-Fi-only loading and the owning category id from the parent
            // onto each article before binding, so these rows follow the list's settings; the
            // article objects are changed in place.
            item.setImgMode(newsData.isImgMode());
            item.setOnlyWifi(newsData.isOnlyWifi());
            item.setBelongCategoryId(newsData.getBelongCategoryId());
            holder.setView(item, position, context);
        }

        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Using the position as the view type gives each row its own type, so RecyclerView
            // only reuses a holder for the same position.
            return position;
        }
    }
}
