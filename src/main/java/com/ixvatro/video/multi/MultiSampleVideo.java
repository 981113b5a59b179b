/*
 * Routes this player to the manager keyed by its url and registers the player as that manager's
 * listener just before preparing, which is how MultiGsyManager later finds it.
 */
package com.ixvatro.video.multi;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.ixvatro.video.PeopleVideo;
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;

/**
 * A PeopleVideo that registers with its own MultiGsyManager, keyed by its url, so VideoProvider
 * can control several of them at once.
 */
public class MultiSampleVideo extends PeopleVideo {

    public MultiSampleVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MultiSampleVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiSampleVideo(Context context) {
        super(context);
    }

    /**
     * The manager key: the url given to setUp.
     */
    public String getKey() {
        return getUrl();
    }

    @Override
    protected GSYVideoBaseManager getGSYVideoManager() {
        // Before setUp gives a url there is no key, so the inherited shared manager is used rather
        // than getCustomManager, which would throw.
        if (TextUtils.isEmpty(getKey())) {
            return super.getGSYVideoManager();
        }
        return MultiGsyManager.getCustomManager(getKey());
    }

    @Override
    protected void prepareVideo() {
        if (!TextUtils.isEmpty(getKey())) {
            // Registering before super.prepareVideo means the keyed manager already points at this
            // player when preparation starts.
            MultiGsyManager.getCustomManager(getKey()).setListener(this);
        }
        super.prepareVideo();
    }
}
