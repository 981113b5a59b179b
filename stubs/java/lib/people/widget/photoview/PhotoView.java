package lib.people.widget.photoview;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the zoomable photo view: an ImageView whose tap goes to the attacher's listener.
 */
public class PhotoView extends ImageView {
	private final PhotoViewAttacher attacher = new PhotoViewAttacher(this);

	public PhotoView(Context context) {
		super(context);
	}

	public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
		attacher.setOnViewTapListener(listener);
	}
}
