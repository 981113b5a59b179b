/*
 * Per-event record that becomes one row's fields in an upload; Gson writes each non-null field
 * under its own name. RecommendAnalysisUtils sets userid and imei, adds itemid and scene_type for
 * detail events, and leaves the rest null unless a setter is called.
 */
package com.ixvatro.commonsdk.utils.recommend;

public class UserAction {

    /**
     * Intended values for action_type, but setAction_type accepts any string without checking it
     * against these.
     */
    public static final String ACTION_REC_CLICK = "rec_click";
    public static final String ACTION_VIEW = "view";
    public static final String ACTION_SEARCH = "search";
    public static final String ACTION_SEARCH_CLICK = "search_click";
    public static final String ACTION_LIKE = "like";
    public static final String ACTION_COMMENT = "comment";
    public static final String ACTION_SHARE = "share";
    public static final String ACTION_COLLECT = "collect";

    private String userid; // openid
    private String imei;//手机的标识，用于不登录情况下的主要判断标准
    private String cid;//栏目id
    private String itemid;
    private String action_type;//行为类别：rec_click推荐点击行为、view阅读、 search搜索点击、 like点赞、 comment评论、 share分享、 collect收藏
    /**
     * Defaults to "1", so an action uploaded without setAction_num is sent with a count of one.
     * The other fields start as null and are left out of the JSON.
     */
    private String action_num = "1";
    private String action_detail;//含义和action_num有区分
    private String scene_type;//场景类别  如：响应搜索场景，首页推荐场景等
    /**
     * Kept as a String with no format enforced here, so the caller chooses the representation.
     */
    private String timestamp;
    private String rec_requestid;//推荐的requestid

    private String type;//只有用户点击行为需要
    private String value;//只有用户点击行为需要 搜索关键字或者收藏的item_tags
    // 1.用户首次从安装打开app的数据  2.点击某一频道
    private String keyword;//只有搜索行为需要，搜索点击不需要


    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }


    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public void setAction_num(String action_num) {
        this.action_num = action_num;
    }

    public void setAction_detail(String action_detail) {
        this.action_detail = action_detail;
    }

    public void setScene_type(String scene_type) {
        this.scene_type = scene_type;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setRec_requestid(String rec_requestid) {
        this.rec_requestid = rec_requestid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
