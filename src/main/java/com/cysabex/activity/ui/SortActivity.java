package com.cysabex.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cysabex.activity.R;
import com.cysabex.activity.adapter.SortListAdapter;
import com.cysabex.activity.controller.DomainsFileController;
import com.cysabex.activity.controller.DomainsWebController;
import com.cysabex.entry.AskDomains;

/**
 * Picks a question's topic (type "domains") or type ("types"): the cached list first, the
 * server's when the cache has timed out; the picked one's id and name go back.
 */
public class SortActivity extends MActivity {
	private SortListAdapter adapter;
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = getIntent().getStringExtra("type");
		setTitle("types".equals(type) ? R.string.ask_choose_type : R.string.ask_choose_domain);
		hideNextBtn();
		adapter = new SortListAdapter(this);
		ListView list = (ListView) findViewById(R.id.select_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AskDomains picked = adapter.getItem(position);
				setResult(RESULT_OK, new Intent().putExtra("id", picked.getId()).putExtra("name", picked.getName()));
				finish();
			}
		});
		new DomainsFileController(this).getData();
		if (SelectForumCityActivity.isOverTimeOut(getKey(), this)) {
			new DomainsWebController(this).getData();
		}
	}

	public SortListAdapter getAdapter() {
		return adapter;
	}

	public String getType() {
		return type;
	}

	public String getKey() {
		return "ask_" + type;
	}

	public String getpDir() {
		return "Ask_" + type;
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
