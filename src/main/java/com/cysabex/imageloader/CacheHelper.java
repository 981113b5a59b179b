package com.cysabex.imageloader;

import com.ixvatro.commonsdk.utils.StringUtils;

/**
 * Title:CacheHelper.java
 * 
 */

public class CacheHelper {
	/**
	 * Get the 'MD5' of url.
	 * 
	 * @param url
	 * @return
	 */
	public static String getFileNameFromUrl(String url) {
		// Image URLs map to cache file names through this MD5 string, so the same URL always maps
		// to the same file.
		return StringUtils.getMD5Str(url);
	}

}
