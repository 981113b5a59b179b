/*
 * Builds every screen from one template. onCreate sets the title bar layout, then calls the
 * subclass's getCenterView and getBottomView and adds their views to the centre and bottom frames.
 * It then wires the bar's buttons to back() and next(). The hooks run inside super.onCreate,
 * before the subclass's own onCreate body, so fields they set are ready there.
 */
package com.cysabex.activity.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.activity.R;

/**
 * Template of the older version's screens: a title bar (back, title, next) over the screen's
 * centre view and optional bottom view. Back and next call back() and next().
 */
public abstract class MActivity extends BaseActivity {

	protected LayoutInflater inflater;
	protected Context mContext;
	protected ImageView btn_back;
	protected ImageView btn_next;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		inflater = LayoutInflater.from(this);
		// Must come before the hooks, since addTo looks up the frames in this layout.
		setContentView(R.layout.mactivity_layout);
		titleView = (TextView) findViewById(R.id.title_text);
		btn_back = (ImageView) findViewById(R.id.back);
		btn_next = (ImageView) findViewById(R.id.next);
		// Runs the subclass hook during this onCreate, so a subclass must not rely on state it
		// sets later in its own onCreate.
		addTo(R.id.center_content, getCenterView());
		addTo(R.id.bottom_content, getBottomView());
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		btn_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				next();
			}
		});
	}

	private void addTo(int id, View view) {
		// A null view (no bottom bar, for example) leaves the frame empty.
		if (view != null) {
			((ViewGroup) findViewById(id)).addView(view,
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	@Override
	public void setTitle(int titleId) {
		// Writes to the bar's title view, not the window title; it works only after onCreate has
		// found the view.
		titleView.setText(titleId);
	}

	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	public void hideNextBtn() {
		// INVISIBLE rather than GONE, so the button still takes its space in the bar.
		btn_next.setVisibility(View.INVISIBLE);
	}

	public void changeNextImage(int resId) {
		btn_next.setImageResource(resId);
		btn_next.setVisibility(View.VISIBLE);
	}

	@Override
	public void onBackPressed() {
		// The system back key goes through the same back() as the bar's back button.
		back();
	}

	protected abstract View getCenterView();

	protected abstract View getBottomView();

	protected abstract void back();

	protected abstract void next();
}
