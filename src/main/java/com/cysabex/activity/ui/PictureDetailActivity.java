/*
 * Shows a news article's pictures in a pager once they are fetched in the background. The pager
 * adapter reads the shared pictures list, which starts empty, so the pager has no pages until
 * onPostExecute fills the list on the main thread and notifies the adapter; only after that can
 * the start page be set. Single taps arrive through WebImageViewTouchListener and toggle the
 * title.
 */
package com.cysabex.activity.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cysabex.activity.R;
import com.cysabex.activity.fragment.PictureDetailFragment;
import com.cysabex.activity.widget.WebImageView;
import com.cysabex.activity.widget.WebImageViewPager;
import com.cysabex.entry.Media;
import com.cysabex.entry.NewsDetail;
import com.cysabex.manager.NewsDetailManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A gallery (news type 6): the article's pictures one a page from start_position, with the
 * article's title; a tap on a picture shows or hides the title.
 */
public class PictureDetailActivity extends BaseActivity implements WebImageView.WebImageViewTouchListener {
	private WebImageViewPager pager;
	private TextView title;
	private final List<Media> pictures = new ArrayList<Media>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picture_detail);
		pager = (WebImageViewPager) findViewById(R.id.picture_detail_pager);
		title = (TextView) findViewById(R.id.picture_detail_title);
		// Each page gets a new PictureDetailFragment that carries only that picture's image URL.
		// FragmentStatePagerAdapter can drop pages and build them again, so the fragment has to
		// rebuild itself from its arguments.
		pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				PictureDetailFragment fragment = new PictureDetailFragment();
				Bundle arguments = new Bundle();
				arguments.putString(PictureDetailFragment.ARGUMENT_IMAGE_URL, pictures.get(position).getImg_url());
				fragment.setArguments(arguments);
				return fragment;
			}

			@Override
			public int getCount() {
				return pictures.size();
			}
		});
		final Bundle extras = getIntent().getExtras();
		new AsyncTask<Void, Void, NewsDetail>() {
			@Override
			protected NewsDetail doInBackground(Void... params) {
				// Any failure in the fetch or the parse gives null, which onPostExecute treats
				// like an article without media, so nothing is shown.
				try {
					NewsDetailManager manager = NewsDetailManager.getInstance();
					return manager.getNewsDetailObj(manager.getNewsDetailJsonByWeb(extras.getString("news_id"),
							extras.getString("news_type"), "0", extras.getString("tagid"), "no", null));
				} catch (Exception e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(NewsDetail detail) {
				if (detail != null && detail.getArticle() != null && detail.getArticle().getMedias() != null) {
					title.setText(detail.getArticle().getTitle());
					pictures.addAll(detail.getArticle().getMedias());
					pager.getAdapter().notifyDataSetChanged();
					// The start page is clamped to the last page: start_position 5 with three
					// pictures selects index 2.
					pager.setCurrentItem(Math.min(extras.getInt("start_position"), pictures.size() - 1));
				}
			}
		}.execute();
	}

	@Override
	public void onSingleTap(View v, float x, float y) {
		title.setVisibility(title.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}
