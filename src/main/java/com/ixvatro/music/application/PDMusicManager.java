package com.ixvatro.music.application;

import android.app.Activity;
import android.content.Context;

import com.ixvatro.music.enums.PlayModeEnum;
import com.ixvatro.music.executor.PlayMusic;
import com.ixvatro.music.model.Music;
import com.ixvatro.music.service.OnPlayerEventListener;
import com.ixvatro.music.service.PlayService;
import com.ixvatro.music.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

public class PDMusicManager {


    /**
     * used to initialize Muic library
     *
     * @param context
     */
    public static void init(Context context){
        AppCache.init(context,null);
    }

        /**
         * used to initialize Muic library
         *
         * @param context
         */
    public static void init(Context context,AppCache.BindeCallBack bindeCallBack){
        AppCache.init(context,bindeCallBack);
    }


    /**
     * play music whith the index of musicList
     *
     * @param postion
     */
    public static void play(final Activity activity, final int postion){
            // Playback goes through the executor so the service is bound first; only after it
            // reports success is the index played.
            new PlayMusic(activity, 1) {

                @Override
                public void onPrepare() {
                    for (OnPlayerEventListener onPlayerEventListener :  AppCache.getPlayerEventListener()){
                        if(onPlayerEventListener!=null){
                            onPlayerEventListener.onPlayerPrePare();
                        }
                    }
                }

                @Override
                public void onExecuteSuccess(Music music) {
                    // The service can still be null here, for example after exit, so the play
                    // request is dropped.
                    if(AppCache.getPlayService()==null){
                        return;
                    }

                    AppCache.getPlayService().play(postion);
                }

                @Override
                public void onExecuteFail(Exception e) {

                }

                @Override
                protected void getPlayInfo() {
                    if(AppCache.getPlayService() == null){
                        // Binds the service on demand, and checkCounter runs only once the bind
                        // callback fires.
                        AppCache.getInstance().checkService(activity.getApplication(), new AppCache.BindeCallBack() {
                            @Override
                            public void onCall() {
                                checkCounter();
                            }
                        });
                    }
                    else{
                        checkCounter();
                    }
                }
            }.execute();

    }

    /**
     * play the music
     */
    public static void play(Activity activity,  Music music){


        ArrayList<Music> audios = new ArrayList<Music>();
        audios.add(music);
        addMusciList(audios);
        // The single track becomes the only list entry, so index 0 always plays it.
        play(activity,0);
    }

    /**
     * add musci to musicList then play the one at the given index
     * @param musics
     * @param musicId index in musics
     */
    public static void play(Activity activity,ArrayList<Music> musics, int musicId){

        addMusciList(musics);
        play(activity, musicId);
    }

    /**
     * pause music
     */
    public static void pause(){
        if(AppCache.getPlayService() == null){
            return;
        }
        AppCache.getPlayService().pause();
    }

    /**
     * pasue or play music
     */
    public static void playPause(){

        if(AppCache.getPlayService() == null){
            return;
        }

        AppCache.getPlayService().playPause();

    }

    /**
     * stop music
     */
    public static void stop(){
        if(AppCache.getPlayService() == null){
            return;
        }
        AppCache.getPlayService().stop();
    }

    /**
     * play next music
     */
    public static void next(){
        if(AppCache.getPlayService() == null){
            return;
        }
        AppCache.getPlayService().next();
    }

    /**
     * play previous music
     */
    public static void prev(){
        if(AppCache.getPlayService() == null){
            return;
        }
        AppCache.getPlayService().prev();
    }

    /**
     * seek the player to the given position
     * @param msec
     */
    public static void seekTo(int msec){
        if(AppCache.getPlayService() == null){
            return;
        }
        AppCache.getPlayService().seekTo(msec);
    }

    /**
     *
     * @return isPlaying
     */
    public static boolean isPlaying(){

        if(AppCache.getPlayService() == null){
            return false;
        }
        return AppCache.getPlayService().isPlaying();
    }

    /***
     * weather muisc is pausing
     * @return
     */
    public static boolean isPausing(){

        if(AppCache.getPlayService() == null){
            // With no service bound, playback counts as paused and stopped, but not as playing or
            // preparing.
            return true;
        }
        return AppCache.getPlayService().isPausing();
    }

    /***
     * weather muisc is executed prepared
     * @return
     */
    public static boolean isPreparing(){

        if(AppCache.getPlayService() == null){
            return false;
        }
        return AppCache.getPlayService().isPreparing();
    }

    /**
     *
     * @return isStop
     */
    public static boolean isStop(){

        if(AppCache.getPlayService() == null){
            return true;
        }
        return AppCache.getPlayService().isIdle();
    }


