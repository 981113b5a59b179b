/*
 * Holds two integer totals with getters only; both read 0 unless deserialization sets them.
 */
package com.ixvatro.ask.bean;

public class AskMsgCountData {
    private int lastAsTotal;

    private int lastThreadsTotal;

    public int getLastAsTotal() {
        return lastAsTotal;
    }

    public int getLastThreadsTotal() {
        return lastThreadsTotal;
    }
}
