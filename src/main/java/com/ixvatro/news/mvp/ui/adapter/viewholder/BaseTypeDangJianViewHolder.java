/*
 * Shows a horizontal row of shortcut entries taken from the item's getDangJian list. Each cell is
 * sized to a quarter of the screen width and shows an image and a name. A tap hands the
 * FloatingData entry to FloatingUtils.dealJumpLogic. The inner ImageAdapter is created once in
 * initView, and setView gives it each new item and refreshes it.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.FloatingData;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.manager.FloatingUtils;

import java.util.List;

/**
 * 客户端首页 - DANGJIAN（开启首页悬浮框/浮窗类型） 类型 view holder
 */
public class BaseTypeDangJianViewHolder extends BaseViewHolder<NewsData> {

    public static final int LAYOUT_ID = R.layout.news_item_banner_dangjian;
    /**
     * Created once in initView and reused for every bind.
     */
    private ImageAdapter adapter;
    private RecyclerView mPics;

    private BaseTypeDangJianViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Unlike the other holders here, inflation is given the parent ViewGroup as well.
     */
    public static BaseTypeDangJianViewHolder newInstance(Context context, ViewGroup parent) {
        return new BaseTypeDangJianViewHolder(
                getLayoutView(context, parent, LAYOUT_ID));
    }

    @Override
    public void initView(View view) {
        mPics = (RecyclerView) findViewById(R.id.pics);
        LinearLayoutManager manager = new LinearLayoutManager(view.getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mPics.setLayoutManager(manager);
        mPics.setFocusableInTouchMode(false);
        mPics.requestFocus();
        adapter = new ImageAdapter(view.getContext());
        mPics.setAdapter(adapter);
    }

    @Override
    public void setView(NewsData data, int position, Context context) {
        // The whole NewsData is passed so the adapter can read image mode and the Wi-Fi-only flag
        // as well as the entry list.
        adapter.setData(data);
        adapter.notifyDataSetChanged();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView title;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
        }
    }

    public class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {

        /**
         * Parent item; only its image-mode and Wi-Fi-only flags are read while binding.
         */
        private NewsData newsData;
        /**
         * Entries shown as cells; may be null, which counts as empty.
         */
        private List<FloatingData> data;
        private Context context;

        public ImageAdapter(Context context) {
            this.context = context;
        }

        /**
         * data must not be null. The caller refreshes the adapter afterwards.
         */
        public void setData(NewsData data) {
            this.data = data.getDangJian();
            newsData = data;
        }

        @NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dangjian, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
            final FloatingData item = data.get(position);
            ViewGroup.LayoutParams holderLayoutParams = holder.itemView.getLayoutParams();
            // Integer division gives four cells per screen width. On a 1080 px wide screen each
            // cell is 270 px, and a fifth entry or more scrolls into view.
            holderLayoutParams.width = DeviceParameter.getIntScreenWidth(context) / 4;
            // An image is loaded only when image mode is on and the entry has a non-empty imgUrl.
            // In every other case an empty URL is passed with the pic_default placeholder.
            if (newsData.isImgMode()) {
                if (!TextUtils.isEmpty(item.getImgUrl())) {
                    ImageUtils.loadImage(context, holder.imageView, item.getImgUrl(), R.drawable.pic_default, newsData.isOnlyWifi());
                } else {
                    ImageUtils.loadImage(context, holder.imageView, "", R.drawable.pic_default, newsData.isOnlyWifi());
                }
            } else {
                ImageUtils.loadImage(context, holder.imageView, "", R.drawable.pic_default, newsData.isOnlyWifi());

            }
            holder.title.setText(item.getName());
            // NoDoubleClickListener drops repeated taps, and the entry captured for this position
            // decides where the tap leads.
            holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    FloatingUtils.dealJumpLogic(context, item);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list shows no cells.
            return data != null ? data.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Every position is its own view type, so RecyclerView reuses a cell holder only for
            // the same position.
            return position;
        }
    }


}
