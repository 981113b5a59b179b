/*
 * Holds one audio track as a plain Serializable bean. Its identity is its id alone: equals and
 * hashCode ignore the title, path, params and type, so two instances built from the same record
 * match. All fields are Strings, a HashMap of Strings and a boolean, so the whole object can be
 * serialized.
 */
package com.ixvatro.music.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 单曲信息
 */
public class Music implements Serializable {

    // 文章 id，也是音频 id
    private String id;
    // 标题
    private String title;
    // 音频地址
    private String path;
    // 点击悬浮窗时打开详情页的 action
    private String intentAction;
    // articleId、sysCode、categoryId、times、image、date 等，原样带给详情页
    private HashMap<String, String> params;
    // true 为直播等页面内的音频，不显示悬浮窗
    private boolean audioType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getIntentAction() {
        return intentAction;
    }

    public void setIntentAction(String intentAction) {
        this.intentAction = intentAction;
    }

    /**
     * Hands back the map itself, so changes a caller makes are seen by everyone holding this
     * track.
     */
    public HashMap<String, String> getParams() {
        return params;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    public boolean getAudioType() {
        return audioType;
    }

    public void setAudioType(boolean audioType) {
        this.audioType = audioType;
    }

    /**
     * Two tracks are the same when their ids match, so a list parsed again from the same data
     * compares equal (AudioHelper compares lists by hashCode).
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Music)) {
            return false;
        }
        String otherId = ((Music) o).id;
        // Null-safe: two tracks without an id are equal, and a track without an id never equals
        // one with an id.
        return id == null ? otherId == null : id.equals(otherId);
    }

    @Override
    public int hashCode() {
        // Matches equals: only the id is hashed, and a null id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }
}
