/*
 * Glide transformation that blurs a bitmap with a separable box blur. transform copies the pixels
 * into an array. It averages each pixel with its neighbours along the rows into a second array,
 * then along the columns back into the first. It writes the result into a pooled ARGB_8888 bitmap
 * of the source size and ignores outWidth and outHeight. equals, hashCode and the disk cache key
 * depend only on radius, so two instances with the same radius share cached results.
 */
package com.ixvatro.arms.http.imageloader.glide;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Blurs an image with a box blur of the given radius (two passes, horizontal then vertical).
 */
public class BlurTransformation extends BitmapTransformation {
    private static final String ID = "com.ixvatro.arms.http.imageloader.glide.BlurTransformation";

    private final int radius;

    public BlurTransformation(int radius) {
        // A radius of 0 or less becomes 1, so every instance blurs at least a 3-pixel window.
        this.radius = Math.max(1, radius);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        int[] pixels = new int[width * height];
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] pass = new int[pixels.length];
        // Row pass: lines of width pixels, step 1, one line per height. The source array is only
        // read, so every average uses unblurred pixels.
        blur(pixels, pass, width, height, 1, width);
        // Column pass: lines of height pixels, step width, one line per column starting 1 apart.
        // For a 3x2 image, column 1 is indices 1 and 4.
        blur(pass, pixels, height, width, width, 1);
        // The pool may return a recycled bitmap, but setPixels overwrites every pixel, so its old
        // content never shows.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Averages each pixel with its neighbours within radius along one direction: lines of length
     * count, step apart, each line starting lineStep after the previous one.
     */
    private void blur(int[] in, int[] out, int count, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < count; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, so edge pixels average fewer values. With
                // radius 2 at i = 0, k runs 0..2 and n = 3. Each pixel costs up to 2·radius+1
                // reads per pass.
                for (int k = Math.max(0, i - radius); k <= Math.min(count - 1, i + radius); k++) {
                    int p = in[base + k * step];
                    // The unsigned shift keeps alpha in 0..255. A signed shift would make alphas
                    // of 128 and above negative.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                // Integer division truncates; red values 10, 20 and 31 give 61/3 = 20. Each
                // average stays within 0..255, so the channels never overlap when recombined.
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal radii give equal hashes.
        return ID.hashCode() + radius * 1000;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The radius is part of the key, so blurred results for different radii are cached
        // separately.
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
