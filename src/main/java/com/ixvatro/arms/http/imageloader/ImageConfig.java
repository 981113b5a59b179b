/*
 * Common fields of an image request. Subclasses fill them through the protected fields, and
 * strategies read them through the getters.
 */
package com.ixvatro.arms.http.imageloader;

import android.widget.ImageView;

/**
 * The fields every image request has; a strategy's own config adds its options.
 */
public class ImageConfig {
    protected String url;
    protected ImageView imageView;
    /**
     * placeholder and errorPic are 0 when a subclass leaves them unset.
     */
    protected int placeholder;
    protected int errorPic;
    /**
     * This is a raw type, so the compiler does not check the result type handed to call.
     */
    protected ImageCallBack callBack;

    public String getUrl() {
        return url;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public int getErrorPic() {
        return errorPic;
    }

    public ImageCallBack getCallBack() {
        return callBack;
    }
}
