/*
 * Loads, downloads and decodes images through Fresco. Glide is used only for GIFs shown in drawee
 * views that have explicit corner radii. init configures Fresco once: the disk cache, RGB_565
 * bitmaps, downsampling, and an OkHttp client that adds a referer header. The pipeline-based
 * methods below depend on that setup having run. loadImage binds a request to a GenericDraweeView.
 * downloadFile, loadBitmap and getInputStream fetch encoded or decoded data and return it through
 * the config's callback or a return value. They share a Wi-Fi-only rule: on an active mobile
 * network, an image found in neither Fresco disk cache is not fetched. isImageDownloaded makes
 * that check.
 */
package com.ixvatro.commonsdk.imgaEngine.Strategy;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferInputStream;
import com.facebook.common.references.CloseableReference;
import com.facebook.common.util.UriUtil;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.GenericDraweeView;
import com.facebook.imagepipeline.animated.base.AnimatedImageResult;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.CloseableAnimatedImage;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ixvatro.arms.http.imageloader.BaseImageLoaderStrategy;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.commonsdk.imgaEngine.ImageParams;
import com.ixvatro.commonsdk.imgaEngine.config.CommonImageConfigImpl;
import com.ixvatro.commonsdk.utils.FileCache;
import com.ixvatro.commonsdk.utils.MainHandler;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Each call receives a CommonImageConfigImpl carrying the URL, target view, sizes, flags and
 * callback, so the strategy itself keeps no per-request state.
 */
public class CommonImageloaderStrategy implements BaseImageLoaderStrategy<CommonImageConfigImpl> {

