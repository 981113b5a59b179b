// Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureMimeType), which no registry here serves.
package com.luck.picture.lib.config;

import android.text.TextUtils;

/**
 * Media kinds a gallery can be opened for, and checks on a media's MIME type.
 */
public final class PictureMimeType {
    public static final String PNG = ".png";

    private PictureMimeType() {
    }

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static boolean isHasImage(String mimeType) {
        return !TextUtils.isEmpty(mimeType) && mimeType.startsWith("image");
    }

    public static boolean isHasVideo(String mimeType) {
        return !TextUtils.isEmpty(mimeType) && mimeType.startsWith("video");
    }
}
