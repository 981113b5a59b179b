/*
 * Audio category payload that pairs a recommend group with a category group.
 */
package com.ixvatro.news.bean;

public class AudioCategoryData {

    private NewsGroup recommend;
    private NewsGroup category;

    public NewsGroup getRecommend() {
        return recommend;
    }

    public NewsGroup getCategory() {
        return category;
    }
}
