// Stand-in for GSYVideoPlayer (not served): the player view that currently owns the manager.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {
    void onVideoResume(boolean seek);
}
