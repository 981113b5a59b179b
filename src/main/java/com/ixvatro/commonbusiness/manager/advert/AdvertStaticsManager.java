/*
 * Four static event methods for advert views and clicks all feed one private logger, which writes
 * a single log line per event; nothing is counted, stored or sent.
 */
package com.ixvatro.commonbusiness.manager.advert;

import com.ixvatro.arms.utils.MLog;

/**
 * Advert statistics: views and clicks of adverts in lists and on detail pages. This build has no
 * statistics server, so each event is only written to the log.
 */
public class AdvertStaticsManager {

    /**
     * Only static methods exist, so no instance is ever needed.
     */
    private AdvertStaticsManager() {
    }

    /**
     * An advert was shown in a list.
     */
    public static void setAdlistView(String id, String title) {
        record("listView", id, title);
    }

    /**
     * An advert in a list was clicked.
     */
    public static void setAdListClick(String id, String title) {
        record("listClick", id, title);
    }

    /**
     * An advert was shown on a detail page.
     */
    public static void setAdDetailView(String id, String title) {
        record("detailView", id, title);
    }

    /**
     * An advert on a detail page was clicked.
     */
    public static void setAdDetailClick(String id, String title) {
        record("detailClick", id, title);
    }

    private static void record(String event, String id, String title) {
        // For example, setAdListClick("12", "Sale") logs "AdvertStatics listClick id=12
        // title=Sale"; a null id or title prints as null.
        MLog.s("AdvertStatics " + event + " id=" + id + " title=" + title);
    }
}
