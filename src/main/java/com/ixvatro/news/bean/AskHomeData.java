/*
 * Read-only holder for the ask home page payload: banner, viewpoint, hot and latest lists of
 * AskNewsData, a survey group and a hotspot group, per-city progress stats, and four counters. It
 * has no setters and sits as AskHomeResult's data, so every value comes from the deserialised
 * response, and any list stays null when the payload omits it.
 */
package com.ixvatro.news.bean;

import com.ixvatro.ask.bean.AskNewsData;
import com.ixvatro.ask.bean.AskProgressData;

import java.util.ArrayList;

public class AskHomeData {
    private ArrayList<AskNewsData> topBanner;

    private NewsData midBanner;

    private ArrayList<AskNewsData> viewPointList;

    private NewsGroup surveyList;

    private ArrayList<AskNewsData> hotList;

    private ArrayList<AskNewsData> lasAsList;

    private ArrayList<AskProgressData> cityStatisticVOList;

    private NewsGroup hotspot;

    /**
     * Totals; each getter returns 0 when the payload leaves the field out.
     */
    private int asTotal;
    private int threadsTotal;
    private int lastAsTotal;
    private int lastThreadsTotal;

    public ArrayList<AskNewsData> getTopBanner() {
        return topBanner;
    }

    public int getLastThreadsTotal() {
        return lastThreadsTotal;
    }

    public int getLastAsTotal() {
        return lastAsTotal;
    }

    public ArrayList<AskNewsData> getHotList() {
        return hotList;
    }

    public NewsData getMidBanner() {
        return midBanner;
    }

    public ArrayList<AskNewsData> getLasAsList() {
        return lasAsList;
    }

    public ArrayList<AskNewsData> getViewPointList() {
        return viewPointList;
    }

    public ArrayList<AskProgressData> getCityStatisticVOList() {
        return cityStatisticVOList;
    }

    public NewsGroup getSurveyList() {
        return surveyList;
    }

    public NewsGroup getHotspot() {
        return hotspot;
    }

    public int getAsTotal() {
        return asTotal;
    }

    public int getThreadsTotal() {
        return threadsTotal;
    }
}
