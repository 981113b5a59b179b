/*
 * Chooses which of a LocalMedia's paths holds the file that will actually be sent, and checks that
 * file against the upload limit before upload.
 */
package com.ixvatro.commonsdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;

/**
 * Helpers for media picked with the picture selector.
 */
public class LocalImageUtils {

    /**
     * 上传图片大小上限：10M
     */
    public static final long MAX_UPLOAD_IMAGE_SIZE = 10 * 1024 * 1024;

    /**
     * 取选中媒体的实际文件路径：压缩后的优先，其次裁剪后的，再次 Android Q 复制出的，最后原路径
     */
    public static String getMediaPath(LocalMedia media) {
        if (media == null) {
            return "";
        }
        // Each step needs both the flag and a non-empty path, so a compressed flag with no
        // compress path falls through to the cut path.
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
            return media.getCutPath();
        }
        // The copy path is used whenever it is set, without any flag.
        if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
            return media.getAndroidQToPath();
        }
        return media.getPath();
    }

    /**
     * 图片是否可以上传：文件存在、可读且不超过 10M
     */
    public static boolean checkUpLoadImage(Context context, LocalMedia media) {
        String path = getMediaPath(media);
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // The size check is done in bytes: 10485760 is allowed, 10485761 is not.
        return file.isFile() && file.canRead() && file.length() <= MAX_UPLOAD_IMAGE_SIZE;
    }
}
