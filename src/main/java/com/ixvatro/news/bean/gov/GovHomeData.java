/*
 * Holds one government home payload as two lists, government account entries and news entries,
 * read through getters only; with no setters, either list may be null.
 */
package com.ixvatro.news.bean.gov;

import com.ixvatro.commonbusiness.bean.GovInfo;
import com.ixvatro.news.bean.NewsData;

import java.util.ArrayList;

public class GovHomeData {
    private ArrayList<GovInfo> officelist;
    private ArrayList<NewsData> toplist;

    public ArrayList<GovInfo> getOfficelist() {
        return officelist;
    }

    public ArrayList<NewsData> getToplist() {
        return toplist;
    }
}
