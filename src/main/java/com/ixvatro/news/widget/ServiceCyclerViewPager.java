/*
 * Cycling pager of service icons. Each position gets one cached PImageView whose image is loaded
 * once, sized to the screen width and a height of width times scale, with a placeholder. Calling
 * setData with a starting page clears the cache, so the new list gets fresh views and fresh loads.
 */
package com.ixvatro.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.commonsdk.imgaEngine.ImageParams;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.imgaEngine.PImageView;
import com.ixvatro.commonsdk.imgaEngine.config.CommonImageConfigImpl;
import com.ixvatro.commonview.widget.cycle.CycleViewPager;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.service.ServiceItem;

import java.util.HashMap;
import java.util.List;

/**
 * 轮播图
 *
 */
public class ServiceCyclerViewPager extends CycleViewPager<ServiceItem> {

    //图片的宽高比
    private float scale = 2f/3f;
    /**
     * Maps position to view. It is filled lazily and cleared only by the three-argument setData.
     */
    private HashMap<Integer, PImageView> viewHashMap = new HashMap<>();

    public ServiceCyclerViewPager(Context context) {
        super(context);
        initView();
    }

    public ServiceCyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ServiceCyclerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){

    }


    @Override
    public View getAdapterItemView(int position, ServiceItem ad, Context context) {
        PImageView imageView = viewHashMap.get(position);
        // Loading happens only when the view is first created, so a cached view keeps its image
        // until the cache is cleared.
        if (imageView == null){
            imageView = new PImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            viewHashMap.put(position, imageView);
            CommonImageConfigImpl.Builder builder = CommonImageConfigImpl.builder()
                    .imageView(imageView).isCrossFade(true).isOnlyWifi(false);
            int width = (int) DeviceParameter.getScreenWidth(context);
            // Height is width times scale; for example, 1080 px * 2/3 gives 720 px.
            int height = (int) (width * scale);
            String url = ImageParams.getImageUrl(ad.getIconUrl(), width, height);
            builder.resize(width, height);
            builder.imageView(imageView);
            builder.url(url);
            // Shown until the remote image arrives.
            builder.placeholder(R.drawable.pic_default);
            MLog.s("getAdapterItemView=url" + url);

            ImageUtils.loadImage(context, builder.build());
        }
        return imageView;
    }

    @Override
    public void setData(List<ServiceItem> data, ImageCycleViewListener imageCycleViewListener) {
        super.setData(data, imageCycleViewListener);
    }

    @Override
    public void setData(List<ServiceItem> data, ImageCycleViewListener imageCycleViewListener, int currentPage) {
        // Cleared before the base class rebuilds the pages, so positions that now hold different
        // items load their own images instead of reusing old views.
        viewHashMap.clear();
        super.setData(data, imageCycleViewListener, currentPage);
    }

    /**
     * 设置宽高比
     *
     * @param scale
     */
    public void setScale(float scale) {
        // Read only when a view is created, so it affects only views not yet cached.
        this.scale = scale;
    }


}
