/*
 * Groups a list of MyCollectionItem favors with a long time value; both are plain properties, and
 * favors stays null until it is set or filled.
 */
package com.ixvatro.usercenter.bean;

import java.util.List;

public class MyCollectionData {
    private List<MyCollectionItem> favors;
    private long time;

    public List<MyCollectionItem > getFavors() {
        return favors;
    }

    public void setFavors(List<MyCollectionItem > favors) {
        this.favors = favors;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
