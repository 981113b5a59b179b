// Stand-in for the resources of GSYVideoPlayer (not served): no player drawables are packaged,
// so the ids are 0 (setImageResource(0) shows no image).
package com.shuyu.gsyvideoplayer;

public final class R {
    public static final class drawable {
        public static int video_click_error_selector;
    }
}
