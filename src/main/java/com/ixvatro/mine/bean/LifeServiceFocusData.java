/*
 * Read-only title, image URL and link; with no setters, the fields can only be filled by code that
 * writes them directly.
 */
package com.ixvatro.mine.bean;

public class LifeServiceFocusData {
    private String title;
    private String imageUrl;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }
}
