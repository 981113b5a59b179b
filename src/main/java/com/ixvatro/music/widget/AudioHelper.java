/*
 * Connects host-supplied views and a JSON track list to the shared PDMusicManager player. Each
 * public entry point takes a map of loosely typed values and turns its "listData" JSON into Music
 * items through parseListMusic. It then attaches click handlers that start, pause or switch
 * playback, open a track-list dialog, or pick a playback speed. compareList decides whether a list
 * is already the one loaded in the player, so a repeated request toggles playback or shows the
 * current track instead of restarting. The static dataJson field is overwritten by every call and
 * shared by all callers.
 */
package com.ixvatro.music.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.music.application.PDMusicManager;
import com.ixvatro.music.enums.PlayModeEnum;
import com.ixvatro.music.model.Music;
import com.ixvatro.router.callback.RouterDataCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class AudioHelper {
    /**
     * Holds the last "dataJson" value seen. A missing key becomes the text "null" through string
     * concatenation, not a null reference.
     */
    public static String dataJson = "";


    /**
     * Parses the list once here, so every click reuses the same list. The map must hold a View
     * under "playBtn", and the context must be an Activity, since both are cast without checks.
     */
    public static void playAudioList(final Context context,
                                    final HashMap<String, Object> map) {
        final ArrayList<Music> musicArrayList =  parseListMusic(map);




        dataJson = "" + map.get("dataJson");

        final View playBtn = (View) map.get("playBtn");


        playBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // A stopped player starts this list from its first track. A running player with an
                // equal list is toggled. Any other list replaces the current one, again from index
                // 0.
                if (PDMusicManager.isStop()) {
                    PDMusicManager.play((Activity) context, musicArrayList, 0);
                } else if (compareList(musicArrayList, PDMusicManager.getMusicList())) {
                    PDMusicManager.playPause();
                } else {
                    PDMusicManager.play((Activity) context, musicArrayList, 0);
                }
                compareList(musicArrayList, PDMusicManager.getMusicList());

            }
        });

    }


    /**
     * Needs "container", "listBtn", "speedBtn", "position" and "callBack" in the map. "position"
     * is unboxed to int, so a missing entry throws.
     */
    public static void addCategoryAudioView(
            final Context context,
            final HashMap<String, Object> map
            ) {
        final ViewGroup container = (ViewGroup) map.get("container");
        final View listBtn = (View) map.get("listBtn");
        final View speedBtn = (View) map.get("speedBtn");

        dataJson = "" + map.get("dataJson");

       final ArrayList<Music> musicArrayList = parseListMusic(map);



        // With exactly one track there is nothing to choose, so the list button is hidden. A null
        // list from a failed parse leaves it visible.
        if (musicArrayList!=null && musicArrayList.size()==1) {
            listBtn.setVisibility(View.GONE);
        }

        listBtn.setOnClickListener(new View.OnClickListener() {
            // Created on the first click and kept by this listener, so titles are read from the
            // player's list once, at that moment. Later clicks only move the highlight.
            com.ixvatro.music.widget.AudioListDialog audioListDialog;
            @Override
            public void onClick(View v) {
                if (audioListDialog==null){
                    audioListDialog = new AudioListDialog(context);
                    List<Music> musicList = PDMusicManager.getMusicList();
                    ArrayList<String> titles = new ArrayList<>();
                    for (Music music : musicList) {
                        titles.add(music.getTitle());
                    }
                    audioListDialog.setData(titles);
                }

                int playingPosition = PDMusicManager.getPlayingPosition();
                audioListDialog.setCurrentPos(playingPosition);
                audioListDialog.show();
            }
        });

        speedBtn.setEnabled(true);
        if (speedBtn instanceof TextView) {
            ((TextView) speedBtn).setText(getTextByPlaySpeed());
        }
        speedBtn.setOnClickListener(new View.OnClickListener() {
            ActionSheetDialog actionSheetDialog;
            ActionSheetAdapter adapter;
            @Override
            public void onClick(View v) {
                if (actionSheetDialog == null){
                    actionSheetDialog = new ActionSheetDialog(context);
                    adapter = new ActionSheetAdapter(context);
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add("0.5X");
                    strings.add("1X");
                    strings.add("1.5X");
                    strings.add("2X");
                    adapter.setData(strings);
                    actionSheetDialog.setAdapter(adapter);
                    adapter.setOnItemClickListener(new ActionSheetDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int pos) {
                            // Index maps to speed: 0 is 0.5, 1 is 1, 2 is 1.5, 3 is 2. The label
                            // is then re-read from the player, so it shows the stored speed.
                            if (pos == 0) {
                                PDMusicManager.setSpeed(0.5f);
                            } else if (pos == 1) {
                                PDMusicManager.setSpeed(1f);
                            } else if (pos == 2) {
                                PDMusicManager.setSpeed(1.5f);
                            } else if (pos == 3) {
                                PDMusicManager.setSpeed(2f);
                            }
                            if (speedBtn instanceof TextView) {
                                ((TextView) speedBtn).setText(getTextByPlaySpeed());
                            }
                            actionSheetDialog.dismiss();
                        }
                    });
                }
                // Reverse mapping for the highlight. 0.5 and 1.5 are exact in binary, so the
                // double literals still match the float. An unlisted speed such as 1.25 leaves
                // currentPos at 0.
                float speed = PDMusicManager.getSpeed();
                int currentPos = 0;
                if (speed == 0.5){
                    currentPos = 0;
                }else if (speed == 1f){
                    currentPos = 1;
                }else if (speed == 1.5){
                    currentPos = 2;
                }else if (speed == 2.0f){
                    currentPos = 3;
                }
                adapter.setCurrentPos(currentPos);
                adapter.notifyDataSetChanged();
                actionSheetDialog.show();


            }
        });



        final int position = (int) map.get("position");
        final RouterDataCallBack callBack = (RouterDataCallBack) map.get("callBack");
        CategoryAudioView categoryAudioView;
        // Reuses the container's first child, which is assumed to be a CategoryAudioView, so
        // repeated calls update one view instead of stacking new ones.
        if (container.getChildCount() == 0) {
            categoryAudioView = CategoryAudioView.create(context);
            container.addView(categoryAudioView);
        } else {
            categoryAudioView = (CategoryAudioView) container.getChildAt(0);
        }
        categoryAudioView.setAudioData(null);
        categoryAudioView.setRouterDataCallBack(callBack);
        categoryAudioView.setMusicArrayList(musicArrayList, position);
        // Only when the player is already playing this index of an equal list is the current Music
        // shown. Otherwise playback starts at position, which also restarts a paused track.
        if (PDMusicManager.isPlaying()
                && position == PDMusicManager.getPlayingPosition()
                && compareList(musicArrayList, PDMusicManager.getMusicList())) {
            categoryAudioView.setAudioData(PDMusicManager.getMusic());
        } else {

            PDMusicManager.play((Activity) context, musicArrayList, position);
        }
    }


    /**
     * Returns a label for the player's mode, or an empty string when the mode is none of the three
     * checked.
     */
    public static String getTextByPlayMode() {
        int playMode = PDMusicManager.getPlayMode().value();

        String speedText = "";
        if (playMode == PlayModeEnum.SINGLE.value()) {
            speedText = "单曲";
        } else if (playMode == PlayModeEnum.LOOP.value()) {
            speedText = "列表";
        } else if (playMode == PlayModeEnum.ORDER.value()) {
            speedText = "顺序";
        }

        return speedText;
    }

    /**
     * Compares the float exactly against the four speeds the picker offers, so any other value,
     * for example 1.25, yields an empty label.
     */
    public static String getTextByPlaySpeed() {
        float speed = PDMusicManager.getSpeed();
        String speedText = "";
        if (speed == 0.5f) {
            speedText = "0.5X";
        } else if (speed == 1f) {
            speedText = "1X";
        } else if (speed == 1.5f) {
            speedText = "1.5X";
        } else if (speed == 2.0f) {
            speedText = "2.0x";
        }

        return speedText;
    }



    /**
     * Returns null when "listData" is absent, is not a String, or fails to parse, because the
     * catch turns any exception into null. An element that is not a JSON object makes jsonObject
     * null and the next call throw, so one bad element discards the whole list.
     */
    public static ArrayList<Music> parseListMusic(HashMap<String, Object> map){
        try{
            Object listData = map.get("listData");
            if (listData!=null){
                JSONArray jsonArray = new JSONArray((String)listData);
                ArrayList<Music> musicArrayList2 = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    String articleId = jsonObject.optString("articleId");
                    String sysCode = jsonObject.optString("sysCode");
                    String categoryId = jsonObject.optString("categoryId");
                    String times = jsonObject.optString("times");
                    String title = jsonObject.optString("title");
                    String path = jsonObject.optString("url");
                    String intentAction = jsonObject.optString("intentAction");
                    String image = jsonObject.optString("image");
                    String date = jsonObject.optString("date");
                    // Everything except title, url and intentAction travels in params. Missing
                    // keys come back from optString as empty strings.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("articleId",articleId);
                    params.put("sysCode",sysCode);
                    params.put("categoryId",categoryId);
                    params.put("times",times);
                    params.put("image",image);

                    // Treats the text "null" like an absent date, so params then has no "date"
                    // key.
                    if(date != null && !"null".equals(date)){
                        params.put("date",date);
                    }

                    Music music2 = new Music();

                    music2.setId(articleId);
                    music2.setTitle(title);
                    music2.setPath(path);
                    music2.setIntentAction(intentAction);
                    music2.setParams(params);

                    musicArrayList2.add(music2);
                }
                return musicArrayList2;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Returns false for a null first list; the second list must not be null. A match means the
     * lists have the same size and every list2 hash code is among list1's. Order is ignored, so
     * [a, b] matches [b, a]. Duplicates collapse in the set, so [a, b] also matches [a, a].
     */
    private static <T> boolean compareList(List<T> list1, List<T> list2) {
        if (list1==null){
            return false;
        }
        if (list1.size() != list2.size()) {
            return false;
        }

        Set<Integer> set = new HashSet<>();
        for (T t : list1) {
            set.add(t.hashCode());
        }

        for (T t : list2) {
            if (!set.contains(t.hashCode())) {
                return false;
            }
        }
        return true;
    }


}
