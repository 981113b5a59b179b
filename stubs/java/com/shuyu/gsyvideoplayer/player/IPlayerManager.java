// Stand-in for GSYVideoPlayer (not served): a media player engine. The stand-in has none, so the
// managers hand out null where an engine is asked for.
package com.shuyu.gsyvideoplayer.player;

import android.media.MediaPlayer;

public interface IPlayerManager {
    MediaPlayer getMediaPlayer();

    boolean isPlaying();
}
