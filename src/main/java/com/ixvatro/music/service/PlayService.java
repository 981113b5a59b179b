/*
 * Runs playback on one MediaPlayer for the list in AppCache. play(int) wraps the position and
 * play(Music) resets the player and prepares it asynchronously; onPrepared then calls start, and
 * onCompletion picks the next track from the saved play mode and the QuitTimer grade. mPlayState
 * is the single source of truth for the transitions: idle to preparing, preparing to playing,
 * playing and paused back and forth, and back to idle on stop or error. While playing, a
 * main-thread Runnable reports the position every 300 ms, and Notifier and the single listener are
 * told about each change.
 */
package com.ixvatro.music.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.ixvatro.music.application.AppCache;
import com.ixvatro.music.application.Notifier;
import com.ixvatro.music.enums.PlayModeEnum;
import com.ixvatro.music.model.Music;
import com.ixvatro.music.utils.Preferences;
import com.ixvatro.music.utils.TLog;
import com.ixvatro.music.utils.ToastUtils;

import java.util.List;

/**
 * 音乐播放后台服务。播放 AppCache 里的播放列表，状态变化通过 OnPlayerEventListener 通知。
 */
public class PlayService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {

    /**
     * Interval in milliseconds between position reports to the listener while playing.
     */
    private static final long TIME_UPDATE = 300L;

    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 3;

    /**
     * Bound to the main looper, so progress reports reach the listener on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mPlayer;
    private OnPlayerEventListener mListener;
    // 正在播放的歌曲
    private Music mPlayingMusic;
    // 正在播放的歌曲在播放列表里的序号
    private int mPlayingPosition = -1;
    private int mPlayState = STATE_IDLE;

    public class PlayBinder extends Binder {
        public PlayService getService() {
            return PlayService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TLog.i("PlayService onCreate");
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnBufferingUpdateListener(this);
        mPlayer.setOnErrorListener(this);
        // Must come before any start or pause, because Notifier shows nothing until it is
        // initialised.
        Notifier.init(this);
        // Binds the shared QuitTimer to this service, which it pauses when a countdown ends, and
        // forwards its ticks to the current listener.
        QuitTimer.getInstance().init(this, new QuitTimer.OnTimerListener() {
            @Override
            public void onTimer(long remain) {
                if (mListener != null) {
                    mListener.onTimer(remain);
                }
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns a new binder on each bind; every binder hands back this same service.
        return new PlayBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Tells the system not to recreate the service after it has been killed; clients bind to
        // it to use it.
        return START_NOT_STICKY;
    }

    public void setOnPlayEventListener(OnPlayerEventListener listener) {
        // Only one listener is kept: setting a new one replaces the old, and null stops all
        // callbacks.
        mListener = listener;
    }

    /**
     * Plays the list entry at position; positions past either end wrap around.
     */
    public void play(int position) {
        List<Music> musicList = AppCache.getMusicList();
        // With an empty list nothing changes, and no callback fires.
        if (musicList.isEmpty()) {
            return;
        }
        // Wraps at both ends; for example with 3 tracks, -1 becomes 2 and 3 becomes 0, which is
        // how next and prev loop.
        if (position < 0) {
            position = musicList.size() - 1;
        } else if (position >= musicList.size()) {
            position = 0;
        }
        mPlayingPosition = position;
        Music music = musicList.get(mPlayingPosition);
        // The id is saved before playback starts, so it is stored even if preparing fails.
        Preferences.saveCurrentSongId(music.getId());
        play(music);
    }

