// Stand-in for PictureSelector 2.x (com.luck.picture.lib.engine.ImageEngine), which no registry here serves.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

/**
 * How the selector loads pictures into its views; the app supplies the implementation.
 */
public interface ImageEngine {

    /**
     * The library's interface declares further loading methods.
     */
    void loadGridImage(Context context, String url, ImageView imageView);
}
