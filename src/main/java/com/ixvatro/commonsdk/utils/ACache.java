/*
 * Returns FileCache's app cache directory as a File, without creating or checking it.
 */
package com.ixvatro.commonsdk.utils;

import java.io.File;

/**
 * The app's cache root, as FileCache keeps it.
 */
public class ACache {

    private ACache() {
    }

    public static File getRootCacheDir() {
        return new File(FileCache.getAppCacheDirectory());
    }
}
