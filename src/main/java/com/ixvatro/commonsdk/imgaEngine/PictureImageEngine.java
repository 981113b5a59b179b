/*
 * Lazily created single instance that the picture selector calls to draw its grid thumbnails
 * through Glide.
 */
package com.ixvatro.commonsdk.imgaEngine;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * Loads the pictures of the picture selector with Glide.
 */
public class PictureImageEngine implements ImageEngine {

    /**
     * Shared by every caller once created; createGlideEngine is the only way to obtain it.
     */
    private static PictureImageEngine instance;

    private PictureImageEngine() {
    }

    public static PictureImageEngine createGlideEngine() {
        if (instance == null) {
            synchronized (PictureImageEngine.class) {
                // This second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new PictureImageEngine();
                }
            }
        }
        return instance;
    }

    /**
     * 加载网格缩略图：居中裁剪，缩小到 200x200 以内
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Glide ties the load to the context's lifecycle, so the load is cancelled when that
        // context goes away.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().override(200, 200).centerCrop())
                .into(imageView);
    }
}
