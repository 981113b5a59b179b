/*
 * Shows the cities through ForumCityAct, first from the saved file and then from the server when
 * isOverTimeOut finds the saved copy stale. A tapped row's city goes back as the extras "id" and
 * "name" with RESULT_OK, and the screen closes.
 */
package com.cysabex.activity.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cysabex.activity.R;
import com.cysabex.activity.act.ForumCityAct;
import com.cysabex.activity.controller.ForumCityFileController;
import com.cysabex.activity.controller.ForumCityWebController;
import com.cysabex.entry.AskGovernment;
import com.ixvatro.arms.utils.PreferenceUtils;

import java.util.Comparator;

/**
 * Picks a city whose officials a question can go to, listed by the first letter of the names with
 * the hot cities ("热") first; the picked city's id and name go back to the screen that asked.
 */
public class SelectForumCityActivity extends MActivity {
	/** How long a list fetched from the server is shown from the cache before it is asked again. */
	static final long TIME_OUT = 30 * 60 * 1000L;

	/** Hot cities first, then by the first letter of the name. */
	public static final Comparator<AskGovernment> comparator = new Comparator<AskGovernment>() {
		@Override
		public int compare(AskGovernment a, AskGovernment b) {
			// When both cities are hot or both are not, the letter compare decides. A hot city
			// sorts before "A", and two hot cities compare by their uppercased first-char strings.
			boolean hotA = a.getFirstChar().startsWith("热");
			boolean hotB = b.getFirstChar().startsWith("热");
			if (hotA != hotB) {
				return hotA ? -1 : 1;
			}
			return a.getFirstChar().toUpperCase().compareTo(b.getFirstChar().toUpperCase());
		}
	};

	private ForumCityAct act;

	/** Whether the list saved under key was fetched from the server longer ago than TIME_OUT (or never). */
	public static boolean isOverTimeOut(String key, Context context) {
		// A key that was never written reads as 0, so the difference is the whole current time and
		// the check is true: the first visit always asks the server. TIME_OUT is 1,800,000 ms,
		// which is 30 minutes.
		long saved = PreferenceUtils.getLongPreference(key, 0, context);
		return System.currentTimeMillis() - saved > TIME_OUT;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.ask_choose_official);
		hideNextBtn();
		act = new ForumCityAct(this);
		act.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AskGovernment city = (AskGovernment) act.getAdapter().getItem(position);
				setResult(RESULT_OK, new Intent().putExtra("id", city.getId()).putExtra("name", city.getName()));
				finish();
			}
		});
		// The saved list is always requested. The server is asked only when the saved list is
		// missing or over 30 minutes old.
		new ForumCityFileController(act).getData();
		if (isOverTimeOut(act.getKey(), this)) {
			new ForumCityWebController(act).getData();
		}
	}

	@Override
	protected View getCenterView() {
		return inflater.inflate(R.layout.select_forum_city_layout, null);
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
