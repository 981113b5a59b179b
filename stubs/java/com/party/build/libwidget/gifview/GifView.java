package com.party.build.libwidget.gifview;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Stand-in for the GIF view library: shows the GIF's first frame, decoded by BitmapFactory; the
 * animation calls keep their state only.
 */
public class GifView extends ImageView {
	private GifImageType type = GifImageType.COVER;
	private boolean loop;
	private boolean paused;

	public GifView(Context context) {
		super(context);
	}

	public void setGifImageType(GifImageType type) {
		this.type = type;
	}

	public void setLoopAnimation() {
		loop = true;
	}

	public void setGifImage(byte[] gif) {
		setImageBitmap(BitmapFactory.decodeByteArray(gif, 0, gif.length));
	}

	public void pauseGifAnimation() {
		paused = true;
	}

	public void destroy() {
		setImageDrawable(null);
	}
}
