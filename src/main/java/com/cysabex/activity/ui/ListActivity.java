/*
 * Hosts one list fragment in a frame under the MActivity title bar. The first onStart adds the
 * fragment with the activity's extras and starts its first load.
 */
package com.cysabex.activity.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.cysabex.activity.R;
import com.cysabex.activity.fragment.BaseFragment;
import com.cysabex.activity.fragment.NewsFragment;

/**
 * A news list under the title bar: a NewsFragment over the extras it was opened with (tagId, key,
 * path_dir, menu_type, news_id), titled by "name".
 */
public class ListActivity extends MActivity {

	@Override
	protected View getCenterView() {
		FrameLayout container = new FrameLayout(this);
		// The id lets the fragment manager place the fragment in this frame and find it again.
		container.setId(R.id.list_content);
		return container;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs each time the screen returns, and after recreation the fragment is
		// restored; the check keeps a second fragment from being added.
		if (getSupportFragmentManager().findFragmentById(R.id.list_content) == null) {
			hideNextBtn();
			String name = getIntent().getStringExtra("name");
			if (name != null) {
				setTitle(name);
			}
			BaseFragment fragment = newFragment();
			fragment.setArguments(getIntent().getExtras());
			// commitNow attaches the fragment at once, so refreshData runs on an attached
			// fragment.
			getSupportFragmentManager().beginTransaction().add(R.id.list_content, fragment).commitNow();
			if (fragment instanceof NewsFragment) {
				((NewsFragment) fragment).refreshData();
			}
		}
	}

	/** The page shown: a news list. */
	protected BaseFragment newFragment() {
		// A subclass can return another list fragment; only a NewsFragment gets the first
		// refreshData call.
		return new NewsFragment();
	}

	@Override
	protected View getBottomView() {
		return null;
	}

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void next() {
	}
}
