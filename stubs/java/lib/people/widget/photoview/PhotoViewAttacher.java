package lib.people.widget.photoview;

import android.view.View;
import android.widget.ImageView;

/** Stand-in for the photo view's attacher: hands a tap on the view to its listener. */
public class PhotoViewAttacher {
	public interface OnViewTapListener {
		void onViewTap(View view, float x, float y);
	}

	private final ImageView view;

	public PhotoViewAttacher(ImageView view) {
		this.view = view;
	}

	public void setOnViewTapListener(final OnViewTapListener listener) {
		view.setOnClickListener(listener == null ? null : new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onViewTap(v, v.getWidth() / 2f, v.getHeight() / 2f);
			}
		});
	}
}