    public void play(Music music) {
        mPlayingMusic = music;
        // Stops position reports from the previous track while the new one prepares.
        mHandler.removeCallbacks(mPublishRunnable);
        try {
            // reset brings the player back to idle from any state, which setDataSource requires.
            mPlayer.reset();
            mPlayer.setDataSource(music.getPath());
            // Returns at once; playback begins in onPrepared, so the state stays preparing until
            // then.
            mPlayer.prepareAsync();
            mPlayState = STATE_PREPARING;
        } catch (Exception e) {
            // A bad or missing path, for example.
            e.printStackTrace();
            mPlayer.reset();
            mPlayState = STATE_IDLE;
            ToastUtils.show("播放失败");
        }
        // The state is set first, so listeners that read it while handling the change see
        // preparing (or idle on failure).
        if (mListener != null) {
            mListener.onChange(music);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Starts only when this preparation is still wanted; after a stop the state is no longer
        // preparing.
        if (isPreparing()) {
            start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // "播完当前" ends playback with this track.
        if (QuitTimer.getInstance().getGrade() == QuitTimer.GRADE_CURRENT) {
            QuitTimer.getInstance().reset();
            stop();
            return;
        }
        // Read from Preferences on each completion, so a mode change takes effect from the next
        // track; a stored value that names no mode throws here.
        PlayModeEnum mode = PlayModeEnum.valueOf(Preferences.getPlayMode());
        if (mode == PlayModeEnum.SINGLE) {
            play(mPlayingPosition);
        } else if (mode == PlayModeEnum.ORDER && mPlayingPosition >= AppCache.getMusicList().size() - 1) {
            stop();
        } else {
            play(mPlayingPosition + 1);
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (mListener != null) {
            mListener.onBufferingUpdate(percent);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        TLog.e("MediaPlayer error " + what + "," + extra);
        ToastUtils.show("播放失败");
        stop();
        // Returning true marks the error as handled, so MediaPlayer does not call onCompletion as
        // well.
        return true;
    }

    public void playPause() {
        // A tap while loading cancels the load instead of waiting for it.
        if (isPreparing()) {
            stop();
        } else if (isPlaying()) {
            pause();
        } else if (isPausing()) {
            start();
        } else {
            // From idle, plays the stored position again through play(int), which wraps it into
            // range.
            play(getPlayingPosition());
        }
    }

    void start() {
        // Only a prepared or paused player can be started; any other state is ignored.
        if (!isPreparing() && !isPausing()) {
            return;
        }
        mPlayer.start();
        mPlayState = STATE_PLAYING;
        // Speed is applied on every start, so a speed saved while paused or idle takes effect now.
        applySpeed();
        // Posting once starts the self-repeating progress loop; it goes on until the state leaves
        // playing.
        mHandler.post(mPublishRunnable);
        Notifier.showPlay(mPlayingMusic);
        if (mListener != null) {
            mListener.onPlayerStart(mPlayingMusic);
        }
    }

    public void pause() {
        if (!isPlaying()) {
            return;
        }
        mPlayer.pause();
        mPlayState = STATE_PAUSE;
        // Stops the progress reports at once instead of waiting for the runnable to see the new
        // state.
        mHandler.removeCallbacks(mPublishRunnable);
        Notifier.showPause(mPlayingMusic);
        if (mListener != null) {
            mListener.onPlayerPause(mPlayingMusic);
        }
    }

    /**
     * Stops and resets the player; the current track and position are kept, so playPause plays
     * them again.
     */
    public void stop() {
        // Stopping when already idle does nothing, so onStop and the notification cancel are not
        // repeated.
        if (isIdle()) {
            return;
        }
        mHandler.removeCallbacks(mPublishRunnable);
        // Resetting drops the prepared source, so playing again must prepare from the start;
        // position and track are left as they are.
        mPlayer.reset();
        mPlayState = STATE_IDLE;
        Notifier.cancel();
        if (mListener != null) {
            mListener.onStop();
        }
    }

    public void next() {
        // Wrapping is left to play(int), so next on the last track goes to the first.
        play(mPlayingPosition + 1);
    }

    public void prev() {
        play(mPlayingPosition - 1);
    }

    /**
     * 跳转到指定的时间位置，单位毫秒
     */
    public void seekTo(int msec) {
        // Seeking needs a prepared source; while preparing or idle the call is ignored. The target
        // is reported at once, so the UI does not wait for the next tick.
        if (isPlaying() || isPausing()) {
            mPlayer.seekTo(msec);
            if (mListener != null) {
                mListener.onPublish(msec);
            }
        }
    }

    public boolean isPlaying() {
        return mPlayState == STATE_PLAYING;
    }

    public boolean isPausing() {
        return mPlayState == STATE_PAUSE;
    }

    public boolean isPreparing() {
        return mPlayState == STATE_PREPARING;
    }

    public boolean isIdle() {
        return mPlayState == STATE_IDLE;
    }

    /**
     * 获取正在播放的歌曲的序号
     */
    public int getPlayingPosition() {
        return mPlayingPosition;
    }

    /**
     * 获取正在播放的歌曲
     */
    public Music getPlayingMusic() {
        return mPlayingMusic;
    }

    /**
     * 当前播放位置，单位毫秒；未播放时为 0
     */
    public long getCurrentPosition() {
        // Reading the position is only valid on a prepared player, so the other states return 0.
        if (isPlaying() || isPausing()) {
            return mPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * 当前歌曲总时长，单位毫秒；未播放时为 0
     */
    public long getCurrentDuration() {
        if (isPlaying() || isPausing()) {
            return mPlayer.getDuration();
        }
        return 0;
    }

    /**
     * Saves the speed; it takes effect now while playing, otherwise at the next start.
     */
    public void setSpeed(float speed) {
        Preferences.savePlaySpeed(speed);
        // Only a playing player gets the new speed now; start applies it for every other state.
        if (isPlaying()) {
            applySpeed();
        }
    }

    private void applySpeed() {
        // MediaPlayer can change speed only from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setPlaybackParams can throw in some player states or for an unsupported speed; the
            // error is logged and playback goes on at its current speed.
            try {
                // Only the speed is set, so the player keeps its other params.
                mPlayer.setPlaybackParams(new PlaybackParams().setSpeed(Preferences.getPlaySpeed()));
            } catch (IllegalStateException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    public void setPlayMode(PlayModeEnum playMode) {
        // Only the int value is saved; onCompletion reads it back with PlayModeEnum.valueOf.
        Preferences.savePlayMode(playMode.value());
        if (mListener != null) {
            mListener.onPlayModeChange(playMode);
        }
    }

    /**
     * 停止播放并结束服务
     */
    public void quit() {
        stop();
        // Cancels any running countdown so it cannot pause a service that is going away.
        QuitTimer.getInstance().stop();
        stopSelf();
    }

    private Runnable mPublishRunnable = new Runnable() {
        @Override
        public void run() {
            // The loop reposts only while playing, so it ends by itself after any change of state.
            if (isPlaying()) {
                if (mListener != null) {
                    mListener.onPublish(mPlayer.getCurrentPosition());
                }
                mHandler.postDelayed(this, TIME_UPDATE);
            }
        }
    };

    @Override
    public void onDestroy() {
        // Callbacks are removed before release, so no pending tick reads the released player.
        mHandler.removeCallbacks(mPublishRunnable);
        mPlayer.reset();
        mPlayer.release();
        mPlayer = null;
        Notifier.cancel();
        // Clears the cached service only if it is still this instance, so a newer service is never
        // cleared.
        if (AppCache.getPlayService() == this) {
            AppCache.setPlayService(null);
        }
        super.onDestroy();
        TLog.i("PlayService onDestroy");
    }
}
