/*
 * Mutable tracker that callers update between page requests of a block; no setter checks its
 * value, so any id, page, position or status is stored as given.
 */
package com.ixvatro.news.bean;

import com.ixvatro.commonbusiness.bean.Page;

/**
 * Paging state of one topic block while loading more: the block id, its page, the adapter
 * position where loaded items go and the status (0 idle, 1 loading).
 */
public class TopicBlock {
    private String id;
    private Page page;
    private int position;
    /**
     * Starts at 0, the default int, until setStaus changes it.
     */
    private int staus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getStaus() {
        return staus;
    }

    public void setStaus(int staus) {
        this.staus = staus;
    }
}
