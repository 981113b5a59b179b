/*
 * Sign-in state from the points endpoint; when JSON omits a field, isSign stays false, signTimes 0
 * and signList null.
 */
package com.ixvatro.mine.bean;

import java.util.ArrayList;

public class PointData {
    private boolean isSign;
    private int signTimes;
    private ArrayList<Integer> signList;
    public boolean isSign(){
        return isSign;
    }
    public int getSignTimes(){
        return signTimes;
    }
    public ArrayList<Integer> getSignList(){
        return signList;
    }
}
