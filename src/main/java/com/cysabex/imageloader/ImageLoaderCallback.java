/*
 * Declares two hooks that receive a loaded Bitmap.
 */
package com.cysabex.imageloader;

import android.graphics.Bitmap;

public interface ImageLoaderCallback {

	boolean handleImageLoaded(Bitmap bitmap);

	void sendLoadedMessage(Bitmap bitmap);
}
