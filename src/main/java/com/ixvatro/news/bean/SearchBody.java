/*
 * Search request carrying count, query and user id; with no setters, no_ec stays true and revert
 * stays 0 for every instance.
 */
package com.ixvatro.news.bean;

public class SearchBody {
    private int cnt;
    private boolean no_ec = true;
    private String query;
    private int revert = 0;
    private String userId;

    public SearchBody(int cnt, String query, String userId) {
        this.cnt = cnt;
        this.query = query;
        this.userId = userId;
    }
}
