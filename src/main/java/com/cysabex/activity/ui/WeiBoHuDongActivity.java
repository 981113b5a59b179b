/*
 * Loads the timeline in an AsyncTask into the posts list that PostAdapter reads. load runs at
 * start and on each pull-down, and every result replaces the list whole instead of adding to it.
 * The list has a header view from SinaWeiboMainAct that scrolls back to the top when tapped, so
 * the positions the click listener sees count the header too.
 */
package com.cysabex.activity.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.cysabex.activity.act.SinaWeiboMainAct;
import com.cysabex.entry.WeiboContent;
import com.cysabex.utils.WeiboUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * The official Weibo account's posts (WeiboUtil's timeline), newest first; pulled down it
 * reloads them, and a post opens with its pictures and comments in WeiboContentActivity.
 */
public class WeiBoHuDongActivity extends BaseActivity {
	/**
	 * Passed to WeiboUtil.getWeiboList on every load.
	 */
	static final int PAGE = 20;

	private SinaWeiboMainAct act;
	private final List<WeiboContent> posts = new ArrayList<WeiboContent>();
	private final PostAdapter adapter = new PostAdapter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weibo_hudong_layout);
		((TextView) findViewById(R.id.title_text)).setText(WeiboUtil.getTitle());
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		act = new SinaWeiboMainAct(this);
		ListView list = act.getLv_weibo_list();
		// The header is added before the adapter is set, the order that older ListView versions
		// require for headers.
		list.addHeaderView(act.getWeibo_news_top());
		act.getWeiboListPullToRefreshListView().setAdapter(adapter);
		act.getWeiboListPullToRefreshListView().setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				load();
			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// getItemAtPosition accounts for the header row. The header yields no
				// WeiboContent, so the instanceof check ignores taps on it.
				Object post = parent.getItemAtPosition(position);
				if (post instanceof WeiboContent) {
					startActivity(new Intent(WeiBoHuDongActivity.this, WeiboContentActivity.class).putExtra("weibo",
							(WeiboContent) post));
				}
			}
		});
		act.getWeibo_news_top().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				act.getLv_weibo_list().setSelection(0);
			}
		});
		load();
	}

	private void load() {
		// The progress bar shows for the first load and for pull refreshes alike; it is hidden
		// again when the result arrives.
		act.getProgressBar().setVisibility(View.VISIBLE);
		new AsyncTask<Void, Void, List<WeiboContent>>() {
			@Override
			protected List<WeiboContent> doInBackground(Void... params) {
				return WeiboUtil.getWeiboList(PAGE);
			}

			@Override
			protected void onPostExecute(List<WeiboContent> result) {
				act.getProgressBar().setVisibility(View.GONE);
				act.getWeiboListPullToRefreshListView().onRefreshComplete();
				// posts changes only here, on the main thread, and the adapter is notified at
				// once, so the adapter never sees a size it was not told about.
				posts.clear();
				posts.addAll(result);
				adapter.notifyDataSetChanged();
			}
		}.execute();
	}

	class PostAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return posts.size();
		}

		@Override
		public WeiboContent getItem(int position) {
			return posts.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Positions serve as ids, so ids do not stay the same across reloads.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused; only the text and the repost and comment counts are set
			// again.
			if (convertView == null) {
				convertView = LayoutInflater.from(WeiBoHuDongActivity.this).inflate(R.layout.weibo_list_item, parent, false);
			}
			WeiboContent post = getItem(position);
			((TextView) convertView.findViewById(R.id.weibo_item_text)).setText(post.getText());
			((TextView) convertView.findViewById(R.id.weibo_item_counts)).setText(getString(R.string.weibo_counts,
					post.getReposts_count(), post.getComments_count()));
			return convertView;
		}
	}
}
