/*
 * Live index payload that groups a prediction list and a living list of NewsData with a paged
 * review result held in LiveReviewData.
 */
package com.ixvatro.news.bean;

import java.util.ArrayList;

public class LiveIndexData {
    private ArrayList<NewsData> predictionList;
    private ArrayList<NewsData> livingList;
    private LiveReviewData reviewQueryResult;

    public ArrayList<NewsData> getLivingList() {
        return livingList;
    }

    public ArrayList<NewsData> getPredictionList() {
        return predictionList;
    }

    public LiveReviewData getReviewQueryResult() {
        return reviewQueryResult;
    }
}
