/*
 * Stores a channel group by code and display name and is persisted through the LitePal DataSupport
 * base. Groups sort ascending by mySort, and clone gives a new instance holding the same three
 * field values.
 */
package com.ixvatro.news.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class TopChannelGroupData extends DataSupport implements Comparable<TopChannelGroupData>, Serializable, Cloneable {

    private String groupCode;//我的本地  我的类别
    private String groupName;
    private int mySort;

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getMySort() {
        return mySort;
    }

    public void setMySort(int mySort) {
        this.mySort = mySort;
    }

    /**
     * Copies through setters; since the fields are two strings and an int, the copy shares no
     * mutable state with the original. If anything throws, the trace is printed and the result may
     * be null.
     */
    @Override
    public Object clone() {
        TopChannelGroupData topChannelGroupData = null;
        try {
            topChannelGroupData = new TopChannelGroupData();
            topChannelGroupData.setGroupCode(groupCode);
            topChannelGroupData.setGroupName(groupName);
            topChannelGroupData.setMySort(mySort);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return topChannelGroupData;
    }

    /**
     * A group with mySort 1 sorts before one with 3 because 1 - 3 is negative; equal mySort values
     * compare as 0.
     */
    @Override
    public int compareTo(TopChannelGroupData o) {
        return mySort - o.getMySort();
    }
}
