/*
 * Keeps the older screens' shared, process-wide state on one lazily created object reached through
 * getInstance. Its fields are plain values and list references that those screens set and read.
 * Nothing here persists them, so they last only as long as the instance. getInstance rebuilds the
 * instance whenever BaseApplication's context is no longer the one it wraps, and that drops every
 * field held so far.
 */
package com.cysabex.base;

import android.content.ContextWrapper;

import com.ixvatro.arms.base.BaseApplication;

import com.cysabex.entry.PaperHistory;
import com.cysabex.entry.PaperImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The older version's application object. It is no second Application: it wraps the running
 * BaseApplication, so App.getInstance() serves the old classes as a Context and holds their
 * application-wide state.
 */
public class App extends ContextWrapper {

    /**
     * Read and replaced only inside the synchronized getInstance.
     */
    private static App instance;

    /** Runs the old screens' delayed work on the main thread. */
    public final MyMainHandler myHandler = new MyMainHandler();
    /** When each list was last fetched from the web, by its key. */
    private Map<String, Long> itemNewsIntervals = new HashMap<String, Long>();
    /** The channel and menu entry the home screen shows; nothing sets them in this version. */
    private String newsId;
    private String currentId;
    private String dishiCurrent;
    private boolean paperDownloading;
    /** The two papers' state (Rm, Sx): history, shown date, page images, pages and flags. */
    private ArrayList<PaperHistory> rmHistoryList, sxHistoryList;
    private ArrayList<PaperImage> imageRmList, imageSxList;
    private String rmDate, sxDate;
    private int dateRmPage, dateSxPage, paperRmPage, paperSxPage, paperRmFlag, paperSxFlag;

    /**
     * Private: instances come only from getInstance, and each wraps the application context
     * current at that moment.
     */
    private App() {
        super(BaseApplication.getContext());
    }

    /**
     * Overwrites any earlier time under the same key.
     */
    public void setItemNewsInterval(String key, long time) {
        itemNewsIntervals.put(key, time);
    }

    /**
     * Returns the live map, so changes made through it are seen by setItemNewsInterval and by
     * every other caller.
     */
    public Map<String, Long> getNewsInterval() {
        return itemNewsIntervals;
    }

    /**
     * Stores the caller's map itself, so later setItemNewsInterval calls write into that map.
     */
    public void setNewsInterval(Map<String, Long> intervals) {
        itemNewsIntervals = intervals;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getCurrentId() {
        return currentId;
    }

    public void setDishiCurrent(String dishiCurrent) {
        this.dishiCurrent = dishiCurrent;
    }

    /** The app object lives as long as the process, so a screen opened from elsewhere finds it. */
    public boolean isAppRunning() {
        return true;
    }

    public void setPaperDownloading(boolean paperDownloading) {
        this.paperDownloading = paperDownloading;
    }

    /**
     * The list getters return null until the matching setter runs, and the int getters return 0.
     * The setters store the given reference without copying it.
     */
    public ArrayList<PaperHistory> getRmHistoryList() {
        return rmHistoryList;
    }

    public void setRmHistoryList(ArrayList<PaperHistory> rmHistoryList) {
        this.rmHistoryList = rmHistoryList;
    }

    public ArrayList<PaperHistory> getSxHistoryList() {
        return sxHistoryList;
    }

    public void setSxHistoryList(ArrayList<PaperHistory> sxHistoryList) {
        this.sxHistoryList = sxHistoryList;
    }

    public ArrayList<PaperImage> getImageRmList() {
        return imageRmList;
    }

    public void setImageRmList(ArrayList<PaperImage> imageRmList) {
        this.imageRmList = imageRmList;
    }

    public ArrayList<PaperImage> getImageSxList() {
        return imageSxList;
    }

    public void setImageSxList(ArrayList<PaperImage> imageSxList) {
        this.imageSxList = imageSxList;
    }

    public String getRmDate() {
        return rmDate;
    }

    public void setRmDate(String rmDate) {
        this.rmDate = rmDate;
    }

    public String getSxDate() {
        return sxDate;
    }

    public void setSxDate(String sxDate) {
        this.sxDate = sxDate;
    }

    public int getDateRmPage() {
        return dateRmPage;
    }

    public void setDateRmPage(int dateRmPage) {
        this.dateRmPage = dateRmPage;
    }

    public int getDateSxPage() {
        return dateSxPage;
    }

    public void setDateSxPage(int dateSxPage) {
        this.dateSxPage = dateSxPage;
    }

    public int getPaperRmPage() {
        return paperRmPage;
    }

    public void setPaperRmPage(int paperRmPage) {
        this.paperRmPage = paperRmPage;
    }

    public int getPaperSxPage() {
        return paperSxPage;
    }

    public void setPaperSxPage(int paperSxPage) {
        this.paperSxPage = paperSxPage;
    }

    public int getPaperRmFlag() {
        return paperRmFlag;
    }

    public void setPaperRmFlag(int paperRmFlag) {
        this.paperRmFlag = paperRmFlag;
    }

    public int getPaperSxFlag() {
        return paperSxFlag;
    }

    public void setPaperSxFlag(int paperSxFlag) {
        this.paperSxFlag = paperSxFlag;
    }

    public static synchronized App getInstance() {
        // The identity check catches a changed application context: the old wrapper and its state
        // are dropped and a fresh App is built around the new context.
        if (instance == null || instance.getBaseContext() != BaseApplication.getContext()) {
            instance = new App();
        }
        return instance;
    }
}
