/*
 * Read-only profile of an official: name, title, image and link, a category id and name, a list of
 * NewsData articles, and a list of FloatingData entries. Values come from LeaderResult's
 * deserialised item array, and a list stays null when the payload has none.
 */
package com.ixvatro.news.bean;

import java.util.ArrayList;

public class LeaderData {

    private String id;
    private String officialName;

    private String officialTitle;

    private String officialImg;

    private String officialUrl;

    private String categoryId;

    private String categoryName;

    private ArrayList<NewsData> articleList;

    /**
     * Reuses FloatingData as the entry type, so its fallback getters for category name and id
     * apply here too.
     */
    private ArrayList<FloatingData> policyVoiceCategoryList;


    public String getId() {
        return id;
    }

    public String getOfficialName() {
        return officialName;
    }

    public String getOfficialTitle() {
        return officialTitle;
    }

    public String getOfficialImg() {
        return officialImg;
    }

    public String getOfficialUrl() {
        return officialUrl;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public ArrayList<NewsData> getArticleList() {
        return articleList;
    }

    public ArrayList<FloatingData> getPolicyVoiceCategoryList() {
        return policyVoiceCategoryList;
    }
}
