/*
 * LitePal model for one HTTP exchange. Each private field maps to a column, and the DataSupport
 * superclass provides the save and query calls that store and list the rows.
 */
package com.ixvatro.commonsdk.http;

import org.litepal.crud.DataSupport;

/**
 * One recorded HTTP exchange, stored with LitePal and listed by the debug HttpShowDialog.
 */
public class HttpLog extends DataSupport {
    /**
     * Requested URL.
     */
    private String url;
    /**
     * When the exchange happened, already formatted for display.
     */
    private String time;
    /**
     * Body of the response.
     */
    private String responseData;

    /**
     * LitePal needs a no-argument constructor to build objects from query results.
     */
    public HttpLog() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        // Stored as text, so rows compare and sort as strings, not as points in time.
        this.time = time;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }
}
