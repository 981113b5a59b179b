/*
 * Single helper that reports the largest bitmap side this device can draw.
 */
package com.ixvatro.commonsdk.imgaEngine.Strategy;

import android.graphics.Canvas;

/**
 * Bitmap limits of this device.
 */
public class BitmapUtils {
    /**
     * Hardware-accelerated views draw no bitmap side larger than this, whatever a software canvas
     * allows.
     */
    private static final int HARDWARE_MAX_SIZE = 4096;

    private BitmapUtils() {
    }

    /**
     * The largest width or height, in pixels, that a bitmap may have to be drawn.
     */
    public static int getBitmapMaxSize() {
        // Takes the smaller of the software canvas limit and the fixed hardware cap, so the result
        // never exceeds 4096 even where the canvas allows more.
        return Math.min(new Canvas().getMaximumBitmapWidth(), HARDWARE_MAX_SIZE);
    }
}
