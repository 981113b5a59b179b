/*
 * Shows a news item that carries a list of subject articles, drawn as a vertical list nested
 * inside this row. initView builds the inner list, its divider and its ImageAdapter once per
 * holder. setView then hands each new NewsData to that adapter, refreshes it, fills the tag and
 * title and makes the whole row open the item. Before the inner adapter binds each child article
 * with BaseTypeNewsViewHolder, it copies the parent's image mode, Wi-Fi-only flag and category id
 * onto that child, so the children are drawn with the parent's settings.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonview.widget.recycler.YourDivider;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.manager.AdapterUtils;

import java.util.List;

public class BaseTypeSubjectListViewHolder extends BaseViewHolder<NewsData> {

    public static final int LAYOUT_ID = R.layout.news_item_subject_list;
    private TextView mTitle;
    private RecyclerView mPics;
    private TextView mTag;
    private View mMore;

    private ImageAdapter adapter;

    private BaseTypeSubjectListViewHolder(View view) {
        super(view);
    }

    public static BaseTypeSubjectListViewHolder newInstance(Context context) {
        return new BaseTypeSubjectListViewHolder(getLayoutView(context, LAYOUT_ID));
    }


    public static final float scale = 0.62666667f;


    @Override
    public void initView(View view) {
        mTitle = findViewById(R.id.title);
        mPics = findViewById(R.id.pics);
        mTag = findViewById(R.id.tag);
        mMore = findViewById(R.id.news_item_banner_subject_more);

        // The layout manager, divider and adapter are attached here rather than in setView because
        // setView runs on every rebind, and calling addItemDecoration again would stack one more
        // divider on each bind.
        LinearLayoutManager manager = new LinearLayoutManager(view.getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        mPics.setLayoutManager(manager);
        mPics.addItemDecoration(getDivider(view.getContext()));
        mPics.setFocusableInTouchMode(false);
        mPics.requestFocus();
        adapter = new ImageAdapter(view.getContext());
        mPics.setAdapter(adapter);

    }

    @Override
    public void setView(NewsData newsData, int position, Context context) {
        // setData only swaps the list reference, so the refresh call below is what makes the inner
        // list redraw for the new item.
        adapter.setData(newsData);
        adapter.notifyDataSetChanged();

        AdapterUtils.setTagAndTitle(context, mTag, mTitle, newsData);

        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                NewsOpenHelper.openAndReadStatus(context, newsData);
            }
        });
    }

    public RecyclerView.ItemDecoration getDivider(Context context) {
        return new YourDivider.Builder(context, 1)
                .setHeight(1)
                .setMarginLeftRight(15)
                .setNoDividerConfig(new YourDivider.OnNoDividerConfig() {
                    @Override
                    public boolean OnNoDivider(RecyclerView recyclerView, RecyclerView.Adapter adapter, int position, int spanCount, int childCount) {
                        if (position == adapter.getItemCount() - 1) {
                            return true;
                        }
                        return false;
                    }
                })
                .build();
    }


    /**
     * Holds the parent NewsData and its subject article list; the list may be null, and
     * getItemCount then reports 0 rows.
     */
    public class ImageAdapter extends RecyclerView.Adapter<BaseViewHolder<NewsData>> {

        private List<NewsData> data;
        private Context context;
        private NewsData newsData;

        public ImageAdapter(Context context) {
            this.context = context;
        }

        public void setData(NewsData data) {
            // Expects a non-null NewsData; the previous list is replaced by the new one, not
            // merged with it.
            this.data = data.getSubjectArticleList();
            this.newsData = data;
        }


        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return BaseTypeNewsViewHolder.newInstance(context, parent);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            // The parent's flags are written into the child object itself, so they stay on that
            // article in the shared list after binding.
            NewsData data1 = data.get(position);
            data1.setImgMode(newsData.isImgMode());
            data1.setOnlyWifi(newsData.isOnlyWifi());
            data1.setBelongCategoryId(newsData.getBelongCategoryId());
            holder.setView(data1, position, context);
        }


        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Using the position as the view type gives every row its own type, so a view created
            // for position 2 is reused only for position 2.
            return position;
        }
    }

}
