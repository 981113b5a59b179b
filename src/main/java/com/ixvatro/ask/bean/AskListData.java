/*
 * Groups two separate lists of AskNewsData, head and list, behind plain getters and setters.
 */
package com.ixvatro.ask.bean;

import java.util.ArrayList;

public class AskListData {
    /**
     * No constructor fills head or list, so both stay null until a setter or deserialization
     * assigns them.
     */
    private ArrayList<AskNewsData> head;

    private ArrayList<AskNewsData> list;

    public ArrayList<AskNewsData> getHead() {
        return head;
    }

    public ArrayList<AskNewsData> getList() {
        return list;
    }

    public void setHead(ArrayList<AskNewsData> head) {
        this.head = head;
    }

    public void setList(ArrayList<AskNewsData> list) {
        this.list = list;
    }
}
