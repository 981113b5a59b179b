/*
 * Holds a visitor count, a live status and a time value. Time starts as the string "0" when the
 * response omits it.
 */
package com.ixvatro.live.bean;

public class StatusData {

    // 访问人数
    private int hits;
    // 直播状态
    private String status;
    private String time = "0";

    public int getHits() {
        return hits;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }
}
