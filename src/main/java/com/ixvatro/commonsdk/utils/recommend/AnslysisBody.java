/*
 * Holds the JSON payload that RecommendAnalysisUtils posts: a data-type tag, the app name and id,
 * and a list of TableContent rows. Gson serializes the private fields by name, so app_name, appid,
 * dataType and table_content become the JSON keys.
 */
package com.ixvatro.commonsdk.utils.recommend;

import java.util.ArrayList;

public class AnslysisBody {

    public static final String TABLE_ITEM = "item";
    /**
     * Value put into dataType for user-action uploads; uploadUserAction and uploadMultiUserAction
     * both pass it.
     */
    public static final String TALE_USER_ACTION = "action";

    private String app_name;
    private String appid;
    private String dataType;

    /**
     * Single-record uploads put one entry here, and multi-record uploads put one entry per
     * argument.
     */
    private ArrayList<TableContent> table_content;

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public ArrayList<TableContent> getTable_content() {
        return table_content;
    }

    public void setTable_content(ArrayList<TableContent> table_content) {
        this.table_content = table_content;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }
}
