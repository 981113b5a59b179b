/*
 * Message passed between channel screens, carrying a type code and the channel it concerns.
 */
package com.ixvatro.news.bean;

/**
 * 用于频道页面之间的通信
 */
public class TopChannelEvent {
    /**
     * The three type codes are the distinct values 1 to 3; setType accepts any int without
     * checking that it is one of them.
     */
    public static final int TYPE_CHANGE_NOCLICK = 1;
    public static final int TYPE_CHANGE_CLICK = 2;
    public static final int TYPE_NOCHANGE_CLICK = 3;
    private int type;
    private TopChannelData topChannelData;

    public void setType(int type) {
        this.type = type;
    }

    public void setTopChannelData(TopChannelData topChannelData) {
        this.topChannelData = topChannelData;
    }

    public int getType() {
        return type;
    }

    public TopChannelData getTopChannelData() {
        return topChannelData;
    }
}