    @Override
    public void init(Application application) {
        // This early return makes init idempotent: a second call keeps the existing Fresco
        // configuration instead of initializing it again.
        if (Fresco.hasBeenInitialized()) {
            return;
        }
        MemoryTrimmableRegistry memoryTrimmableRegistry = NoOpMemoryTrimmableRegistry.getInstance();
        // The trimmable compares suggested trim ratios, not the enum constants. Any trim type
        // whose ratio equals one of the three low-memory cases clears Fresco's memory caches and
        // leaves the disk caches intact.
        memoryTrimmableRegistry.registerMemoryTrimmable(new MemoryTrimmable() {
            @Override
            public void trim(MemoryTrimType trimType) {
                final double suggestedTrimRatio = trimType.getSuggestedTrimRatio();
                if (MemoryTrimType.OnCloseToDalvikHeapLimit.getSuggestedTrimRatio() == suggestedTrimRatio
                        || MemoryTrimType.OnSystemLowMemoryWhileAppInBackground.getSuggestedTrimRatio() == suggestedTrimRatio
                        || MemoryTrimType.OnSystemLowMemoryWhileAppInForeground.getSuggestedTrimRatio() == suggestedTrimRatio
                ) {
                    ImagePipelineFactory.getInstance().getImagePipeline().clearMemoryCaches();
                }
            }
        });


        // The disk cache sits in a "v1" subdirectory of the app image cache directory. The three
        // CommonImageConfigImpl limits apply at normal, low and very low free disk space.
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(application)
                .setBaseDirectoryPath(new File(FileCache.getAppImageCacheDirectory()))
                .setBaseDirectoryName("v1")
                .setMaxCacheSize(CommonImageConfigImpl.MAX_MEMORY_CACHE_SIZE)
                .setMaxCacheSizeOnLowDiskSpace(CommonImageConfigImpl.MAX_LOW_MEMORY_CACHE_SIZE)
                .setMaxCacheSizeOnVeryLowDiskSpace(CommonImageConfigImpl.MAX_VERY_LOW_MEMORY_CACHE_SIZE)
                .setVersion(1).build();


        // Every network fetch in the pipeline goes through this client, which has a 30-second
        // connect timeout. The interceptor rebuilds each request with a referer header before
        // letting it proceed.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request originalRequest = chain.request();
                        Response response = chain.proceed(originalRequest.newBuilder()
                                .header("referer", "https://share.example/android")// 为图片加载构造referer
                                .build());
                        return response;
                    }
                })
                .build();

        // RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4 and drops alpha. Downsampling
        // and network resize let the ResizeOptions set in the request builders below shrink images
        // while they are decoded.
        Fresco.initialize(application, OkHttpImagePipelineConfigFactory.newBuilder
                (application, okHttpClient)
                .setMainDiskCacheConfig(diskCacheConfig)
                .setBitmapsConfig(Bitmap.Config.RGB_565)
                .setDownsampleEnabled(true)
                .setResizeAndRotateEnabledForNetwork(true)
                .setMemoryTrimmableRegistry(memoryTrimmableRegistry)
                .build());
    }

    @Override
    public void loadImage(Context ctx, CommonImageConfigImpl config) {
        // Only OutOfMemoryError is caught here, and it clears Fresco's memory caches. Any other
        // exception outside the Glide block propagates to the caller.
        try {
            String url = config.getUrl();

            // Only drawee views are handled. Any other ImageView is just logged and left
            // unchanged.
            if (config.getImageView() instanceof GenericDraweeView) {
                GenericDraweeView imageView = (GenericDraweeView) config.getImageView();

                // A view without a hierarchy gets a default one, so the placeholder, failure image
                // and scale type below have somewhere to be stored.
                if (imageView.getHierarchy() == null) {
                    imageView.setHierarchy(new GenericDraweeHierarchyBuilder(ctx.getResources()).build());
                }
                GenericDraweeHierarchy hierarchy = imageView.getHierarchy();

                if (config.getPlaceholder() != 0) {
                    hierarchy.setPlaceholderImage(config.getPlaceholder());
                }

                // GIF detection is a substring test, so a URL like a.gif?x=1 also matches. If the
                // hierarchy has per-corner radii, no overlay colour and no circle rounding, the
                // image goes to Glide and all the Fresco setup below is skipped.
                if (!TextUtils.isEmpty(url) && (url.contains(".gif") || url.contains(".GIF"))) {
                    if (hierarchy.getRoundingParams() != null && hierarchy.getRoundingParams().getOverlayColor() == 0
                            && !hierarchy.getRoundingParams().getRoundAsCircle() && hierarchy.getRoundingParams().getCornersRadii() != null) {
                        float[] corners = hierarchy.getRoundingParams().getCornersRadii();
                        if (corners != null) {
                            try {
                                // Fresco's radii array holds x/y pairs for top-left, top-right,
                                // bottom-right and bottom-left, so indices 0, 2, 4 and 6 are the x
                                // radii. The largest becomes the single radius:
                                // {8,8,0,0,16,16,0,0} gives 16.
                                float targetRadius = Math.max(Math.max(Math.max(corners[0], corners[2]), corners[4]), corners[6]);
                                RoundedCornersTransformation transformer = new RoundedCornersTransformation(ctx, targetRadius);
                                // Each flag is true only when that corner's radius is positive, so
                                // in the example above only indices 0 and 4 produce rounded
                                // corners.
                                transformer.setNeedCorner(corners[0] > 0, corners[2] > 0, corners[6] > 0, corners[4] > 0);
                                RequestOptions options = new RequestOptions();
                                // CenterCrop runs first, so the corners are rounded on the already
                                // cropped image.
                                options.transforms(new CenterCrop(), transformer);
                                options.placeholder(config.getPlaceholder());
                                RequestBuilder<Drawable> builder = Glide.with(ctx).load(ImageParams.getGlideUrl(config.getUrl()));
                                if (config.isCrossFade())
                                    builder.transition(DrawableTransitionOptions.withCrossFade());
                                builder.apply(options).into(config.getImageView());
                            } catch (Exception e) {
                                MLog.printStackTrace(e);
                            }
                            // This returns even when Glide threw, so the view then gets neither
                            // the Glide load nor the Fresco request.
                            return;
                        }
                    }
                }

                if (config.getErrorPic() > 0) {
                    hierarchy.setFailureImage(config.getErrorPic());
                }

                // Cross-fade becomes a 120 ms Fresco fade. Without the flag, the hierarchy keeps
                // whatever fade duration it already had.
                if (config.isCrossFade()) {
                    hierarchy.setFadeDuration(120);
                }

                // This runs after the GIF check, so it cannot send this call's GIF to Glide. It
                // stays on the view's hierarchy for later calls on the same view.
                if (config.isCropCircle()) {
                    hierarchy.setRoundingParams(RoundingParams.asCircle());
                }
                // The view's Android scale type is copied onto the drawee's actual-image scale
                // type. MATRIX and any unlisted type fall back to CENTER_CROP.
                ImageView.ScaleType scaleType = config.getImageView().getScaleType();
                if (scaleType == ImageView.ScaleType.CENTER) {
                    hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER);
                } else if (scaleType == ImageView.ScaleType.CENTER_CROP) {
                    hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                } else if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
                    hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
                } else if (scaleType == ImageView.ScaleType.FIT_CENTER) {
                    hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                } else if (scaleType == ImageView.ScaleType.FIT_END) {
                    hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_END);
                } else if (scaleType == ImageView.ScaleType.FIT_CENTER) {
                    hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                } else if (scaleType == ImageView.ScaleType.FIT_START) {
                    hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_START);
                } else if (scaleType == ImageView.ScaleType.FIT_XY) {
                    hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
                } else {
                    hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                }

                ImageRequestBuilder builder;
                // The real URL is used unless the Wi-Fi-only flag is set, the network is mobile
                // and no disk cache holds the image. The cache lookup runs only when the first two
                // hold. When blocked, or for an empty URL, an empty-source request is bound so
                // nothing is downloaded.
                if (!TextUtils.isEmpty(url) && (!config.isOnlyWifi() || !NetworkUtils.isActiveNetworkMobile(ctx) || isImageDownloaded(Uri.parse(url)))) {
                    builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
                } else {
                    builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(""));
                }

                // Resizing applies only when both dimensions are positive. For example, 200x200 on
                // a 2000x2000 photo lets the downsampling enabled in init decode a much smaller
                // bitmap.
                if (config.getResizeX() > 0 && config.getResizeY() > 0) {
                    builder.setResizeOptions(new ResizeOptions(config.getResizeX(), config.getResizeY()));
                }
                // This forces a single static preview frame, so an animated image is not played
                // even though autoplay is enabled below.
                if (config.isOnlyLoadPreviewFrameGif()) {
                    builder.setImageDecodeOptions(ImageDecodeOptions.newBuilder().setForceStaticImage(true).setDecodePreviewFrame(true).build());
                }

                // Passing the old controller lets Fresco reuse it for this view instead of always
                // building a new one.
                imageView.setController(
                        ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
                                .setOldController(imageView.getController()))
                                .setImageRequest(builder.build())
                                .build());
            } else {
                Log.e("Imageloader", "the ImageView not instanceof PImageView or SimpleDraweeView");
            }
        } catch (OutOfMemoryError e) {
            Fresco.getImagePipeline().clearMemoryCaches();
            e.printStackTrace();
        }

    }

    @Override
    public void downloadFile(Context ctx, final CommonImageConfigImpl config) {
        String filePath = config.getFilePath();
        if (TextUtils.isEmpty(filePath)) {
            // With no explicit path, FileCache derives the target file from the URL under the
            // "image_cache" name.
            filePath = FileCache.getACachePath("image_cache", config.getUrl()).getAbsolutePath();
        }
        // A blocked load passes an empty string to the callback, where loadBitmap passes null, and
        // no download starts.
        if (config.isOnlyWifi() && NetworkUtils.isActiveNetworkMobile(ctx) && !isImageDownloaded(Uri.parse(config.getUrl()))) {
            if (config.getCallBack() != null) {
                config.getCallBack().call("");
            }
        } else {
            // On success the path arrives on the UI thread after the file is written. Failures
            // pass null from the executor thread. With prefetchToDiskCache set, or with an empty
            // URL, the callback never fires.
            downloadImage(ctx, config.getUrl(), config.getResizeX(), config.getResizeY(), config.isPrefetchToDiskCache(), new IDownloadResult(filePath) {
                @Override
                public void onResult(String filePath) {
                    if (config.getCallBack() != null) {
                        config.getCallBack().call(filePath);
                    }
                }
            });
        }
    }

    @Override
    public void loadBitmap(Context ctx, final CommonImageConfigImpl config) {
        // A blocked load reports null. An unblocked call with an empty URL returns inside
        // loadBimap without ever invoking the callback.
        if (config.isOnlyWifi() && NetworkUtils.isActiveNetworkMobile(ctx) && !isImageDownloaded(Uri.parse(config.getUrl()))) {
            if (config.getCallBack() != null) {
                config.getCallBack().call(null);
            }
        } else {
            loadBimap(ctx, config.getUrl(), config.getResizeX(), config.getResizeY(), new IResult<Bitmap>() {
                @Override
                public void onResult(Bitmap data) {
                    if (config.getCallBack() != null) {
                        config.getCallBack().call(data);
                    }
                }
            });
        }
    }

    /**
     * Blocks the calling thread and returns the encoded bytes as an in-memory stream. Returns null
     * for an empty URL, a blocked Wi-Fi-only load, or when the data source has no result after the
     * wait.
     */
    @Override
    public InputStream getInputStream(Context ctx, CommonImageConfigImpl config) {
        InputStream inputStream = null;
        // The one-element array lets the anonymous Runnable set a flag that the wait loop below
        // reads.
        final boolean[] time = new boolean[1];
        time[0] = false;
        if (TextUtils.isEmpty(config.getUrl())) {
            return null;
        }

        // This Wi-Fi-only check returns null on mobile data when the image isn't cached.
        if (config.isOnlyWifi() && NetworkUtils.isActiveNetworkMobile(ctx) && !isImageDownloaded(Uri.parse(config.getUrl()))) {
            return null;
        }

        Uri uri = Uri.parse(config.getUrl());

        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        // No resize options are set, so the bytes are the full encoded image as cached or
        // downloaded.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).build();
        DataSource<CloseableReference<PooledByteBuffer>> dataSource =
                imagePipeline.fetchEncodedImage(imageRequest, ctx);

        try {
            // 忙等请求完成，最多等待 5 秒
            MainHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    time[0] = true;
                }
            }, 5000);
            // The loop stops when the pipeline finishes, the posted timer fires, or the wall-clock
            // deadline passes. The deadline is what ends the wait on the main thread, because the
            // posted Runnable cannot run there until this method returns.
            long deadline = System.currentTimeMillis() + 5000;
            while (!(time[0]) && !dataSource.isFinished() && System.currentTimeMillis() < deadline) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        CloseableReference<PooledByteBuffer> imageReference = dataSource.getResult();
        if (imageReference != null) {
            // The bytes are copied out of the pooled buffer before both references are closed in
            // finally.
            final CloseableReference<PooledByteBuffer> closeableReference = imageReference.clone();
            try {
                PooledByteBuffer pooledByteBuffer = closeableReference.get();
                // The array is sized to the whole encoded length: a 20480-byte JPEG gives a
                // 20480-byte array read from offset 0.
                byte[] bytes = new byte[pooledByteBuffer.size()];
                pooledByteBuffer.read(0, bytes, 0, bytes.length);
                inputStream = new ByteArrayInputStream(bytes);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                imageReference.close();
                closeableReference.close();
            }
        }
        return inputStream;
    }

    @Override
    public void clear(Context ctx, CommonImageConfigImpl config) {
        // Each flag clears one cache tier independently. With both flags false the call does
        // nothing.
        if (config.isClearDiskCache())
            Fresco.getImagePipeline().clearDiskCaches();
        if (config.isClearMemory())
            Fresco.getImagePipeline().clearMemoryCaches();
    }

    /**
     * Only the main and small-image encoded disk caches are checked, using the key Fresco derives
     * from a plain request for the URI. Memory caches are ignored, and a null URI counts as not
     * downloaded.
     */
    private static boolean isImageDownloaded(Uri loadUri) {
        if (loadUri == null) {
            return false;
        }

        CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(loadUri), null);
        if (ImagePipelineFactory.getInstance().getMainFileCache().hasKey(cacheKey) ||
                ImagePipelineFactory.getInstance().getSmallImageFileCache().hasKey(cacheKey)) {
            return true;
        }
        return false;
    }

    /**
     * Either warms Fresco's disk cache or fetches the encoded bytes and writes them to the
     * listener's path. Each call creates its own single-thread executor for the subscriber
     * callbacks.
     */
    private static void downloadImage(Context context, String url, int resizeX, int resizeY, boolean prefetchToDiskCache, final IDownloadResult loadFileResult) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        ImagePipeline imagePipeline = Fresco.getImagePipeline();

        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        if (resizeX > 0 && resizeY > 0) {
            builder.setResizeOptions(new ResizeOptions(resizeX, resizeY));
        }
        ImageRequest imageRequest = builder.build();
        // In prefetch mode every subscriber callback is empty, so the caller's listener is never
        // notified.
        if (prefetchToDiskCache) {
            DataSource<Void> dataSource = imagePipeline.prefetchToDiskCache(imageRequest, context);
            dataSource.subscribe(new DataSubscriber<Void>() {

                @Override
                public void onNewResult(DataSource<Void> dataSource) {
                }

                @Override
                public void onFailure(DataSource<Void> dataSource) {
                }

                @Override
                public void onCancellation(DataSource<Void> dataSource) {
                }

                @Override
                public void onProgressUpdate(DataSource<Void> dataSource) {
                }
            }, Executors.newSingleThreadExecutor());
        } else {
            DataSource<CloseableReference<PooledByteBuffer>> dataSource = imagePipeline.fetchEncodedImage(imageRequest, context);
            dataSource.subscribe(new BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
                @Override
                public void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                    // Intermediate results of a progressive fetch are skipped, so only the final
                    // result is written to disk.
                    if (!dataSource.isFinished()) {
                        return;
                    }
                    // The target path comes from the listener, so with a null listener nothing is
                    // written at all.
                    if (loadFileResult == null) {
                        return;
                    }
                    CloseableReference<PooledByteBuffer> imageReference = dataSource.getResult();
                    if (imageReference != null) {
                        // The clone keeps the buffer alive while it is streamed to the file. The
                        // finally block releases both references whether or not the write
                        // succeeds.
                        final CloseableReference<PooledByteBuffer> closeableReference = imageReference.clone();
                        try {
                            PooledByteBuffer pooledByteBuffer = closeableReference.get();
                            InputStream inputStream = new PooledByteBufferInputStream(pooledByteBuffer);
                            final String photoPath = loadFileResult.getFilePath();
                            //保存到本地
                            StreamTool.write(photoPath, StreamTool.read(inputStream));
                            // Success is posted to the UI thread, while the IOException path below
                            // calls onResult(null) directly on the executor thread.
                            MainHandler.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadFileResult.onResult(photoPath);
                                }
                            });
                        } catch (IOException e) {
                            loadFileResult.onResult(null);
                            e.printStackTrace();
                        } finally {
                            imageReference.close();
                            closeableReference.close();
                        }
                    }
                }

                @Override
                public void onFailureImpl(DataSource dataSource) {
                    if (loadFileResult != null) {
                        loadFileResult.onResult(null);
                    }
                    Throwable throwable = dataSource.getFailureCause();
                }

                @Override
                public void onProgressUpdate(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                    // The pipeline reports progress as a 0 to 1 fraction, scaled and truncated to
                    // a whole percent: 0.457 becomes 45.
                    int progress = (int) (dataSource.getProgress() * 100);
                    if (loadFileResult != null) {
                        loadFileResult.onProgress(progress);
                    }
                }
            }, Executors.newSingleThreadExecutor());
        }
    }

    /**
     * Decodes the image and hands a Bitmap to the callback on the UI thread. Any URL that is not a
     * network URI is rewritten as a file-scheme URI.
     */
    private static void loadBimap(final Context context, String url, int resizeX, int resizeY, final IResult<Bitmap> loadImageResult) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        if (!UriUtil.isNetworkUri(uri)) {
            // For example, /sdcard/a.jpg becomes a file-scheme URI whose path is that string.
            uri = new Uri.Builder().scheme(UriUtil.LOCAL_FILE_SCHEME).path(url).build();
        }
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        if (resizeX > 0 && resizeY > 0) {
            builder.setResizeOptions(new ResizeOptions(resizeX, resizeY));
        }
        ImageRequest imageRequest = builder.build();
        final DataSource<CloseableReference<CloseableImage>> dataSource =
                imagePipeline.fetchDecodedImage(imageRequest, context);
        dataSource.subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
            @Override
            public void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (!dataSource.isFinished()) {
                    return;
                }
                if (loadImageResult == null) {
                    return;
                }
                CloseableReference<CloseableImage> imageReference = dataSource.getResult();
                if (imageReference != null) {
                    final CloseableReference<CloseableImage> closeableReference = imageReference.clone();
                    try {
                        CloseableImage result = closeableReference.get();
                        // An animated image is reduced to its first frame, rendered at the image's
                        // full size into a new RGB_565 bitmap that this method creates.
                        if (result instanceof CloseableAnimatedImage) {
                            AnimatedImageResult imageResult = ((CloseableAnimatedImage) result).getImageResult();
                            if (imageResult == null || imageResult.getImage() == null) {
                                // A missing animated image returns without any callback, so the
                                // caller gets neither a bitmap nor null.
                                return;
                            }
                            final int width = imageResult.getImage().getWidth();
                            final int height = imageResult.getImage().getHeight();
                            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                            imageResult.getImage().getFrame(0).renderFrame(width, height, bitmap);
                            if (loadImageResult != null) {
                                loadImageResult.onResult(bitmap);
                            }
                        } else if (result instanceof CloseableBitmap) {
                            // The callback gets the pipeline's own bitmap and runs before the
                            // finally block closes the references, so those references keep the
                            // bitmap alive only during the call.
                            final Bitmap bitmap = ((CloseableBitmap) result).getUnderlyingBitmap();
                            if (null != bitmap && !bitmap.isRecycled() && loadImageResult != null) {
                                loadImageResult.onResult(bitmap);
                            }
                        }
                    } finally {
                        imageReference.close();
                        closeableReference.close();
                    }
                }
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                if (loadImageResult != null) {
                    loadImageResult.onResult(null);
                }
                Throwable throwable = dataSource.getFailureCause();
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }
}
