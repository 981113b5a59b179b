/*
 * Response shape used by the room and chat endpoints: a list of LiveRoomData under items, and a
 * StatusData under item.
 */
package com.ixvatro.live.bean;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.ArrayList;

public class LiveRoomResult extends BaseResult {
    @SerializedName(value = "items")
    private ArrayList<LiveRoomData> data;
    @SerializedName(value = "item")
    private StatusData status;

    public ArrayList<LiveRoomData> getData() {
        return data;
    }

    public StatusData getStatus() {
        return status;
    }
}
