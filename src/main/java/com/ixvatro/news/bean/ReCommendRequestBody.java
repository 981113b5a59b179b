/*
 * Holds the fields of a recommendation request, written through setters; no getter in the class
 * reads them back.
 */
package com.ixvatro.news.bean;

public class ReCommendRequestBody {
    private String imei;
    private String province;
    private String city;
    private String userid;
    /**
     * cnt stays 0 until setCnt is called.
     */
    private int cnt;
    /**
     * recType keeps "personal" unless setRecType replaces it, so callers need not set it for the
     * default case.
     */
    private String recType ="personal";


    /**
     * 修改imei
     * @param imei
     */
    public void setImei(String imei) {
        this.imei = imei;
    }

//修改省份
    public void setProvince(String province) {
        this.province = province;
    }

    //修改城市
    public void setCity(String city) {
        this.city = city;
    }

    //修改用户id
    public void setUserid(String userid) {
        this.userid = userid;
    }

    //修改cnt
    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public void setRecType(String recType) {
        this.recType = recType;
    }
}
