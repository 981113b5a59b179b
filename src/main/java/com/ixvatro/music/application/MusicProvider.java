/*
 * Exposes the audio player to other modules through the router at "/audio/provider". doMethod maps
 * string action names to methods. Most of them act on PDMusicManager or build audio views inside a
 * container passed in the data map. Only isPlaying, getMusicType and isPlayingById return a value;
 * every other action returns null. Listeners made for RecyclerViews are stored by tag, so each
 * initRecyclerView call is meant to be matched by a destoryRecyclerView with the same tag.
 */
package com.ixvatro.music.application;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.music.enums.PlayModeEnum;
import com.ixvatro.music.model.Music;
import com.ixvatro.music.service.OnPlayerEventListener;
import com.ixvatro.music.widget.AudioHelper;
import com.ixvatro.music.widget.DetailAudioView;
import com.ixvatro.music.widget.FloatingAudioView;
import com.ixvatro.music.widget.SingleAudioView;
import com.ixvatro.router.callback.RouterDataCallBack;
import com.ixvatro.router.provider.MusicRouterProvider;

import java.util.HashMap;

@Route(path = "/audio/provider")
public class MusicProvider implements MusicRouterProvider {

    /**
     * Only forwards to PDMusicManager.init.
     */
    @Override
    public void init(Context context) {
        PDMusicManager.init(context);
    }
    /**
     * Keyed by the string form of the "tag" value, so a missing tag becomes the key "null".
     * Calling initRecyclerView again with the same tag overwrites the entry, and the earlier
     * listener stays registered with no way to look it up.
     */
    HashMap<String, OnPlayerEventListener> listenerHashMap = new HashMap<>();
    /**
     * A null or empty action returns null at once. Action names must match exactly, and an unknown
     * one falls through to null.
     */
    @Override
    public Object doMethod(Context context, String action, HashMap<String, Object> data) {
        if (TextUtils.isEmpty(action)) {
            return null;
        }
        if (action.equals("isPlaying")) {
            return isPlaying();
        }else if (action.equals("stop")) {
            stop();
        }else if (action.equals("pause")) {
            pause();
        }else if (action.equals("addSingleAudioView")) {
            addSingleAudioView(context,data);
        }else if (action.equals("addDetailAudioView")) {
            addDetailAudioView(context,data);
        }else if (action.equals("addFloatingAudioView")) {
            addFloatingAudioView(context,data);
        }else if (action.equals("pauseFloatingAudioView")) {
            pauseFloatingAudioView(context,data);
        }else if (action.equals("exit")) {
            exit();
        }else if (action.equals("stopLiveAudio")) {
            stopLiveAudio();
        }else if (action.equals("getMusicType")) {
         return   getMusicType();
        }else if (action.equals("addCategoryAudioView")) {
            AudioHelper.addCategoryAudioView(context, data);
        }else if (action.equals("playAudioSubject")) {
            AudioHelper.playAudioList(context, data);
        }else if (action.equals("initRecyclerView")) {
            initRecyclerView(context,data);
        }else if (action.equals("destoryRecyclerView")) {
            destoryRecyclerView(context,data);
        }else if (action.equals("isPlayingById")) {
           return isPlayingById(context,data);
        }
        return null;
    }

