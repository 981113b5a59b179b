/*
 * Queues each load on a two-thread pool. The task requests the download when allowed, then decodes
 * the cache file for the url if it exists. It posts the bitmap to the callback through a
 * main-looper Handler.
 */
package com.cysabex.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.cysabex.base.ImageCache;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads an image of the older version into its cache file on a background thread (downloading it
 * when missing); the bitmap goes to the callback, if any, on the main thread.
 */
public class ImageLoader {
	/**
	 * At most two loads run at once; the rest wait in the pool's queue.
	 */
	private static final ExecutorService POOL = Executors.newFixedThreadPool(2);
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	/** onlyWifi: away from wifi only an image already cached is read. */
	public static void start(final String url, final ImageLoaderCallback callback, final boolean onlyWifi) {
		POOL.execute(new Runnable() {
			@Override
			public void run() {
				File file = ImageCache.getInstance().getFileForKey(url);
				// The download is skipped only when onlyWifi is set and wifi is off.
				if (!(onlyWifi && !DeviceParameter.isWifiConnected())) {
					ImageUtils.downLoadImageUrl(url, null);
				}
				final Bitmap bitmap = file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
				// Nothing is posted when there is no callback or no decodable file, so the
				// callback never receives null.
				if (callback != null && bitmap != null) {
					MAIN.post(new Runnable() {
						@Override
						public void run() {
							callback.handleImageLoaded(bitmap);
						}
					});
				}
			}
		});
	}
}
