package com.cysabex.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cysabex.activity.R;
import com.cysabex.activity.adapter.ForumAdapter;
import com.cysabex.activity.controller.ForumFileController;
import com.cysabex.activity.controller.ForumWebController;
import com.cysabex.entry.AskGovernment;

/**
 * Picks the official a question goes to, among those under a city or department (extra "temp",
 * its id the parent id "fid"): the cached list first, the server's when it has timed out; the
 * picked one's id and name go back to the form.
 */
public class SelectForumActivity extends MActivity {
	private ForumAdapter adapter;
	private AskGovernment temp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		temp = (AskGovernment) getIntent().getSerializableExtra("temp");
		setTitle(temp.getName());
		hideNextBtn();
		adapter = new ForumAdapter(this);
		ListView list = (ListView) findViewById(R.id.select_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AskGovernment picked = adapter.getItem(position);
				setResult(RESULT_OK, new Intent().putExtra("id", picked.getId()).putExtra("name", picked.getName()));
				finish();
			}
		});
		new ForumFileController(this).getData();
		if (SelectForumCityActivity.isOverTimeOut(getKey(), this)) {
			new ForumWebController(this).getData();
		}
	}

	public ForumAdapter getAdapter() {
		return adapter;
	}

	public AskGovernment getTemp() {
		return temp;
	}

	public String getFid() {
		return temp.getId();
	}

	public String getKey() {
		return "forum_" + getFid();
	}

	public String getpDir() {
		return "Forum_" + getFid();
	}

	@Override
	protected View getCenterView() {
		return inflater.inflate(R.layout.select_list_layout, null);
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
