/*
 * Lists the three play modes; each one carries an int that is saved in Preferences and read back
 * with valueOf(int).
 */
package com.ixvatro.music.enums;

/**
 * 播放模式。value 是保存在 Preferences 里的整数。
 */
public enum PlayModeEnum {
    /**
     * 列表循环：播完最后一首回到第一首
     */
    LOOP(0),
    /**
     * 顺序播放：播完最后一首停止
     */
    ORDER(1),
    /**
     * 单曲循环
     */
    SINGLE(2);

    private int value;

    PlayModeEnum(int value) {
        this.value = value;
    }

    /**
     * Maps a stored value back to its mode; a value that names no mode throws
     * IllegalArgumentException.
     */
    public static PlayModeEnum valueOf(int value) {
        for (PlayModeEnum mode : values()) {
            if (mode.value == value) {
                return mode;
            }
        }
        throw new IllegalArgumentException("No PlayModeEnum with value " + value);
    }

    public int value() {
        return value;
    }
}
