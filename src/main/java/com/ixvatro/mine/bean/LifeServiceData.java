/*
 * Gson holder for the life-service payload, with two lists, focus and lists; each is null when
 * absent from the JSON.
 */
package com.ixvatro.mine.bean;

import java.util.ArrayList;

public class LifeServiceData {
    private ArrayList<LifeServiceFocusData> focus;
    private ArrayList<LifeServiceFocusData> lists;

    public ArrayList<LifeServiceFocusData> getFocus() {
        return focus;
    }

    public ArrayList<LifeServiceFocusData> getLists() {
        return lists;
    }
}
