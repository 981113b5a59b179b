/*
 * Contract an image library implements for ImageLoader. init sets it up once. The other methods
 * load, download, fetch a bitmap, open a stream or clear, and each takes a config of the
 * strategy's own ImageConfig subtype T.
 */
package com.ixvatro.arms.http.imageloader;

import android.app.Application;
import android.content.Context;

import java.io.InputStream;

/**
 * An image library behind ImageLoader.
 */
public interface BaseImageLoaderStrategy<T extends ImageConfig> {
    void init(Application application);

    void loadImage(Context ctx, T config);

    void downloadFile(Context ctx, T config);

    void loadBitmap(Context ctx, T config);

    InputStream getInputStream(Context ctx, T config);

    void clear(Context ctx, T config);
}
