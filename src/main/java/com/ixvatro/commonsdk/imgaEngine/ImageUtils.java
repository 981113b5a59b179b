/*
 * Static image helpers for views and files. Most loads rewrite the URL through
 * ImageParams.getImageUrl for the target size, build a CommonImageConfigImpl and pass it to the
 * image loader held by the app component, wrapping any caller callback so that a null one is
 * ignored. The blur helpers drive Glide directly, while the cache lookup and pause/resume use
 * Fresco's pipeline. downLoadImageUrl fetches over HttpURLConnection into FileCache, and the
 * remaining methods compute picture sizes from the screen width.
 */
package com.ixvatro.commonsdk.imgaEngine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.http.imageloader.ImageCallBack;
import com.ixvatro.arms.http.imageloader.glide.BlurTransformation;
import com.ixvatro.arms.utils.ArmsUtils;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.imgaEngine.config.CommonImageConfigImpl;

import java.io.File;
import java.io.InputStream;

public class ImageUtils {
    /**
     * Alpha given to the overlay view in both blurImage variants; IMAGE_BLUR and GRAY_BLUR are the
     * values passed to BlurTransformation for the main image and for the overlay.
     */
    public static final float GRAY_ALPHA = 0.65f;
    public static final int IMAGE_BLUR = 40;
    public static final int GRAY_BLUR = 30;


