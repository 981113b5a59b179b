/*
 * Lazily creates one shared instance and maps each URL to its file through FileCache under the
 * "image" cache name.
 */
package com.cysabex.base;

import com.ixvatro.commonsdk.utils.FileCache;

import java.io.File;

/**
 * The older version's image files: the app's image cache file of each URL (the file
 * ImageUtils.downLoadImageUrl fills).
 */
public class ImageCache {
	private static ImageCache instance;

	public static synchronized ImageCache getInstance() {
		if (instance == null) {
			instance = new ImageCache();
		}
		return instance;
	}

	public File getFileForKey(String url) {
		return FileCache.getACachePath("image", url);
	}
}
