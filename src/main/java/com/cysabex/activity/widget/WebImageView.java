/*
 * Shows one image from an http(s) URL or a local file path by switching between a placeholder
 * child at index 0 and an image child at index 1. The constructor or load() stores the URL and
 * picks a GifView when the URL path ends in .gif, or a zoomable PhotoView otherwise. loadImage()
 * runs an ImageLoadTask that downloads into the ImageCache file and reads it back as raw bytes or
 * a decoded bitmap. On the UI thread the task then sets the result and flips to child 1. The task
 * holds the view only weakly, so if the view has been collected it returns null and nothing is
 * shown. releaseResource() cancels the task, tears down both image views and returns to the
 * placeholder.
 */
package com.cysabex.activity.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.party.build.libwidget.gifview.GifImageType;
import com.party.build.libwidget.gifview.GifView;
import com.cysabex.base.ImageCache;
import com.cysabex.manager.SettingManager;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.cysabex.utils.CompatUtils;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.utils.FileUtils;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Locale;

import lib.people.widget.photoview.PhotoView;
import lib.people.widget.photoview.PhotoViewAttacher;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class WebImageView extends ViewSwitcher implements PhotoViewAttacher.OnViewTapListener {

	/**
	 * URL stored by the constructor or load(); loadImage() downloads it and getImageUrl() returns
	 * it.
	 */
	private String									imageUrl;
	/**
	 * The only task that may still deliver a result; it is cancelled and replaced whenever a new
	 * load starts, and cleared by releaseResource().
	 */
	private ImageLoadTask							loadImageTask;
	private WebImageViewTouchListener				webImageViewTouchListener;
	private Context									mContext;

	PhotoView										photoView			= null;
	GifView											gifView				= null;

	/**
	 * Set from the URL path and never cleared here; it decides which child addImageView builds and
	 * whether ImageLoadTask returns byte[] or Bitmap.
	 */
	boolean											isGIF				= false;

	/**
	 * Adds no children, so nothing can be displayed until load() is called.
	 */
	public WebImageView(Context context) {
		super(context);

	}

	public WebImageView(Context context,
	WebImageViewTouchListener webImageViewTouchListener) {
		super(context);

		this.webImageViewTouchListener = webImageViewTouchListener;

		this.mContext = context;
		addLoadingView(mContext);
		addImageView(mContext);
	}

	public WebImageView(Context context, String imageUrl,
	WebImageViewTouchListener webImageViewTouchListener) {
		super(context);

		// An empty URL leaves the view with no children and no listener.
		if (TextUtils.isEmpty(imageUrl)) {
			return;
		}
		this.webImageViewTouchListener = webImageViewTouchListener;

		this.mContext = context;
		this.imageUrl = imageUrl;

		// A URL whose path ends with the ".gif" extension is routed to GifView and returns raw
		// bytes.
		if (isGifUrl(imageUrl)) {
			isGIF = true;
		}

		addLoadingView(mContext);
		addImageView(mContext);
	}

	/**
	 * Repeats the three-argument constructor's setup on an existing view; children are added by
	 * index, so the placeholder goes to 0 and the image view to 1.
	 */
	public void load(Context context, String imageUrl,
	WebImageViewTouchListener webImageViewTouchListener) {
		if (TextUtils.isEmpty(imageUrl)) {
			return;
		}
		this.webImageViewTouchListener = webImageViewTouchListener;

		this.mContext = context;
		this.imageUrl = imageUrl;

		if (isGifUrl(imageUrl)) {
			isGIF = true;
		}

		addLoadingView(mContext);
		addImageView(mContext);
	}

	/**
	 * Builds the full-size placeholder shown at index 0 while a download runs.
	 */
	private void addLoadingView(Context context) {
		FrameLayout layout = new FrameLayout(context);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.MATCH_PARENT,
			FrameLayout.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(params);
		FrameLayout.LayoutParams progressBarLayoutParams = new FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.WRAP_CONTENT,
			FrameLayout.LayoutParams.WRAP_CONTENT);
		progressBarLayoutParams.gravity = Gravity.CENTER;
		addView(layout, 0);

	}

	/**
	 * Index 1 is the child that onPostExecute fills and displays; taps on the PhotoView reach the
	 * listener through onViewTap.
	 */
	private void addImageView(Context context) {
		if (isGIF) {
			gifView = new GifView(context);
			gifView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			gifView.setGifImageType(GifImageType.COVER);
			gifView.setLoopAnimation();
			addView(gifView, 1);
		} else {
			photoView = new PhotoView(context);
			photoView.setOnViewTapListener(this);
			addView(photoView, 1);
		}
	}

	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * Only the path is tested, so a path ending in "/a.GIF" followed by a query still counts,
	 * while ".gif" that appears only inside the query does not.
	 */
	private static boolean isGifUrl(String url) {
		String path = Uri.parse(url).getPath();
		return path != null && path.toLowerCase(Locale.US).endsWith(".gif");
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		if (webImageViewTouchListener != null) {
			webImageViewTouchListener.onSingleTap(view, x, y);
		}
	}

	/**
	 * Cancels the task with interruption, stops and destroys the GIF, drops the bitmap and shows
	 * the placeholder. A later loadImage() still downloads, but a bitmap result has no PhotoView
	 * to go into, while a GIF result makes onPostExecute build a new GifView.
	 */
	public void releaseResource() {
		if (loadImageTask != null) {
			loadImageTask.cancel(true);
			loadImageTask = null;
		}
		if (gifView != null) {
			gifView.pauseGifAnimation();
			gifView.destroy();
			gifView = null;
		}

		if (photoView != null) {
			photoView.setImageBitmap(null);

			photoView = null;
		}

		webImageViewTouchListener = null;
		setDisplayedChild(0);
	}

	public interface WebImageViewTouchListener {
		public void onSingleTap(View v, float x, float y);
	}

	/**
	 * Does nothing if either image view already holds a drawable. Otherwise it cancels any earlier
	 * task and starts a new one, unless the Wi-Fi-only setting is on and Wi-Fi is not connected;
	 * in that case no task runs and the placeholder stays.
	 */
	public void loadImage() {
		if ((gifView != null && gifView.getDrawable() != null)
		|| (photoView != null && photoView.getDrawable() != null)) {

		} else {
			if (loadImageTask != null) {
				loadImageTask.cancel(true);
				loadImageTask = null;
			}

			boolean isWifi = SettingManager.getWifiDownloadImage(mContext);
			if (isWifi) {
				if (DeviceParameter.isWifiConnected()) {
					loadImageTask = new ImageLoadTask(this, imageUrl, mContext);
					CompatUtils.executeAsyncTask(loadImageTask);
				}
			} else {
				loadImageTask = new ImageLoadTask(this, imageUrl, mContext);
				CompatUtils.executeAsyncTask(loadImageTask);
			}

		}

	}
	
	/**
	 * Same as loadImage() but downloads the given URL; isGIF and getImageUrl() still come from the
	 * URL stored earlier, so they decide the format even if this URL differs.
	 */
	public void loadImage(String imageUrl) {
		if ((gifView != null && gifView.getDrawable() != null)
		|| (photoView != null && photoView.getDrawable() != null)) {

		} else {
			if (loadImageTask != null) {
				loadImageTask.cancel(true);
				loadImageTask = null;
			}

			boolean isWifi = SettingManager.getWifiDownloadImage(mContext);
			if (isWifi) {
				if (DeviceParameter.isWifiConnected()) {
					loadImageTask = new ImageLoadTask(this, imageUrl, mContext);
					CompatUtils.executeAsyncTask(loadImageTask);
				}
			} else {
				loadImageTask = new ImageLoadTask(this, imageUrl, mContext);
				CompatUtils.executeAsyncTask(loadImageTask);
			}

		}

	}

	/**
	 * The result is a byte[] for GIF views and a decoded Bitmap otherwise, or null when the
	 * download fails or the view is gone.
	 */
	static class ImageLoadTask extends AsyncTask<Void, Integer, Object> {
		/**
		 * Held weakly so a running download does not keep a detached view alive.
		 */
		private WeakReference<WebImageView>	xgWebImageViewWeakReference;
		private String						imageUrl;
		private Context						context;

		public ImageLoadTask(WebImageView xgWebImageView, String imageUrl,
		Context context) {
			this.xgWebImageViewWeakReference = new WeakReference<WebImageView>(
				xgWebImageView);
			this.imageUrl = imageUrl;
			this.context = context;
		}

		@Override
		protected void onPreExecute() {
			WebImageView xgWebImageView = xgWebImageViewWeakReference.get();
			if (xgWebImageView != null) {
				xgWebImageView.setDisplayedChild(0);
			}
		}

		/**
		 * Runs on the UI thread. GIF bytes go to gifView, and a new GifView replaces photoView at
		 * index 1 if none exists. Bitmaps are shrunk with compressBmpFromBmp before they are set.
		 */
		@Override
		protected void onPostExecute(Object bitmap) {
			WebImageView xgWebImageView = xgWebImageViewWeakReference.get();
			if (null != xgWebImageView && null != bitmap) {
				// GIF results are raw bytes, only decoded bitmaps get compressed
				Bitmap smallBitmap = xgWebImageView.isGIF ? null : compressBmpFromBmp((Bitmap) bitmap);
				publishProgress(99);
				if (xgWebImageView.isGIF) {
					byte[] gifBitmap = (byte[]) bitmap;

					if (gifBitmap != null && gifBitmap.length != 0) {

						if (xgWebImageView.gifView == null) {
							if (xgWebImageView.photoView != null) {
								xgWebImageView.removeView(xgWebImageView.photoView);
							}
							xgWebImageView.gifView = new GifView(xgWebImageView.getContext());
							xgWebImageView.gifView.setGifImageType(GifImageType.COVER);
							xgWebImageView.gifView.setScaleType(ImageView.ScaleType.FIT_CENTER);
							xgWebImageView.gifView.setLoopAnimation();
							xgWebImageView.addView(xgWebImageView.gifView, 1);
						}
						xgWebImageView.gifView.setGifImage(gifBitmap);

					}
				} else {
					if (xgWebImageView.photoView != null) {
						xgWebImageView.photoView.setImageBitmap(smallBitmap);
					}
				}
				// Runs even when an empty GIF array left gifView unchanged.
				xgWebImageView.setDisplayedChild(1);
			}

		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected Object doInBackground(Void... params) {
			Object result = null;
			publishProgress(0);
			File file = null;
			String downloadUrl = imageUrl;
			boolean downloadSucessful = false;
			// The cache file is keyed by the URL, so a non-empty file from an earlier run lets
			// download() skip the network.
			file = ImageCache.getInstance().getFileForKey(downloadUrl);
			if (CheckUtils.isNoEmptyStr(downloadUrl)
			&& (downloadUrl.startsWith("http://") || downloadUrl.startsWith("https://"))) {
				downloadSucessful = download(downloadUrl, file);
				if (!downloadSucessful) {// retry once
					// A failed attempt deleted its file, so the retry writes into an empty file
					// for the same key.
					file = ImageCache.getInstance().getFileForKey(downloadUrl);
					downloadSucessful = download(downloadUrl, file);
				}
			} else {
				file = new File(downloadUrl);
				downloadSucessful = true;
			}

			// If the view was collected during the download, nothing is decoded and null is
			// returned.
			WebImageView xgWebImageView = xgWebImageViewWeakReference.get();
			if (downloadSucessful && xgWebImageView != null) {
				publishProgress(97);
				if (xgWebImageView.isGIF) {
					result = FileUtils.readFile(file);
				} else {
					result = ImageUtils.readImageFromFile(file);
				}
			}

			return result;
		}

		/**
		 * Returns true only when the file already has bytes or a 200 response was fully copied
		 * into it. Cancellation, other status codes, exceptions and OutOfMemoryError all return
		 * false, and the finally block then deletes the file.
		 */
		public boolean download(String urlString, File file) {
			boolean result = false;
			int progress = 0;
			InputStream in = null;
			FileOutputStream out = null;
			HttpGet httpGet = null;
			publishProgress(progress);
			// A non-empty cache file is taken as a finished download. A cancelled or failed read
			// deletes its partial file, so only complete downloads are kept.
			if (file.exists() && file.length() > 0) {
				result = true;
			} else {
				try {
					httpGet = new HttpGet(urlString);
					// 设置超时时间
					HttpParams httpParams = new BasicHttpParams();
					// 10 seconds to connect and 20 seconds between reads.
					HttpConnectionParams.setConnectionTimeout(httpParams,
						10000);
					HttpConnectionParams.setSoTimeout(httpParams,
						20000);
					DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);

					progress += 5;
					publishProgress(progress);
					if (isCancelled()) {
						return result;
					}
					BasicHttpResponse httpResponse = (BasicHttpResponse) httpClient.execute(httpGet);
					HttpEntity httpEntity = httpResponse.getEntity();
					int responseCode = httpResponse.getStatusLine().getStatusCode();
					progress += 10;
					publishProgress(progress);
					if (responseCode == 200) {
						long length = 0;
						in = httpEntity.getContent();
						out = new FileOutputStream(file);
						progress += 5;
						// length is never set from the entity, so num stays 1 and step is the
						// whole remainder. Progress is 20 here and remainProgress is 70, so the
						// first chunk publishes 90 and later chunks go past 90 and publish
						// nothing.
						int remainProgress = 90 - progress;
						int num = 1;
						if (length != 0) {
							num = (int) Math.ceil(length / 4096.0F);
						}
						byte[] buffer = new byte[4096];
						int count = -1;
						int step = remainProgress / num;
						while ((count = in.read(buffer)) != -1) {
							out.write(buffer, 0, count);
							progress += step;
							if (progress <= 90) {
								publishProgress(progress);
							}
							if (isCancelled()) {
								return false;
							}
						}
						out.flush();
						result = true;
					} else {
						result = false;
					}

				} catch (Exception e) {
					result = false;
				} catch (OutOfMemoryError e) {
					result = false;
				} finally {
					try {
						if (out != null) {
							out.close();
						}
						if (in != null) {
							in.close();
						}
						if (httpGet != null) {
							// abort() ends the request so this single-use client's connection is
							// not left open.
							httpGet.abort();
						}
					} catch (Exception e) {

					}
					if (!result) {
						file.delete();
					}
				}
			}
			return result;
		}

		/**
		 * Checks the PNG signature at bytes 1-3, the GIF signature at bytes 0-2 and the JFIF
		 * marker at bytes 6-9. The array needs at least 4 bytes, and 10 unless it matches the PNG
		 * or GIF check first.
		 */
		public boolean isGifFile(byte[] b) { // 判断是否为gif
			if (b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
				return false; // png格式
			} else if (b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
				return true;
			} else if (b[6] == 'J' && b[7] == 'F' && b[8] == 'I' && b[9] == 'F') {
				return false;
			}
			return false;
		}
	}

	/**
	 * Aims for a JPEG of at most 262144 bytes at quality 85. The first pass scales each side by
	 * sqrt(262144 / size): a 1048576-byte JPEG gives 0.5, and a 65536-byte one gives 2, which
	 * enlarges it. Each loop pass then shrinks both sides by 10% until the JPEG fits. Only the
	 * scaled Bitmap is returned.
	 */
	private static Bitmap compressBmpFromBmp(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 85, baos);
		float scale = (float) Math.sqrt(262144.0F
		/ baos.toByteArray().length);
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		Bitmap rBitmap = Bitmap.createBitmap(image, 0, 0, image.getWidth(),
			image.getHeight(), matrix, true);
		baos.reset();
		rBitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);
		while (baos.toByteArray().length > 262144) {
			matrix.setScale(0.9f, 0.9f);
			rBitmap = Bitmap.createBitmap(rBitmap, 0, 0, rBitmap.getWidth(),
				rBitmap.getHeight(), matrix, true);
			baos.reset();
			rBitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);
		}

		return rBitmap;
	}

}
