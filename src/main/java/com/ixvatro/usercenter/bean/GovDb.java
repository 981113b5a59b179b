/*
 * A LitePal-persisted record that holds one id string; Gson maps the JSON key "id" onto govId.
 */
package com.ixvatro.usercenter.bean;

import com.google.gson.annotations.SerializedName;

import org.litepal.crud.DataSupport;

public class GovDb extends DataSupport {
    @SerializedName("id")
    private String govId;

    public GovDb(String govId) {
        this.govId = govId;
    }

    public String getGovId() {
        return govId;
    }
}
