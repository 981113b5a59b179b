/*
 * Holds a list of AIUINewsData, exposed only through getList, with no setter.
 */
package com.ixvatro.voice.bean.news;

import java.util.ArrayList;

public class AIUINewsGroup {
    private ArrayList<AIUINewsData> list;

    public ArrayList<AIUINewsData> getList() {
        return list;
    }
}
