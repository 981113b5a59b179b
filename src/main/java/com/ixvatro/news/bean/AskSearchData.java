/*
 * Result carrying search hits as a NewsData list, read from the field named list.
 */
package com.ixvatro.news.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.ArrayList;

public class AskSearchData extends BaseResult {

    private ArrayList<NewsData> list;


    public ArrayList<NewsData> getList() {
        return list;
    }
}
