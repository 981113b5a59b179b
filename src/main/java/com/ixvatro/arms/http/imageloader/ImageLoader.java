/*
 * Passes each image call unchanged to the one BaseImageLoaderStrategy given at construction. The
 * strategy is held as a raw type, so any ImageConfig subtype passes without a compile-time check.
 * A config of the wrong type for the strategy therefore fails only at runtime, inside the
 * strategy.
 */
package com.ixvatro.arms.http.imageloader;

import android.app.Application;
import android.content.Context;

import java.io.InputStream;

/**
 * The app's image loader: hands each request to the strategy the ConfigModule chose.
 */
@SuppressWarnings("unchecked")
public final class ImageLoader {
    private final BaseImageLoaderStrategy strategy;

    public ImageLoader(BaseImageLoaderStrategy strategy) {
        // Null is rejected here. With no strategy configured, the error appears on the first
        // AppComponent.imageLoader() call, because that binding is built lazily.
        if (strategy == null) {
            throw new IllegalStateException("No image loader strategy: set one in a ConfigModule");
        }
        this.strategy = strategy;
    }

    /**
     * The constructor does not call this; callers call init themselves.
     */
    public void init(Application application) {
        strategy.init(application);
    }

    public <T extends ImageConfig> void loadImage(Context context, T config) {
        strategy.loadImage(context, config);
    }

    public <T extends ImageConfig> void downloadFile(Context context, T config) {
        strategy.downloadFile(context, config);
    }

    public <T extends ImageConfig> void loadBitmap(Context context, T config) {
        strategy.loadBitmap(context, config);
    }

    public <T extends ImageConfig> InputStream getInputStream(Context context, T config) {
        return strategy.getInputStream(context, config);
    }

    public <T extends ImageConfig> void clear(Context context, T config) {
        strategy.clear(context, config);
    }
}