    /**
     * 背景模糊
     */
    public static void blurImage(Context context, final ImageView imageView, String url, final ImageView grayImage, int grayImageResource) {
        // Both views stay invisible until both Glide loads have delivered, and whichever callback
        // runs second makes them visible together. If either load fails, neither view is made
        // visible here.
        grayImage.setAlpha(GRAY_ALPHA);
        imageView.setVisibility(View.INVISIBLE);
        grayImage.setVisibility(View.INVISIBLE);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.transforms(new BlurTransformation(IMAGE_BLUR));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // One-element arrays let the anonymous targets change the flags, which plain captured
        // locals cannot do. Glide runs both callbacks on the main thread, so they never race.
        final boolean getImage[] = {false};
        final boolean getGray[] = {false};
        Glide.with(context).load(ImageParams.getGlideUrl(url)).apply(requestOptions).into(new SimpleTarget<Drawable>() {

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                getImage[0] = true;
                imageView.setImageDrawable(resource);
                if (getGray[0] && getImage[0]) {
                    grayImage.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.VISIBLE);
                }
            }
        });
        RequestOptions grayImageOptions = new RequestOptions();
        grayImageOptions.transforms(new BlurTransformation(GRAY_BLUR));
        grayImage.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(context).load(grayImageResource).apply(grayImageOptions).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                getGray[0] = true;
                grayImage.setImageDrawable(resource);
                if (getGray[0] && getImage[0]) {
                    grayImage.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * Unlike the URL variant, this one leaves visibility alone. The overlay load starts only after
     * the main image is ready, and both drawables are set in the inner callback so they appear at
     * once. If the overlay load fails, neither view receives its drawable.
     */
    public static void blurImage(Context mContext, final ImageView imageView, int imageResource, final ImageView grayImage, int grayImageResource) {

        grayImage.setAlpha(GRAY_ALPHA);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.transforms(new BlurTransformation(IMAGE_BLUR));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(mContext).load(imageResource).apply(requestOptions).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                RequestOptions grayImageOptions = new RequestOptions();
                grayImageOptions.transforms(new BlurTransformation(GRAY_BLUR));
                grayImage.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(mContext).load(grayImageResource).apply(grayImageOptions).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable grayImage1, @Nullable Transition<? super Drawable> transition) {
                        imageView.setImageDrawable(resource);
                        grayImage.setImageDrawable(grayImage1);
                    }

                });
            }
        });
    }


    /**
     * 加载图片
     */
    public static void loadImage(Context context, CommonImageConfigImpl config) {
        ArmsUtils.obtainAppComponentFromContext(context).imageLoader().loadImage(context, config);
    }

    /**
     * 加载图片,尺寸取自imageView的LayoutParams
     *
     * @param context
     * @param imageView
     * @param url
     * @param defaultResource
     */
    public static void loadImage(Context context, ImageView imageView, String url, int defaultResource, boolean isOnlyWifi) {
        // The layout params give the requested size, so MATCH_PARENT (-1) or WRAP_CONTENT (-2)
        // pass through unchanged as resize values; without params the size is 0 by 0.
        if (imageView.getLayoutParams() != null) {
            loadImage(context, imageView, url, imageView.getLayoutParams().width, imageView.getLayoutParams().height, defaultResource, isOnlyWifi);
        } else {
            loadImage(context, imageView, url, 0, 0, defaultResource, isOnlyWifi);
        }
    }

    public static void loadImage(Context context, final ImageView imageView, String url, int resize_x, int resize_y, int defaultResource, boolean isOnlyWifi) {
        loadImage(context, imageView, url, resize_x, resize_y, defaultResource, false, isOnlyWifi);
    }

    /**
     * 加载图片
     */
    public static void loadImage(Context context, final ImageView imageView, String url, int resize_x, int resize_y, int defaultResource,boolean useCircle ,boolean isOnlyWifi) {
        CommonImageConfigImpl.Builder configBuilder = CommonImageConfigImpl.builder().placeholder(defaultResource).imageView(imageView).isCrossFade(true).isOnlyWifi(isOnlyWifi);
        // Quality 0 is requested here and useCircle is passed as the cut flag; the same width and
        // height go into both the URL and the config's resize.
        url = ImageParams.getImageUrl(url, resize_x, resize_y,0,useCircle);
        configBuilder.resize(resize_x, resize_y);
        configBuilder.url(url);
        loadImage(context, configBuilder.build());
    }

    public static void loadImage(Context context, ImageView imageView, String url, int defaultResource, boolean isOnlyWifi, boolean isOnlyLoadPreviewFrameGif) {

        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(context);
        CommonImageConfigImpl.Builder configBuilder = CommonImageConfigImpl.builder().placeholder(defaultResource).imageView(imageView).isCrossFade(true).isOnlyWifi(isOnlyWifi);
        configBuilder.isOnlyLoadPreviewFrameGif(isOnlyLoadPreviewFrameGif);
        if (imageView.getLayoutParams() != null) {
            // This overload uses the three-argument getImageUrl (quality -1, no cut). When the
            // view has no layout params, neither the URL nor the config gets a size.
            url = ImageParams.getImageUrl(url, imageView.getLayoutParams().width, imageView.getLayoutParams().height);
            configBuilder.resize(imageView.getLayoutParams().width, imageView.getLayoutParams().height);
        }
        configBuilder.url(url);
        appComponent.imageLoader().loadImage(context, configBuilder.build());
    }

    /**
     * 加载图片 bitmap
     */
    public static void loadBitmap(Context context, String url, boolean isOnlyWifi, final BitmapCallBack callBack) {
        // A resize of -1 by -1 is handed to the config and, through the overload below, to
        // getImageUrl.
        CommonImageConfigImpl config = CommonImageConfigImpl.builder().url(url).resize(-1, -1).isOnlyWifi(isOnlyWifi).build();
        loadBitmap(context, config, callBack);
    }

    /**
     * 加载图片 bitmap
     */
    public static void loadBitmap(Context context, CommonImageConfigImpl config, final BitmapCallBack callBack) {
        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(context);
        // The URL is rewritten from the config's own resize values. A new config is then built
        // from config.newBuilder() with that URL and a callback that forwards to callBack only
        // when it is not null.
        String url = ImageParams.getImageUrl(config.getUrl(), config.getResizeX(), config.getResizeY());
        appComponent.imageLoader().loadBitmap(context, config.newBuilder().url(url).callBack(new ImageCallBack<Bitmap>() {
            @Override
            public void call(Bitmap result) {
                if (callBack != null) {
                    callBack.call(result);
                }
            }
        }).build());
    }

    /**
     * 仅创建图片的磁盘缓存 不加载到内存
     *
     * @param context
     * @param config
     */
    public static void prefetchImageToDiskCache(Context context, CommonImageConfigImpl config) {
        // A null callback is accepted here because downloadImage checks for null before calling
        // it.
        CommonImageConfigImpl prefetchConfig = config.newBuilder().isPrefetchToDiskCache(true).build();
        downloadImage(context, prefetchConfig, null);
    }

    /**
     * 获取缓存路径
     */
    public static void downloadImage(Context context, String url, boolean isOnlyWifi, FileCallBack callBack) {
        CommonImageConfigImpl config = CommonImageConfigImpl.builder().url(url)
                .isOnlyWifi(isOnlyWifi).build();
        downloadImage(context, config, callBack);
    }

    /**
     * 获取缓存路径
     */
    public static void downloadImage(Context context, CommonImageConfigImpl config, final FileCallBack callBack) {
        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(context);
        String url = ImageParams.getImageUrl(config.getUrl(), config.getResizeX(), config.getResizeY());
        // The loader's result is cast to String, so downloadFile must deliver the file path as a
        // String or the cast throws ClassCastException.
        appComponent.imageLoader().downloadFile(context, config.newBuilder().url(url).callBack(new ImageCallBack() {
            @Override
            public void call(Object result) {
                if (callBack != null) {
                    callBack.call((String) result);
                }
            }
        }).build());
    }

    /**
     * 直接获取文件流，不加载内存显示
     *
     * @param context
     * @param config
     */
    public static InputStream getInputStream(Context context, CommonImageConfigImpl config) {
        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(context);
        String url = ImageParams.getImageUrl(config.getUrl(), config.getResizeX(), config.getResizeY());
        return appComponent.imageLoader().getInputStream(context, config.newBuilder().url(url).build());
    }

    /**
     * 获取缓存图片
     *
     * @param imageUri
     * @return
     */
    public static File getCachedImageOnDisk(Uri imageUri) {
        File localFile = null;
        if (imageUri != null) {
            // Builds Fresco's encoded-image key for the URI with no caller context. Fresco must
            // already be initialized, or ImagePipelineFactory.getInstance throws.
            CacheKey cachekey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(imageUri), null);
            // The main disk cache is checked first, and the small-image cache only when the main
            // one lacks the key. If the main cache has the key but no file-backed resource, the
            // result is null without trying the small cache. A null URI also gives null.
            if (ImagePipelineFactory.getInstance().getMainFileCache().hasKey(cachekey)) {
                BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(cachekey);
                if (resource != null && resource instanceof FileBinaryResource) {
                    localFile = ((FileBinaryResource) resource).getFile();
                }
            } else if (ImagePipelineFactory.getInstance().getSmallImageFileCache().hasKey(cachekey)) {
                BinaryResource resource = ImagePipelineFactory.getInstance().getSmallImageFileCache().getResource(cachekey);
                if (resource != null && resource instanceof FileBinaryResource) {
                    localFile = ((FileBinaryResource) resource).getFile();
                }
            }
        }

        return localFile;
    }
    public static void resumeFresco() {
        // resumeFresco undoes pauseFresco; while paused, the pipeline defers its queued work.
        Fresco.getImagePipeline().resume();
    }

    public static void pauseFresco() {
        Fresco.getImagePipeline().pause();
    }

    //释放图片
    public static void releaseImage(ImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
                // Clearing the callback detaches the drawable from the view before both the view's
                // image and its background are set to null.
                drawable.setCallback(null);
            }

            imageView.setImageDrawable(null);
            imageView.setBackgroundDrawable(null);
        }
    }

    public interface FileCallBack {
        void call(String string);
    }

    public interface BitmapCallBack {
        void call(Bitmap result);
    }

    /**
     * The width of a live-room picture: the screen less its margins (the older version's rooms).
     */
    public static int getLivingImageWidth(Context context) {
        // Screen width in pixels less 80dp; on a 1080-px-wide screen where 80dp is 240px, this
        // gives 840.
        return context.getResources().getDisplayMetrics().widthPixels - DeviceParameter.dip2px(context, 80);
    }

    /**
     * The width of a picture quoted in a live-room reply, inside the reply's own margins.
     */
    public static int getLivingReferenceImageWidth(Context context) {
        // Takes a further 20dp off the live-room width; with 20dp at 60px, the 840 above becomes
        // 780.
        return getLivingImageWidth(context) - DeviceParameter.dip2px(context, 20);
    }

    /**
     * Live-room pictures are 4:3.
     */
    public static int getLivingImageHeight(int width) {
        // Integer division truncates: 840 gives 630, and 781 gives 585.
        return width * 3 / 4;
    }

    /**
     * Loads url into the view (the default image while loading or when images wait for wifi).
     */
    public static void loadBitmapOnlyWifi(String url, ImageView imageView, boolean isOnlyWifi, int defaultResource) {
        // The size comes from the view's layout params through the five-argument loadImage.
        loadImage(imageView.getContext(), imageView, url, defaultResource, isOnlyWifi);
    }

    /** Loads url into the view with no default image. */
    public static void loadBitmapOnlyWifi2(String url, ImageView imageView, boolean isOnlyWifi) {
        loadImage(imageView.getContext(), imageView, url, 0, isOnlyWifi);
    }

    public static void setImageViewBitmap(String url, ImageView imageView) {
        // Always loads regardless of network type, since the wifi-only flag is fixed to false.
        loadBitmapOnlyWifi2(url, imageView, false);
    }

    public static void setImageBackgroundViewBitmap(String url, ImageView imageView, int defaultResource) {
        // The picture goes into the view's image through loadImage, not into its background, with
        // the wifi-only flag off.
        loadBitmapOnlyWifi(url, imageView, false, defaultResource);
    }

    /**
     * Downloads url into the image cache file (FileCache's "image" directory) unless it is there,
     * on the caller's thread; false when it fails. newsId names no file here.
     */
    public static boolean downLoadImageUrl(String url, String newsId) {
        // The cached path is keyed by url alone. A download is written to a ".part" file and
        // renamed into place only when complete, so an existing file is taken as a finished copy.
        File file = com.ixvatro.commonsdk.utils.FileCache.getACachePath("image", url);
        if (file.exists()) {
            return true;
        }
        File part = new File(file.getPath() + ".part");
        try {
            // Runs on the caller's thread; on the main thread Android throws
            // NetworkOnMainThreadException, which the catch below turns into false. It connects
            // within 10 s and waits up to 20 s between reads.
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            // Any status other than 200 fails, including 3xx responses that HttpURLConnection does
            // not follow, such as a switch from http to https.
            if (connection.getResponseCode() != java.net.HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                return false;
            }
            try (InputStream in = connection.getInputStream()) {
                // REPLACE_EXISTING overwrites a ".part" left by an earlier failed attempt;
                // java.nio.file is only present from Android API level 26.
                java.nio.file.Files.copy(in, part.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
            connection.disconnect();
            // The rename result is the return value, so false also covers a download that could
            // not be moved into place.
            return part.renameTo(file);
        } catch (Exception e) {
            // Removes the partial file on any failure; the cached path itself is never written
            // before the rename.
            part.delete();
            return false;
        }
    }

    public static Bitmap readImageFromFile(File file) {
        // Decodes the whole file at full size with no sampling; BitmapFactory returns null when
        // the file is missing or cannot be decoded.
        return android.graphics.BitmapFactory.decodeFile(file.getPath());
    }

    /** The older version's top pictures and carousels: full width, 16:9. */
    public static int getTopImageWidth(Context context) {
        return DeviceParameter.getIntScreenWidth(context);
    }

    public static int getTopImageHeight(Context context) {
        // Width times 9/16, truncated: 1080 px gives 607.
        return getTopImageWidth(context) * 9 / 16;
    }

    /** The older version's small picture beside a list item's title, 4:3. */
    public static int getListImageWidth(Context context) {
        // A third of the screen width; at 1080 px the list image is 360 by 270.
        return DeviceParameter.getIntScreenWidth(context) / 3;
    }

    public static int getListImageHeight(Context context) {
        return getListImageWidth(context) * 3 / 4;
    }

    /** The older version's two pictures side by side, 4:3. */
    public static int getBothImageWidth() {
        // Uses the no-argument getIntScreenWidth, unlike the other helpers, which pass a Context;
        // at 1080 px each image of the pair is 540 by 405.
        return DeviceParameter.getIntScreenWidth() / 2;
    }

    public static int getBothImageHeight() {
        return getBothImageWidth() * 3 / 4;
    }

    /** The older version's three pictures in a row, 4:3. */
    public static int getMulImageWidth(Context context) {
        // Same numbers as the list image: 360 by 270 at 1080 px.
        return DeviceParameter.getIntScreenWidth(context) / 3;
    }

    public static int getMulImagHeight(Context context) {
        return getMulImageWidth(context) * 3 / 4;
    }

    /** The older version's one full-width picture, 2:1. */
    public static int getSingImageWidth(Context context) {
        return DeviceParameter.getIntScreenWidth(context);
    }

    public static int getPicImageHeight(Context context) {
        // Half the full width: 540 on a 1080-px screen.
        return getSingImageWidth(context) / 2;
    }
}
