package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

/** Makes the page views of a Banner and fills each with its item. */
public interface ImageLoaderInterface<T extends View> extends Serializable {

    /** Fills a page view with one item of the list given to Banner.setImages. */
    void displayImage(Context context, Object path, T imageView);

    /** Creates one page view; null makes the banner use a plain ImageView. */
    T createImageView(Context context);
}
