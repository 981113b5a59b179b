/*
 * Holds one image-load request with no setters, built only through Builder. The url, view,
 * placeholder, error picture and callback fields come from ImageConfig. This class adds resize,
 * circle crop, corner radius, cross-fade, cache clearing, Wi-Fi-only, GIF first-frame, file path
 * and disk-prefetch options. The constructor copies every field from the builder, and newBuilder
 * copies them back so a request can be adjusted and rebuilt. Memory cache size limits are computed
 * once, at class load, from the maximum heap.
 */
package com.ixvatro.commonsdk.imgaEngine.config;

import android.widget.ImageView;

import com.ixvatro.arms.http.imageloader.ImageCallBack;
import com.ixvatro.arms.http.imageloader.ImageConfig;

public class CommonImageConfigImpl extends ImageConfig {
    private boolean isPrefetchToDiskCache;

    private boolean isClearMemory;
    private boolean isClearDiskCache;
    private int resizeX;
    private int resizeY;
    //是否需要圆形图片
    private boolean isCropCircle;
    private boolean isCrossFade; //默认淡入
    private int imageRadius; //圆角

    //noinspection UnusedDeclaration
    public static final int FADE_TIME = 120;
    private static final int MAX_HEAP_SIZE = (int) Runtime.getRuntime().maxMemory();
    //noinspection WeakerAccess
    public static final long MAX_MEMORY_CACHE_SIZE = MAX_HEAP_SIZE / 8;
    //noinspection WeakerAccess
    public static final long MAX_LOW_MEMORY_CACHE_SIZE = MAX_HEAP_SIZE / 16;
    //noinspection WeakerAccess
    public static final long MAX_VERY_LOW_MEMORY_CACHE_SIZE = MAX_HEAP_SIZE / 32;
    private boolean isOnlyWifi ;

    //是否只加载gif的第一帧
    private boolean isOnlyLoadPreviewFrameGif ;
    private String filePath;

    //构造方法私有化 使用内部Build对象来构建
    private CommonImageConfigImpl(Builder builder) {
        // url, imageView, placeholder, errorPic and callBack are fields inherited from
        // ImageConfig.
        this.url = builder.url;
        this.imageView = builder.imageView;
        this.placeholder = builder.placeholder;
        this.errorPic = builder.errorPic;

        this.isClearMemory = builder.isClearMemory;
        this.isClearDiskCache = builder.isClearDiskCache;
        this.resizeX = builder.resizeX;
        this.resizeY = builder.resizeY;
        this.isCropCircle = builder.isCropCircle;
        // Comes through as true unless the builder turned it off, because Builder starts
        // isCrossFade at true.
        this.isCrossFade = builder.isCrossFade;
        this.imageRadius = builder.imageRadius;
        this.callBack=builder.callBack;
        this.isOnlyWifi=builder.isOnlyWifi;
        this.isOnlyLoadPreviewFrameGif=builder.isOnlyLoadPreviewFrameGif;
        this.filePath=builder.filePath;
        this.isPrefetchToDiskCache=builder.isPrefetchToDiskCache;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isOnlyWifi() {
        return isOnlyWifi;
    }

    public boolean isOnlyLoadPreviewFrameGif() {
        return isOnlyLoadPreviewFrameGif;
    }

    public boolean isClearMemory() {
        return isClearMemory;
    }

    public boolean isClearDiskCache() {
        return isClearDiskCache;
    }

    public int getResizeX() {
        return resizeX;
    }

    public int getResizeY() {
        return resizeY;
    }

    public boolean isCropCircle() {
        return isCropCircle;
    }

    public boolean isCrossFade() {
        return isCrossFade;
    }

    public int getImageRadius() {
        return imageRadius;
    }

    public boolean isImageRadius() {
        // A radius of 0 or below means no rounded corners; the builder's default of 0 leaves
        // corners square.
        return imageRadius > 0;
    }

    public boolean isPrefetchToDiskCache() {
        return isPrefetchToDiskCache;
    }

    /**
     * Carries over every field, including isPrefetchToDiskCache.
     */
    public Builder newBuilder() {
        // Unlike builder(), whose cross-fade starts at true, this builder starts with the config's
        // current value, which may be false.
        return new Builder().resize(resizeX,resizeY).url(url).imageView(imageView).placeholder(placeholder).errorPic(errorPic).imageRadius(imageRadius)
                .isClearMemory(isClearMemory).isClearDiskCache(isClearDiskCache)
                .isCropCircle(isCropCircle).isCrossFade(isCrossFade).callBack(callBack).isOnlyWifi(isOnlyWifi).isOnlyLoadPreviewFrameGif(isOnlyLoadPreviewFrameGif)
                .isPrefetchToDiskCache(isPrefetchToDiskCache).filePath(filePath);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each setter stores one value without validation and returns this for chaining. build() reads
     * the current field values, so calling it repeatedly gives independent configs.
     */
    public static final class Builder {
        private String url;
        private ImageView imageView;
        private int placeholder;
        private int errorPic;
        private int imageRadius; //圆角

        //清除内存和本地缓存
        private boolean isClearMemory;
        private boolean isClearDiskCache;
        private int resizeX;
        private int resizeY;
        //是否需要圆形图片
        private boolean isCropCircle;
        private boolean isCrossFade = true;

        private ImageCallBack callBack;
        private boolean isOnlyWifi ;
        //是否只加载gif的第一帧
        private boolean isOnlyLoadPreviewFrameGif ;
        private String filePath;
        private boolean isPrefetchToDiskCache; //预加载给本地



        /**
         * Private, so a Builder can only come from builder() or newBuilder().
         */
        private Builder() {
        }


        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder placeholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder errorPic(int errorPic) {
            this.errorPic = errorPic;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder imageRadius(int imageRadius) {
            this.imageRadius = imageRadius;
            return this;
        }

        /**
         * 默认开启
         */
        public Builder isCrossFade(boolean isCrossFade) {
            this.isCrossFade = isCrossFade;
            return this;
        }

        public Builder isClearMemory(boolean isClearMemory) {
            this.isClearMemory = isClearMemory;
            return this;
        }

        public Builder isClearDiskCache(boolean isClearDiskCache) {
            this.isClearDiskCache = isClearDiskCache;
            return this;
        }

        /**
         * Sets both dimensions together; if this is never called, both stay 0.
         */
        public Builder resize(int resizeX, int resizeY) {
            this.resizeX = resizeX;
            this.resizeY = resizeY;
            return this;
        }

        public Builder isCropCircle(boolean isCropCircle) {
            this.isCropCircle = isCropCircle;
            return this;
        }


        public Builder callBack(ImageCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public Builder isOnlyWifi(boolean isOnlyWifi) {
            this.isOnlyWifi = isOnlyWifi;
            return this;
        }

        public Builder isOnlyLoadPreviewFrameGif(boolean isOnlyLoadPreviewFrameGif) {
            this.isOnlyLoadPreviewFrameGif = isOnlyLoadPreviewFrameGif;
            return this;
        }

        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder isPrefetchToDiskCache(boolean isPrefetchToDiskCache) {
            this.isPrefetchToDiskCache = isPrefetchToDiskCache;
            return this;
        }
        /**
         * Passes the builder itself, and the private constructor copies its fields.
         */
        public CommonImageConfigImpl build() {
            return new CommonImageConfigImpl(this);
        }

    }
}
