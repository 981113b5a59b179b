/*
 * Wraps the list of service items for one service square section.
 */
package com.ixvatro.news.bean.service;

import java.util.ArrayList;

public class ServieList {
    private ArrayList<ServiceItem> serveList;

    public ArrayList<ServiceItem> getServeList() {
        return serveList;
    }
}
