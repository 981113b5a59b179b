/*
 * Binds a news item to a header that pairs an auto-rotating image carousel with a three-column
 * grid of service shortcuts. initView looks up the views and attaches the grid's layout manager,
 * adapter and spacing. setView sizes the carousel to the screen width times 9/16, hands the grid
 * the item's service list, and feeds the carousel the item's head services. ImageAdapter binds
 * each grid cell from that list, and CarouselImageLoader builds each carousel page and loads its
 * resized icon. Tapping a grid cell or a carousel page opens the matching ServiceItem through
 * NewsOpenHelper.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.commonsdk.imgaEngine.ImageParams;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.imgaEngine.PImageView;
import com.ixvatro.commonsdk.imgaEngine.config.CommonImageConfigImpl;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.ViewUtil;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.service.ServiceItem;
import com.ixvatro.news.common.NewsOpenHelper;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class BaseTypeServiceFocusViewHolder extends BaseViewHolder<NewsData> {

    public static final int LAYOUT_ID = R.layout.news_item_service_top;
    /**
     * Height-to-width ratio for the carousel and its image requests: a 1080 px width gives 1080 ×
     * 9/16 = 607.5, truncated to 607 px.
     */
    public static float SCALE = 9f / 16;

    /**
     * Carousel height in px from the most recent setView; being static, it is shared by every
     * instance and overwritten on each bind.
     */
    public static int h = 0;

    private Banner banner;
    private LinearLayout mIndicator;
    private RecyclerView mList;

    private int screenWidth = 0;

    private ImageAdapter adapter;

    /**
     * Instances come from newInstance, which inflates LAYOUT_ID.
     */
    private BaseTypeServiceFocusViewHolder(View convertView) {
        super(convertView);
    }

    public static BaseTypeServiceFocusViewHolder newInstance(Context parent) {
        return new BaseTypeServiceFocusViewHolder(getLayoutView(parent, LAYOUT_ID));
    }

    @Override
    public void initView(View itemView) {

        banner = (Banner) findViewById(R.id.news_item_carousel_banner);
        // The carousel's own indicator is switched off.
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);

        mList = (RecyclerView) findViewById(R.id.list);
        mIndicator = (LinearLayout) findViewById(R.id.circleIndicator);

        // Three columns, so seven services lay out as rows of 3, 3 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 3);
        mList.setLayoutManager(layoutManager);
        // The adapter is kept in a field and only refilled by setView, so rebinding reuses it.
        adapter = new ImageAdapter(itemView.getContext());
        mList.setAdapter(adapter);

        mList.addItemDecoration(new ServiceFocusDivider());

    }

    @Override
    public void setView(NewsData model, int position, Context context) {

        // The width is read again on every bind, so the carousel height follows the current screen
        // width.
        screenWidth = (int) DeviceParameter.getScreenWidth(itemView.getContext());
        h = (int) (screenWidth * SCALE);
        ViewUtil.setViewSize(banner, ViewGroup.LayoutParams.MATCH_PARENT, h);

        List<ServiceItem> serviceData = model.getServiceData();
        // A null list hides the grid, but the adapter keeps whatever list it last had. An empty
        // non-null list leaves the grid visible with zero cells.
        if (serviceData == null) {
            mList.setVisibility(View.GONE);
        } else {
            // The grid is told of the new items, so a recycled holder shows this item's services.
            adapter.setNewsData(model);
            mList.setVisibility(View.VISIBLE);
        }

        ArrayList<ServiceItem> services = model.getServiceHead();

        if (services != null) {
            // Each page advances after 4000 ms, and setImages receives ServiceItem objects that
            // CarouselImageLoader later casts back.
            banner.setImages(services)
                    .setImageLoader(new CarouselImageLoader())
                    .setOffscreenPageLimit(1)
                    .setDelayTime(4000)
                    .start();
        } else {

            // Without head services the carousel only gets the placeholder drawable as its
            // background.
            banner.setBackgroundResource(R.drawable.pic_default);
        }

    }

    /**
     * Every cell gets 18 dp above and below and nothing at the sides. Both offsets apply, so two
     * stacked rows end up 36 dp apart.
     */
    private class ServiceFocusDivider extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            outRect.left = 0;
            outRect.top = DeviceParameter.dip2px(BaseApplication.getContext(), 18);
            outRect.right = outRect.left;
            outRect.bottom = outRect.top;
        }
    }

    /**
     * Holds the current item's service list by reference. Each setNewsData replaces it and
     * refreshes all cells.
     */
    public class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {

        private Context context;

        private List<ServiceItem> images;


        public ImageAdapter(Context context) {
            this.context = context;
        }


        public void setNewsData(NewsData news) {
            images = news.getServiceData();
            // A full refresh is used because the old and new lists can differ in any way,
            // including a change from a list to null.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageViewHolder holder = new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.news_item_quick_service_item, null, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {

            // images is not null here, because getItemCount reports 0 for a null list and no cell
            // is then bound.
            final ServiceItem item = images.get(position);
            String url = item.getIconUrl();
            String title = item.getName();

            holder.title.setText(title);

            ImageUtils.loadImage(context, holder.imageView, url, R.drawable.pic_default, false);

            // A new listener is set on every bind, so a recycled cell opens the service it shows
            // now, not one it showed before.
            holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    NewsOpenHelper.openService(context, item);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero cells rather than failing.
            return images != null ? images.size() : 0;
        }
    }

    /**
     * Caches the cell's icon and title views so binding does not search the layout each time.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.title);
        }
    }

    /**
     * Builds and fills the carousel pages. Each object passed in is cast to ServiceItem, matching
     * the list given to setImages in setView.
     */
    public class CarouselImageLoader implements ImageLoaderInterface<View> {

        @Override
        public void displayImage(final Context context, final Object path, View holder) {

            // A null entry leaves the page blank and without a click handler.
            if (null == path) {
                return;
            }

            // The cast relies on the page view coming from createImageView.
            ImageView imageView = (ImageView) holder;

            final ServiceItem item = (ServiceItem) path;

            CommonImageConfigImpl.Builder builder = CommonImageConfigImpl.builder().imageView(imageView).isCrossFade(true).isOnlyWifi(false);
            // The request size uses the same formula as the carousel height in setView, so a 1080
            // px screen asks for a 1080 × 607 image.
            int width = (int) DeviceParameter.getScreenWidth(context);
            int height = (int) (width * SCALE);

            String serviceUrl = item.getIconUrl();

            String url = ImageParams.getImageUrl(serviceUrl, width, height);
            builder.resize(width, height);

            builder.imageView(imageView);
            builder.url(url);
            builder.placeholder(R.drawable.pic_default);
            MLog.s("getAdapterItemView=url" + url);
            ImageUtils.loadImage(context, builder.build());


            // Unlike the grid cells, carousel pages use a plain click listener.
            holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsOpenHelper.openService(context, item);
                }
            });
        }

        @Override
        public View createImageView(Context context) {
            PImageView imageView = new PImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        /**
         * Tailored items take their first entry from getImages and others from getRealImages. A
         * null or empty list yields an empty string.
         */
        private String getImageUrl(NewsData newsData) {

            List<String> newsList;
            if (newsData.isTailor()) {
                newsList = newsData.getImages();
            } else {
                newsList = newsData.getRealImages();
            }
            if (!CheckUtils.isEmptyList(newsList)) {
                return newsList.get(0);
            } else {
                return "";
            }
        }
    }

    public void bannerStart(boolean isVisible) {
    }
}
