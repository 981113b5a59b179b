/*
 * A process-wide singleton that holds the application context, the bound PlayService, a shared
 * music list and the registered player-event listeners. checkService starts PlayService and binds
 * to it 500 ms later. When the connection arrives, setPlayService stores the service and gives it
 * one listener. That listener passes every player event on to the registered listeners. On start,
 * pause, prepare and stop it also sends playback events and uses the router to pause or resume
 * live video and stop voice playback. init must run first, because unbindService and the event
 * reporting use the stored context.
 */
package com.ixvatro.music.application;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.ixvatro.music.enums.PlayModeEnum;
import com.ixvatro.music.model.Music;
import com.ixvatro.music.service.OnPlayerEventListener;
import com.ixvatro.music.service.PlayService;
import com.ixvatro.music.utils.Preferences;
import com.ixvatro.music.utils.TLog;
import com.ixvatro.music.utils.ToastUtils;
import com.ixvatro.router.RouterDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppCache {

    /**
     * Bound to the main looper, so the delayed bind runs on the main thread whatever thread called
     * checkService.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private PlayService mPlayService;
    /**
     * getMusicList hands out this same instance, so every caller sees and shares any change to it.
     */
    private final List<Music> mMusicList = new ArrayList<>();
    /**
     * Copy-on-write means each fan-out loop walks a snapshot. A listener may add or remove
     * listeners during a callback without a ConcurrentModificationException, and one removed
     * mid-loop still gets the current event.
     */
    private final List<OnPlayerEventListener> onPlayerEventListeners = new CopyOnWriteArrayList<>();
    private ServiceConnection mPlayServiceConnection;

    private AppCache() {
    }

    /**
     * Holder idiom: the instance is created lazily and once, guarded by class initialisation.
     */
    private static class SingletonHolder {
        private static AppCache sAppCache = new AppCache();
    }

    public static AppCache getInstance() {
        return SingletonHolder.sAppCache;
    }

    public static void init(Context context,BindeCallBack callBack) {
        getInstance().onInit(context,callBack);
    }

    /**
     * Keeps the application context rather than the caller's, so no Activity is held by the
     * singleton. If a service is already stored, setting it again reinstalls the fan-out listener
     * on it.
     */
    private void onInit(Context context,BindeCallBack callBack) {
        mContext = context.getApplicationContext();
        TLog.init(false);
        ToastUtils.init(mContext);
        Preferences.init(mContext);
        if (getPlayService() != null) {
            setPlayService(getPlayService());
        }

    }
    /**
     * Does nothing once a service is stored. Calls made before the connection arrives each start
     * the service and schedule another bind, because mPlayService stays null until
     * onServiceConnected.
     */
    public void checkService(Application application,BindeCallBack callBack) {
        if (getPlayService() == null) {
            final Application finalContext = application;
            // Starting the service before binding keeps it running after an unbind, until it is
            // stopped.
            startService(finalContext);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TLog.i("bindService");
                    bindService(finalContext,callBack);
                }
            }, 500);
        }

    }
    private void startService(Context context) {
        Intent intent = new Intent(context, PlayService.class);
        context.startService(intent);
    }

    private void bindService(Context context,BindeCallBack callBack) {
        Intent intent = new Intent();
        intent.setClass(context, PlayService.class);
        // Each bind replaces the stored connection, so unbindService releases only the most recent
        // one.
        mPlayServiceConnection = new PlayServiceConnection(callBack);
        context.bindService(intent, mPlayServiceConnection, Context.BIND_AUTO_CREATE);
    }
    /**
     * mPlayService keeps its value after unbinding, so a later checkService sees a service and
     * does not bind again.
     */
    public void unbindService(){
        if (mPlayServiceConnection!=null){
            mContext.unbindService(mPlayServiceConnection);
        }
    }

    public static Context getContext() {
        return getInstance().mContext;
    }

    public static PlayService getPlayService() {
        return getInstance().mPlayService;
    }

    public static void setPlayService(PlayService playService) {
        getInstance().setmPlayService(playService);
    }

    /**
     * Passing null only clears the field. A non-null service gets a new fan-out listener each time
     * this runs.
     */
    private void setmPlayService(PlayService mPlayService) {
        getInstance().mPlayService = mPlayService;
        if (this.mPlayService != null) {
            this.mPlayService.setOnPlayEventListener(new OnPlayerEventListener() {
                @Override
                public void onChange(Music music) {
                    // Null entries are skipped, since the list accepts null through
                    // addOnPlayerEventListener.
                    for (OnPlayerEventListener listener : onPlayerEventListeners) {
                        if (listener != null) {
                            listener.onChange(music);
                        }
                    }
                }

                @Override
                public void onPlayerPause(final Music music) {
                    for (OnPlayerEventListener listener : onPlayerEventListeners) {
                        if (listener != null) {
                            listener.onPlayerPause(music);
                        }
                    }
                    // A null music or a non-String "date" throws here. The catch only prints it,
                    // so the live-video resume below still runs.
                    try {
                        if (PDMusicManager.isPausing()) {
                            if (music.getParams() != null) {
                                String date = (String) music.getParams().get("date");
                                // Skips an empty date and also the literal text "null", which is
                                // what String.valueOf gives for a null value.
                                if (!TextUtils.isEmpty(date) && !"null".equals(date)) {
                                    // Position and duration are in milliseconds here; postEvent
                                    // turns them into whole seconds.
                                    postEvent(mContext, music.getId(), music.getTitle(), music.getPath(), date, "pause", PDMusicManager.getCurrentPosition(), PDMusicManager.getCurrentDuration());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //音频暂停时，需要恢复直播
                    RouterDataManager.doVideoMethod(getContext(), "liveResume", null);
                }

                @Override
                public void onPublish(int progress) {
                    for (OnPlayerEventListener listener : onPlayerEventListeners) {
                        if (listener != null) {
                            listener.onPublish(progress);
                        }
                    }
                }

                @Override
                public void onBufferingUpdate(int percent) {
                    for (OnPlayerEventListener listener : onPlayerEventListeners) {
                        if (listener != null) {
                            listener.onBufferingUpdate(percent);
                        }
                    }
                }

                @Override
                public void onTimer(long remain) {
                    for (OnPlayerEventListener listener : onPlayerEventListeners) {
                        if (listener != null) {
                            listener.onTimer(remain);
                        }
                    }
                }

                // Sends the same two router calls as onPlayerStart, so video and voice are stopped
                // as soon as a track is being prepared.
                @Override
                public void onPlayerPrePare() {
                    for (OnPlayerEventListener listener : onPlayerEventListeners) {
                        if (listener != null) {
                            listener.onPlayerPrePare();
                        }
                    }
                    //音频开始播放时，需要暂停直播
                    RouterDataManager.doVideoMethod(getContext(), "audioControlVideo", null);
                    //音频开始播放时，需要暂停TTS
                    RouterDataManager.doVoiceMethod(getContext(), "stop", null);
                }

                @Override
                public void onPlayerStart(final Music music) {
                    for (OnPlayerEventListener listener : onPlayerEventListeners) {
                        if (listener != null) {
                            listener.onPlayerStart(music);
                        }
                    }
                    // Unlike the pause branch, the play event is posted without any player-state
                    // check.
                    try {
                        if (music.getParams() != null) {
                            String date = (String) music.getParams().get("date");
                            if (!TextUtils.isEmpty(date) && !"null".equals(date)) {
                                postEvent(mContext, music.getId(), music.getTitle(), music.getPath(), date, "play", PDMusicManager.getCurrentPosition(), PDMusicManager.getCurrentDuration());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //音频开始播放时，需要暂停直播
                    RouterDataManager.doVideoMethod(getContext(), "audioControlVideo", null);
                    //音频开始播放时，需要暂停TTS
                    RouterDataManager.doVoiceMethod(getContext(), "stop", null);
                }

                @Override
                public void onPlayModeChange(PlayModeEnum playMode) {
                    for (OnPlayerEventListener listener : onPlayerEventListeners) {
                        if (listener != null) {
                            listener.onPlayModeChange(playMode);
                        }
                    }
                }

                @Override
                public void onMusicListUpdate() {
                    for (OnPlayerEventListener listener : onPlayerEventListeners) {
                        if (listener != null) {
                            listener.onMusicListUpdate();
                        }
                    }
                }

                @Override
                public void onStop() {
                    for (OnPlayerEventListener listener : onPlayerEventListeners) {
                        if (listener != null) {
                            listener.onStop();
                        }
                    }
                    //音频停止或退出时，需要恢复直播
                    RouterDataManager.doVideoMethod(getContext(), "liveResume", null);

                }

            });
        }
    }

    public static List<Music> getMusicList() {
        return getInstance().mMusicList;
    }

    /**
     * No duplicate check: a listener added twice is called twice per event and needs two removals.
     */
    public static void addOnPlayerEventListener(OnPlayerEventListener listener) {
        getInstance().onPlayerEventListeners.add(listener);
    }

    public static void removeOnPlayerEventListener(OnPlayerEventListener listener) {
        getInstance().onPlayerEventListeners.remove(listener);
    }

    /**
     * Returns the live listener list.
     */
    public static List<OnPlayerEventListener> getPlayerEventListener() {
        // Callers that change the returned list change the listeners that receive events.
        return getInstance().onPlayerEventListeners;
    }

    /**
     * Casting to PlayService.PlayBinder works only when the binder comes from PlayService in this
     * process. onServiceDisconnected does nothing, so the stored service reference stays in place.
     */
    private class PlayServiceConnection implements ServiceConnection {
        private BindeCallBack callBack;

        /**
         * With this constructor callBack stays null, and a connection is not reported to anyone.
         */
        public PlayServiceConnection() {
        }

        public PlayServiceConnection(BindeCallBack callBack) {
            this.callBack = callBack;
        }

        /**
         * The service is stored before the callback runs, so the callback can already use
         * getPlayService.
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            AppCache.setPlayService(((PlayService.PlayBinder) service).getService());
            if (callBack != null) {
                callBack.onCall();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    /**
     * Sends one playback event through the router's "fzdata" news action, and any exception is
     * only printed. mediaType is the URL's file extension: a URL ending in song.mp3 gives "mp3".
     * Progress and duration are divided by 1000 as whole numbers, so 65432 ms becomes "65".
     */
    public static void postEvent(Context context, String aid, String title, String url, String createTime, String eventType, long progress, long duration) {
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("aid", aid);
            params.put("mediaName", title);
            params.put("mediaType", MimeTypeMap.getFileExtensionFromUrl(url));
            params.put("mediaUrl", url);
            params.put("createTime", createTime);
            params.put("eventType", eventType);
            params.put("progress", progress / 1000 + "");
            params.put("duration", duration / 1000 + "");
            RouterDataManager.doNewsMethod(context, "fzdata", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called once a bind has connected and the service has been stored.
     */
    public interface BindeCallBack{
         void onCall();
    }
}
