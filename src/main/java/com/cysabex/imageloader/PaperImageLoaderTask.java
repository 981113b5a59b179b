/*
 * Loads one image for a news item on a background thread, from the sized cache or disk first and
 * from the network only when allowed. On a hit or a successful download, it rewrites that news
 * item's stored detail JSON so the image URL points at the local file. Both paths do the
 * read-replace-save under the same class-wide lock. run drops its cache reference when it
 * finishes.
 */
package com.cysabex.imageloader;

import android.graphics.Bitmap;
import android.os.Process;

import com.cysabex.base.ImageCache;
import com.cysabex.manager.NewsDetailManager;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;

import java.io.File;

/**
 * Title:PaperImageLoaderTask.java
 * 
 */

public class PaperImageLoaderTask implements Runnable {

	public String imgUrl;
	private boolean cacheOnly;
	private ImageCache imageCache;
	/**
	 * If either dimension is -1, the image is read from disk unscaled instead of through the sized
	 * cache lookup.
	 */
	public int imageWidth = -1;
	public int imageHeight = -1;
	public String newsId;
	
	public PaperImageLoaderTask(String imageUrl, String newsIdString, boolean cacheOnly, int width, int height) {
		this.imgUrl = imageUrl;
		this.cacheOnly = cacheOnly;
		this.imageWidth = width;
		this.imageHeight = height;
		imageCache = ImageCache.getInstance();
		newsId = newsIdString;
	}

	@Override
	public void run() {
		
		// Background priority lets cache reads and file work yield to the UI thread.
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

		Bitmap bmp = null;
		//图片等比缩放
		if(imageWidth!=-1 && imageHeight != -1){
			bmp = imageCache.getBitmapFromCache(imgUrl, imageWidth, imageHeight);
		}else{
			bmp = imageCache.getBitmapFromDisk(imgUrl);
		}

		//缓存存在
		if (bmp != null) {
			File aimFile = imageCache.getFileForKey(imgUrl);
			if(aimFile.exists()){
				// Escapes slashes to match the URL as written in JSON with \/ escapes, so a/b.jpg
				// becomes a\/b.jpg and can be swapped inside the stored text.
				String imgString = imgUrl.replace("/", "\\/");
				String filePath = aimFile.getPath().replace("/", "\\/");
				// This lock is shared by all tasks, so two tasks for the same newsId cannot
				// read and write the stored JSON at the same time.
				synchronized (PaperImageLoaderTask.class) {
					//本地json
					String json = NewsDetailManager.getInstance().getNewsDetailJsonByFile(newsId);
					if(CheckUtils.isNoEmptyStr(json)){
						String jsonStr = json.replace(imgString, filePath);
							NewsDetailManager.getInstance().saveNewsDetailJson(jsonStr, newsId);
					}
				}
			}
		}
		
		// Downloads only on a miss, when cacheOnly is false and a connection is reported.
		if (bmp == null && !cacheOnly && DeviceParameter.isNetworkConnected()) {
			downloadBitmapFromNet(imgUrl);
		}
		imageCache = null;
	}

	/**
	 * Load image from net and scale it.
	 * 
	 * @param imgUrl
	 * @return
	 */
	public Bitmap downloadBitmapFromNet(String imgUrl) {
		try {
			File aimfile = imageCache.getFileForKey(imgUrl);
			String path =aimfile.getPath();
			boolean isSuccess = ImageManager.download(imgUrl, aimfile);
			if (isSuccess) {
				String imgString = imgUrl.replace("/", "\\/");
				String filePath = path.replace("/", "\\/");
				synchronized (PaperImageLoaderTask.class) {
					String json = NewsDetailManager.getInstance().getNewsDetailJsonByFile(newsId);
					if(CheckUtils.isNoEmptyStr(json)){
						String newsJson = json.replace(imgString, filePath);
							NewsDetailManager.getInstance().saveNewsDetailJson(newsJson, newsId);
					}
				}
				if (imageWidth != -1 && imageHeight != -1) {
					// Decodes downsampled toward the requested size; any exception above returns
					// null.
					return ImageUtils.decodeSampledBitmapFromFile(path, imageWidth, imageHeight);
				}else{
					return ImageUtils.readImageFromFile(aimfile);
				}
			}
		} catch (Exception e) {
		}
		return null;
	}

}
