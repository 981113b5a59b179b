/*
 * Describes the cover page as strings: id, title, redirect type and target, and showtimes, which
 * is not parsed. Only the title has a setter. The picture sits in the nested Image, whose url
 * getter is the only way to reach its address. getImg is null when no picture was filled, so check
 * it before calling getUrl.
 */
package com.cysabex.entry;

import java.io.Serializable;

/**
 * The cover page: title ("offline" when it is withdrawn), where it leads and how long it shows.
 */
public class Cover implements Serializable {

    private static final long serialVersionUID = 1L;
    private String id;
    private String title;
    private String redirect_type;
    private String redirect_url;
    private String showtimes;
    private Image img;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRedirect_type() {
        return redirect_type;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public String getShowtimes() {
        return showtimes;
    }

    public Image getImg() {
        return img;
    }

    /** The cover's picture. */
    public static class Image implements Serializable {
        private static final long serialVersionUID = 1L;
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
