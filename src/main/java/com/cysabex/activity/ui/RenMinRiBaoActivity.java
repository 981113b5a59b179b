/*
 * Supplies a PaperFragment to ListActivity's list screen and reports the "key" extra as its
 * activity type.
 */
package com.cysabex.activity.ui;

import com.cysabex.activity.fragment.BaseFragment;
import com.cysabex.activity.fragment.PaperFragment;

/**
 * The left menu's e-paper (menu type "paper"): a PaperFragment over the extras it was opened
 * with (path_dir, key, type: the paper's name, tagId), titled by "name". Its articles name the
 * paper (getActivityType).
 */
public class RenMinRiBaoActivity extends ListActivity {

	@Override
	protected BaseFragment newFragment() {
		return new PaperFragment();
	}

	/**
	 * This is null when the activity was opened without a "key" extra.
	 */
	@Override
	public String getActivityType() {
		return getIntent().getStringExtra("key");
	}
}
