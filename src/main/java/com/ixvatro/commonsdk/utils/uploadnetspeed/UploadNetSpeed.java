/*
 * Turns the change in transmitted kilobytes between two calls into a rate string, keeping the
 * previous total and timestamp as instance state.
 */
package com.ixvatro.commonsdk.utils.uploadnetspeed;

import android.net.TrafficStats;

import java.text.DecimalFormat;

public class UploadNetSpeed {

    private long lastTotalRxBytes = 0;
    private long lastTimeStamp = 0;
    private DecimalFormat showFloatFormat = new DecimalFormat("0.0");

    public String getNetSpeed(int uid) {
        long total_Tx = getTotalTxBytes(uid);
        long nowTimeStamp = System.currentTimeMillis();
        // Example: 5000 KB, then 7048 KB one second later, gives 2048 KB/s, shown as 2.0MB/s,
        // while 500 is shown as 500KB/s. The first call measures against a zero timestamp, so its
        // result is close to zero.
        long speed = ((total_Tx - lastTotalRxBytes) * 1000 / (nowTimeStamp - lastTimeStamp));
        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = total_Tx;
        return speed >= 1024 ? showFloatFormat.format(speed / 1024.0) + "MB/s" : (int) speed + "KB/s";
    }

    public long getTotalTxBytes(int uid) {
        // A result of -1 for the uid gives 0; otherwise the device-wide transmitted total is
        // returned in kilobytes.
        return TrafficStats.getUidTxBytes(uid) == -1 ? 0 : (TrafficStats.getTotalTxBytes() / 1024);
    }
}
