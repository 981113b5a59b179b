/*
 * Result carrying a NewsData list, read straight from the field named item.
 */
package com.ixvatro.news.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.ArrayList;

public class AskSearchReult extends BaseResult {

    private ArrayList<NewsData> item;

    public ArrayList<NewsData> getItem() {
        return item;
    }
}
