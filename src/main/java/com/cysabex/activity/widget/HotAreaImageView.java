/*
 * Shows an e-paper page bitmap stretched to fill the view and turns a finger lift into an article
 * id. setPdfImage keeps the page's areas and starts the ImageLoader fetch. The load callback
 * records the bitmap's real width, sets the bitmap and hides the loading indicator through the
 * callback. onTouchEvent scales the touch from view pixels to image pixels by that width and asks
 * areaAt for the first outline that holds it.
 */
package com.cysabex.activity.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.cysabex.entry.Area;
import com.cysabex.entry.PaperImage;
import com.cysabex.imageloader.ImageLoader;
import com.cysabex.imageloader.ImageLoaderCallback;

import java.util.List;

/**
 * An e-paper page: its image, and its hot areas (each an article's outline, "x,y,x,y,..." in the
 * image's pixels); a tap inside one hands the article's id on.
 */
public class HotAreaImageView extends ImageView {

	public interface CallBackAction {
		void doAction(String newsId);

		void setLoadingVisiable(int visiable);
	}

	private CallBackAction callBack;
	private List<Area> areas;
	/** The page image's width in pixels; the areas scale from it to the view's width. */
	private int imageWidth;

	public HotAreaImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_XY);
	}

	public void setCallBack(CallBackAction callBack) {
		this.callBack = callBack;
	}

	public void setPdfImage(PaperImage image, String newsId, int width) {
		areas = image.getAreas();
		imageWidth = width;
		if (callBack != null) {
			callBack.setLoadingVisiable(View.VISIBLE);
		}
		ImageLoader.start(image.getImg(), new ImageLoaderCallback() {
			@Override
			public boolean handleImageLoaded(Bitmap bitmap) {
				imageWidth = bitmap.getWidth();
				setImageBitmap(bitmap);
				if (callBack != null) {
					callBack.setLoadingVisiable(View.GONE);
				}
				return true;
			}

			@Override
			public void sendLoadedMessage(Bitmap bitmap) {
				handleImageLoaded(bitmap);
			}
		}, false);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && callBack != null && areas != null) {
			// Example: a 1080-pixel image in a 540-pixel view gives scale 2, so a lift at (100,
			// 50) is tested at (200, 100); y uses the same factor. Before layout, or while no
			// width is known, the scale is 1.
			float scale = getWidth() > 0 && imageWidth > 0 ? (float) imageWidth / getWidth() : 1f;
			String newsId = areaAt(event.getX() * scale, event.getY() * scale);
			if (newsId != null) {
				callBack.doAction(newsId);
			}
		}
		// Returning true claims every gesture from ACTION_DOWN on, which is what lets ACTION_UP
		// reach this view.
		return true;
	}

	/** The article whose outline holds the point (image pixels), or null. */
	private String areaAt(float x, float y) {
		for (Area area : areas) {
			String[] values = area.getPoints().split(",");
			// Fewer than six numbers means fewer than three points, so there is no outline. The
			// loop bound ignores an odd last number, and a non-numeric one throws
			// NumberFormatException out of the touch handler.
			if (values.length < 6) {
				continue;
			}
			Path path = new Path();
			for (int i = 0; i + 1 < values.length; i += 2) {
				float px = Float.parseFloat(values[i].trim());
				float py = Float.parseFloat(values[i + 1].trim());
				if (i == 0) {
					path.moveTo(px, py);
				} else {
					path.lineTo(px, py);
				}
			}
			path.close();
			RectF bounds = new RectF();
			path.computeBounds(bounds, true);
			Region region = new Region();
			region.setPath(path, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
			if (region.contains((int) x, (int) y)) {
				return area.getNewsid();
			}
		}
		return null;
	}
}
