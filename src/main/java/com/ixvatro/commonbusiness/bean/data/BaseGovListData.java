/*
 * Generic page of records from the government-content server, with the server's own counters.
 * hasMore decides from those counters whether another page exists. BaseGovResult.convert relies on
 * it to fill the shared Page.
 */
package com.ixvatro.commonbusiness.bean.data;

import java.util.ArrayList;

/**
 * Paged list of the government-content server:
 * {"records":[...],"total":57,"size":20,"current":1,"pages":3}.
 * current is the 1-based number of this page.
 */
public class BaseGovListData<T> {
    private ArrayList<T> records;
    private int total;
    private int size;
    private int current;
    private int pages;

    public ArrayList<T> getRecords() {
        return records;
    }

    public void setRecords(ArrayList<T> records) {
        this.records = records;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    /**
     * Whether a page follows this one: from pages when the server sends it, else from total and
     * size.
     */
    public boolean hasMore() {
        // When the page count is known it decides alone: with pages 3, current 2 gives true and
        // current 3 gives false.
        if (pages > 0) {
            return current < pages;
        }
        if (size > 0) {
            // Without pages, current times size is the number of records seen so far. With total
            // 57 and size 20, current 2 gives 40 < 57, so more; current 3 gives 60, so none. The
            // long cast keeps the product from overflowing int.
            return (long) current * size < total;
        }
        // With neither pages nor size there is nothing to compare, so no further page is assumed.
        return false;
    }
}
