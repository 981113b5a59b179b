/*
 * Wires each settings row to one click handler, which dispatches on the view id. The font-size
 * label is filled from SettingManager at start and is replaced by the label FontSizeActivity sends
 * back. The update check goes through the one CheckUpdateController made in onCreate, and the wifi
 * image switch changes the saved preference and its icon together.
 */
package com.cysabex.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cysabex.activity.R;
import com.cysabex.activity.act.SettingAct;
import com.cysabex.activity.controller.CheckUpdateController;
import com.cysabex.manager.SettingManager;
import com.ixvatro.commonsdk.utils.FileCache;
import com.ixvatro.commonsdk.utils.FileUtils;

/**
 * Settings: font size (FontSizeActivity), images over wifi only, clearing the cache, feedback,
 * the update check and about.
 */
public class SettingActivity extends MActivity implements View.OnClickListener {

	private static final int REQUEST_FONT_SIZE = 1;
	/** The labels of font sizes 0, 1 and 2, as FontSizeActivity reports them. */
	private static final String[] FONT_SIZES = {"大", "中", "小"};

	private SettingAct act;
	private CheckUpdateController updateController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.text_setting);
		hideNextBtn();
		act = new SettingAct(this);
		int size = SettingManager.getFontSize(this);
		// A stored size outside 0..2 shows an empty label instead of indexing past the array.
		act.getmFontSizeTv().setText(size >= 0 && size < FONT_SIZES.length ? FONT_SIZES[size] : "");
		for (View row : new View[]{act.getmFontSizeBtn(), act.getmClearCacheBtn(), act.getmFeedbackBtn(),
				act.getmUpdateBtn(), act.getmAboutBtn(), act.getmSwitchWifiImg()}) {
			row.setOnClickListener(this);
		}
		updateController = new CheckUpdateController(this, null);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.contentSize) {
			startActivityForResult(new Intent(this, FontSizeActivity.class), REQUEST_FONT_SIZE);
		} else if (id == R.id.clearCache) {
			// Deletes the app cache directory, then reads the size again so the label shows what
			// is left.
			FileUtils.delFile(FileCache.getAppCacheDirectory());
			act.getmCacheSize().setText(FileUtils.getAutoCacheSize());
		} else if (id == R.id.feedback) {
			startActivity(new Intent(this, FeedbackActivity.class));
		} else if (id == R.id.update) {
			updateController.getData("unauto");
		} else if (id == R.id.about) {
			startActivity(new Intent(this, AboutActivity.class));
		} else if (id == R.id.switchWifiImg) {
			// Reads the saved flag, stores its opposite and shows the matching on or off icon, so
			// after a tap the icon always follows the saved value.
			boolean wifiImg = !SettingManager.getWifiDownloadImage(this);
			SettingManager.setWifiDownloadImage(wifiImg, this);
			act.getmSwitchWifiImg().setImageResource(wifiImg ? R.drawable.on : R.drawable.off);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK reply to the font-size request that carries a "size" string changes the
		// label; cancelling leaves the old label.
		if (requestCode == REQUEST_FONT_SIZE && resultCode == RESULT_OK && data != null
				&& data.getStringExtra("size") != null) {
			act.getmFontSizeTv().setText(data.getStringExtra("size"));
		}
	}

	@Override
	protected View getCenterView() {
		return inflater.inflate(R.layout.setting_layout, null);
	}

	@Override
	protected View getBottomView() {
		return null;
	}

	@Override
	protected void back() {
		finish();
		overridePendingTransition(R.anim.unhold, R.anim.unfade);
	}

	@Override
	protected void next() {
	}
}
