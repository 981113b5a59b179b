/*
 * Holds the two channel lists of one response, categories and menus; each stays null when the
 * parsed data lacks it.
 */
package com.ixvatro.news.bean;

import java.util.List;

public class TopChannelAll {

    private List<TopChannelData> categories;
    private List<TopChannelData> menus;

    public List<TopChannelData> getMenus() {
        return menus;
    }

    public List<TopChannelData> getCategories() {
        return categories;
    }
}
