/*
 * Shows a NewsData item's service entries as a grid of icon-and-name cells inside one list row.
 * initView builds the nested RecyclerView with its grid manager, adapter and spacing decoration
 * once. setView then hands the item's service list to that adapter and refreshes it. Each cell,
 * when tapped, opens the ServiceItem it was bound to.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.service.ServiceItem;
import com.ixvatro.news.common.NewsOpenHelper;

import java.util.List;

public class BaseTypeOtherServiceViewHolder extends BaseViewHolder<NewsData> {
    public static final int LAYOUT_ID = R.layout.news_item_other_servicel;
    private RecyclerView mPics;
    private ImageAdapter adapter;

    private BaseTypeOtherServiceViewHolder(View itemView) {
        super(itemView);
    }


    public static BaseTypeOtherServiceViewHolder newInstance(Context context) {
        return new BaseTypeOtherServiceViewHolder(getLayoutView(context, LAYOUT_ID));
    }

    @Override
    public void initView(View view) {
        mPics = (RecyclerView) findViewById(R.id.pics);
        // Three spans per row, so seven services lay out as rows of 3, 3 and 1.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(view.getContext(), 3);

        mPics.setLayoutManager(linearLayoutManager);
        adapter = new ImageAdapter(view.getContext());
        mPics.setAdapter(adapter);
        // Added once here; adding it in setView would stack another decoration on every bind.
        mPics.addItemDecoration(new ServiceDivider());

    }

    @Override
    public void setView(final NewsData newsData, int position, final Context context) {
        // A full refresh is used because the new item's list may differ entirely in length and
        // content.
        adapter.setNewsData(newsData);
        adapter.notifyDataSetChanged();
    }
    private class ServiceDivider extends RecyclerView.ItemDecoration {


        public ServiceDivider() {

        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Converts 20dp to pixels through the application context, on every offset query.
            int top = DeviceParameter.dip2px(BaseApplication.getContext(),20);
            outRect.left = 0;
            outRect.top = top;
            outRect.bottom = top;

            outRect.right = outRect.left;
            // The net result is a 20dp gap above each cell and no left, right or bottom offset.
            outRect.bottom = 0;
        }
    }
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView title;

        public ImageViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.img);
            title = (TextView) view.findViewById(R.id.title);
        }
    }


    public class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {

        private Context context;
        /**
         * Null until setNewsData runs; getItemCount reports 0 in that state.
         */
        private List<ServiceItem> images;
        private NewsData newsData;

        public ImageAdapter(Context context) {
            this.context = context;
        }

        public void setNewsData(NewsData newsData) {
            this.newsData = newsData;
            this.images = newsData.getServiceData();


        }

        @NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without a parent, so the root's layout_ attributes from the item layout are
            // not applied.
            ImageViewHolder viewHolder = new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.news_item_other_service_item, null, false));
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
            final ServiceItem item = images.get(position);
            String iconUrl = item.getIconUrl();
            String name = item.getName();
            holder.title.setText(name);
            ImageUtils.loadImage(context, holder.imageView, iconUrl, R.drawable.pic_default, false);
            // The item is captured as final so each cell opens the entry it was bound to, even
            // after other cells rebind.
            holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    NewsOpenHelper.openService(context, item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return images != null ? images.size() : 0;
        }
    }

}
