// Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureConfig), which no registry here serves.
package com.luck.picture.lib.config;

/**
 * Request code, selection modes and the result key of the picture selector.
 */
public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