    /**
     * Returns true only while something is playing and the current track's id equals "articleId".
     * A null map or a null current id throws inside the try, and the method returns false.
     */
    boolean isPlayingById(Context context, HashMap<String, Object> map) {
        try {
            String audioId = (String) map.get("articleId");
            if (PDMusicManager.isPlaying()) {
                Music music = PDMusicManager.getMusic();
                if (music.getId().equals(audioId)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Builds a listener that redraws the whole adapter on start, pause and stop and reports the
     * new track's id to the callback on change. Its other events are ignored.
     */
    void initRecyclerView(Context context, HashMap<String, Object> map) {
        RecyclerView recyclerView = (RecyclerView) map.get("recyclerView");
        RouterDataCallBack dataCallBack = (RouterDataCallBack) map.get("callBack");
        OnPlayerEventListener listener=new OnPlayerEventListener() {
            @Override
            public void onChange(Music music) {
                if (dataCallBack!=null){
                    dataCallBack.onSuccess(music.getId());
                }
            }

            @Override
            public void onPlayerStart(Music music) {
                if (recyclerView!=null){
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onPlayerPause(Music music) {
                if (recyclerView!=null){
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onPublish(int progress) {

            }

            @Override
            public void onBufferingUpdate(int percent) {

            }

            @Override
            public void onStop() {
                if (recyclerView!=null){
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onTimer(long remain) {

            }

            @Override
            public void onPlayModeChange(PlayModeEnum playMode) {

            }

            @Override
            public void onPlayerPrePare() {

            }

            @Override
            public void onMusicListUpdate() {

            }
        };
        // The tag is stringified, so an Integer 3 and the String "3" share one key.
        listenerHashMap.put(map.get("tag")+"",listener);
        PDMusicManager.addOnPlayerEventListener(listener);
    }

    /**
     * Unregisters the listener but leaves its entry in listenerHashMap.
     */
    void destoryRecyclerView(Context context, HashMap<String, Object> map) {
        OnPlayerEventListener listener = listenerHashMap.get(map.get("tag")+"");
        PDMusicManager.removeOnPlayerEventListener(listener);
    }

    /**
     * Returns false when no track is loaded; otherwise returns the current track's audioType flag.
     */
    public boolean getMusicType(){
        Music music = PDMusicManager.getMusic();
        if (music==null){
            return false;
        }
       return music.getAudioType();
    }
    public boolean isPlaying(){
        return PDMusicManager.isPlaying();
    }
    /**
     * A track with audioType true is only paused, and only if it is playing. Any other case,
     * including no track at all, goes to PDMusicManager.stop.
     */
    public void stop(){
        Music music = PDMusicManager.getMusic();

        if (music!=null&& music.getAudioType()){
            if (isPlaying()){
                PDMusicManager.pause();
            }
        }else{
            PDMusicManager.stop();
        }


    }

    /**
     * Stops exactly the case that stop only pauses: a loaded track whose audioType is true.
     */
    public void stopLiveAudio(){
        Music music = PDMusicManager.getMusic();
        if (music!=null&& music.getAudioType()){
            PDMusicManager.stop();
        }
    }
    public void pause(){
        if (PDMusicManager.isPlaying()){
            PDMusicManager.pause();
        }
    }
    /**
     * audioType defaults to false when absent, and any non-Boolean value fails the cast.
     * articleId, sysCode, categoryId and times are always put into params, possibly as null; image
     * is added only when present.
     */
    public void addSingleAudioView(Context context, HashMap<String, Object> map) {
        RecyclerView recyclerView = (RecyclerView) map.get("recyclerView");//需要依赖recyclerView
        ViewGroup container = (ViewGroup) map.get("container");
        String audioId = (String) map.get("articleId");
        String audioTitle = (String) map.get("title");
        String audioUrl = (String) map.get("url");
        String audioAction = (String) map.get("intentAction");
        boolean audioType = false;
        Object object = map.get("audioType");
        if (object!=null){
            audioType = (boolean) object;
        }
        HashMap<String , String>  params = new HashMap<>();
        params.put("articleId", (String) map.get("articleId"));
        params.put("sysCode", (String) map.get("sysCode"));
        params.put("categoryId", (String) map.get("categoryId"));
        params.put("times", (String) map.get("times"));
        if (map.get("image")!=null){
            params.put("image", (String) map.get("image"));
        }
        addSingleAudioView(context, recyclerView, container, audioId, audioTitle, audioUrl, audioAction,params,audioType);
    }
    /**
     * 动态添加单音频布局
     *
     * @param container
     * @param audioId
     * @param audioTitle
     * @param audioUrl
     */
    private void addSingleAudioView(Context context, RecyclerView recyclerView, ViewGroup container, String audioId, String audioTitle, String audioUrl, String audioAction,HashMap<String , String>  params,boolean audioType) {
        SingleAudioView audioView;
        // The existing view is reused only when the container holds exactly one child, which must
        // be a SingleAudioView. Any other count clears the container and adds a new view.
        if (container.getChildCount() == 1) {
            audioView = (SingleAudioView) container.getChildAt(0);
        } else {
            container.removeAllViews();
            audioView = SingleAudioView.create(context);
            container.addView(audioView);
        }
        Music music = new Music();
        music.setId(audioId);
        music.setTitle(audioTitle);
        music.setPath(audioUrl);
        music.setIntentAction(audioAction);
        music.setParams(params);
        music.setAudioType(audioType);
        // recyclerView must not be null here; its adapter is handed to the view.
        audioView.adapter = recyclerView.getAdapter();
        audioView.setAudioData(music);
    }

    /**
     * Reads the same keys as addSingleAudioView except audioType and recyclerView. layoutParams is
     * only used when a new view is created.
     */
    public void addDetailAudioView(Context context, HashMap<String, Object> map){
        ViewGroup container = (ViewGroup) map.get("container");
        ViewGroup.LayoutParams layoutParams = (ViewGroup.LayoutParams) map.get("layoutParams");
        String audioId = (String) map.get("articleId");
        String audioTitle = (String) map.get("title");
        String audioUrl = (String) map.get("url");
        String audioAction = (String) map.get("intentAction");
        HashMap<String , String>  params = new HashMap<>();
        params.put("articleId", (String) map.get("articleId"));
        params.put("sysCode", (String) map.get("sysCode"));
        params.put("categoryId", (String) map.get("categoryId"));
        params.put("times", (String) map.get("times"));
        if (map.get("image")!=null){
            params.put("image", (String) map.get("image"));
        }
        addDetailAudioView(context, container, layoutParams, audioId, audioTitle, audioUrl, audioAction,params);
    }

    /**
     * 动态添加图文布局
     *
     * @param context
     * @param container
     * @param layoutParams
     * @param audioId
     * @param audioTitle
     * @param audioUrl
     * @param audioAction
     */
    public void addDetailAudioView(Context context, ViewGroup container, ViewGroup.LayoutParams layoutParams, String audioId, String audioTitle, String audioUrl, String audioAction,HashMap<String , String> params) {
        DetailAudioView audioView;
        // Unlike the single view, the first child is reused whenever the container has any
        // children, and it must be a DetailAudioView.
        if (container.getChildCount() == 0) {
            audioView = DetailAudioView.create(context);
            container.addView(audioView, layoutParams);
        } else {
            audioView = (DetailAudioView) container.getChildAt(0);
        }

        Music music = new Music();
        music.setId(audioId);
        music.setTitle(audioTitle);
        music.setPath(audioUrl);
        music.setParams(params);
        music.setIntentAction(audioAction);
        audioView.setAudioData(music);
    }

    /**
     * A newly created view gets the current track. A reused view is not given new data here, only
     * its visibility and pause flag are reset. It is shown only when the player is not stopped and
     * a track is loaded.
     */
    public void addFloatingAudioView(Context context, HashMap<String, Object> map) {
        ViewGroup container = (ViewGroup) map.get("container");
        FloatingAudioView floatingAudioView;
        Music music = PDMusicManager.getMusic();
        if (container.getChildCount() == 0) {
            floatingAudioView = FloatingAudioView.create(context);
            floatingAudioView.setAudioData(music);
            container.addView(floatingAudioView);
        } else {
            floatingAudioView = (FloatingAudioView) container.getChildAt(0);
        }
        if (!PDMusicManager.isStop() && music != null) {
            floatingAudioView.setVisibility(View.VISIBLE);
        } else {
            floatingAudioView.setVisibility(View.GONE);
        }
        floatingAudioView.setOnViewPause(false);
    }


    /**
     * An empty container is left as it is. Otherwise the first child is hidden and marked paused,
     * the reverse of addFloatingAudioView.
     */
    public void pauseFloatingAudioView(Context context, HashMap<String,Object> data) {
        ViewGroup container = (ViewGroup) data.get("container");
        FloatingAudioView floatingAudioView=null;
        if (container.getChildCount()!=0){
            floatingAudioView = (FloatingAudioView) container.getChildAt(0);
        }
        if (floatingAudioView!=null) {
            floatingAudioView.setVisibility(View.GONE);
            floatingAudioView.setOnViewPause(true);
        }
    }

    /**
     * Only forwards to PDMusicManager.exit.
     */
    public void exit(){
        PDMusicManager.exit();
    }
}
