/*
 * Turns the comma-separated id string in data into a list of GovDb records.
 */
package com.ixvatro.usercenter.bean;

import android.text.TextUtils;

import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.ArrayList;

public class GovDbResult extends BaseResult {
    private String data;

    public String getData() {
        return data;
    }

    /**
     * Returns null for null or empty data, otherwise one GovDb per comma-separated piece, e.g.
     * "3,7" gives ids "3" and "7".
     */
    public ArrayList<GovDb> getList() {

        if (TextUtils.isEmpty(data)){
            return null;
        }

        ArrayList<GovDb> list = new ArrayList<>();
        // Text without a comma becomes a single record; split drops trailing empty pieces, so "3,"
        // yields only "3".
        if (data.contains(",")) {
            String[] ids = data.split(",");
            for (int i = 0; i < ids.length; i++) {
                list.add(new GovDb(ids[i]));
            }
        }else {
            list.add(new GovDb(data));
        }
        return list;
    }
}