    /**
     * add music list
     *
     * @param musics
     */
    public static void addMusciList(ArrayList<Music> musics){
        // Replaces the whole list rather than appending, so indexes passed to play refer to this
        // new list.
        AppCache.getMusicList().clear();
        AppCache.getMusicList().addAll(musics);
    }

    /**
     * get current music list
     */
    public static List<Music> getMusicList(){
        return AppCache.getMusicList();
    }

    /**
     * get current play music id
     * @return
     */
    public static String getMusicId(){
        if(AppCache.getPlayService() == null){
            return "";
        }
        if(AppCache.getPlayService().getPlayingMusic() !=null){
            return  AppCache.getPlayService().getPlayingMusic().getId();
        }

        return  "";
    }

    public static Music getMusic(){
        if(AppCache.getPlayService() == null){
            return  null;
        }
        return  AppCache.getPlayService().getPlayingMusic();
    }
    /**
     * get index of the current play music
     * @return
     */
    public static int getPlayingPosition() {

        if(AppCache.getPlayService() == null){
            // Callers get -1 for position and duration when no service is bound, but 0 for the
            // current position.
            return -1;
        }
        return AppCache.getPlayService().getPlayingPosition();
    }


    /**
     * get current play position
     *
     * @return
     */
    public static long getCurrentPosition() {
        if(AppCache.getPlayService() == null){
            return  0;
        }
        return AppCache.getPlayService().getCurrentPosition();
    }


    /**
     * get sum duration of current music
     * @return
     */
    public static long getCurrentDuration(){

        if(AppCache.getPlayService() == null){
            return  -1;
        }
        return AppCache.getPlayService().getCurrentDuration();
    }

    public static float getSpeed(){
        return  Preferences.getPlaySpeed();
    }

    public static void setSpeed(float speed){
        // Without a bound service only the stored speed changes, which getSpeed reads.
        if(AppCache.getPlayService() == null){
            Preferences.savePlaySpeed(speed);
            return;
        }
        AppCache.getPlayService().setSpeed(speed);
    }

    public static void forward(int time){
        // When no service is bound the duration is -1 and the position 0, so this seeks to -1, and
        // seekTo then returns early.
        long currentDuration = getCurrentDuration();
        // The step is the time argument in ms. A seek past the duration is clamped to the
        // duration.
        long currentPosition = getCurrentPosition() + time;
        if (currentPosition <= currentDuration){
            seekTo((int)currentPosition);
        }else {
            seekTo((int)currentDuration);
        }
    }

    public static void back(int time){
        // Clamps at zero, so a step past the start seeks to 0. The step is the time argument in
        // ms.
        long currentPosition = getCurrentPosition() - time;
        if (currentPosition >= 0){
            seekTo((int)currentPosition);
        }else {
            seekTo(0);
        }
    }

    public static void setPlayMode(PlayModeEnum playMode){
        // Without a bound service only the stored mode changes, which getPlayMode reads.
        if(AppCache.getPlayService() == null){
            Preferences.savePlayMode(playMode.value());
            return;
        }
        AppCache.getPlayService().setPlayMode(playMode);
    }

    public static PlayModeEnum getPlayMode(){
        // valueOf throws if the stored preference holds a value that names no constant.
        return PlayModeEnum.valueOf(Preferences.getPlayMode());
    }

    /**
     * show notify
     */
    public static void setShowNotify(boolean isShowNotify){
        Notifier.isShowNotify = isShowNotify;
    }


    /**
     * 添加播放事件监听
     * @param onPlayerEventListener
     */
    public static void addOnPlayerEventListener(OnPlayerEventListener onPlayerEventListener){
        AppCache.addOnPlayerEventListener(onPlayerEventListener);
    }

    /**
     * 移除播放事件监听
     * @param onPlayerEventListener
     */
    public static void removeOnPlayerEventListener(OnPlayerEventListener onPlayerEventListener){
        // Failures while removing a listener are logged and swallowed so teardown code never
        // throws.
        try{
            AppCache.removeOnPlayerEventListener(onPlayerEventListener);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * 判断是否已经加入事件
     * @param onPlayerEventListener
     * @return
     */
    public static boolean isAddListener(OnPlayerEventListener onPlayerEventListener){
        try{
            // Any exception while checking yields false.
            return AppCache.getPlayerEventListener().contains(onPlayerEventListener);

        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        return  false;
    }


    /**
     * onDestory
     */
    public static void onDestory(){
        PlayService playService = AppCache.getPlayService();
        if(playService != null){
            // Detaches the service's event listener but keeps the service bound and running.
            playService.setOnPlayEventListener(null);
        }

    }

    /**
     * 停止服务，解绑
     */
    public static void exit(){
        PlayService playService = AppCache.getPlayService();
        if(playService != null){
            // Unbinds only when a service instance exists; quit runs before unbind.
            playService.quit();
            AppCache.getInstance().unbindService();
        }
    }






}
