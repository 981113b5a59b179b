/*
 * Holds one background image URL string for the home page top area.
 */
package com.ixvatro.news.bean;

public class HomeTopBackgroundData {
    private String backGroundUrl;

    public String getBackgroundUrl() {
        return backGroundUrl;
    }
}
