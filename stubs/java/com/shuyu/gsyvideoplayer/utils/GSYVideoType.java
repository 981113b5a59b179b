// Stand-in for GSYVideoPlayer (not served): the process-wide picture scaling setting.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    /** Scale keeping the video's aspect ratio. */
    public static final int SCREEN_TYPE_DEFAULT = 0;

    /**
     * Unread here; library rendering uses it.
     */
    private static volatile int showType = SCREEN_TYPE_DEFAULT;

    public static void setShowType(int type) {
        showType = type;
    }
}
