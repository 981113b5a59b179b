/*
 * Builds a text view with a toggle view under it. setText binds a row position and its shared
 * state array, and show sets the line limit and the toggle label from that state. Positions not
 * yet in the array count as collapsed. setText must come before any tap, because the toggle reads
 * the array that setText stores.
 */
package com.cysabex.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.activity.R;

/**
 * A text that shows its first lines with "展开" under it when it is long, and all of it after a
 * tap ("收起" folds it again); a list keeps each row's state in the array handed to setText.
 */
public class ExpandableTextView extends LinearLayout {
	static final int COLLAPSED_LINES = 6;
	/** Texts longer than this fold. */
	static final int FOLD_LENGTH = 120;

	private final TextView text;
	private final TextView toggle;
	private SparseBooleanArray states;
	private int position;

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		text = new TextView(context);
		toggle = new TextView(context);
		toggle.setTextColor(context.getResources().getColor(R.color.live_room_name));
		addView(text);
		addView(toggle);
		toggle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// On the first tap on a row, the default true becomes false, so the text expands.
				boolean collapsed = !states.get(position, true);
				states.put(position, collapsed);
				show(collapsed);
			}
		});
	}

	public void setText(CharSequence content, SparseBooleanArray collapsedStatus, int position) {
		this.states = collapsedStatus;
		this.position = position;
		text.setText(content);
		// A text of 120 characters shows whole with no toggle; one of 121 folds.
		boolean long_ = content != null && content.length() > FOLD_LENGTH;
		toggle.setVisibility(long_ ? VISIBLE : GONE);
		show(!long_ || collapsedStatus.get(position, true));
	}

	private void show(boolean collapsed) {
		// The lines are limited only while the toggle is shown, so short texts are never cut.
		text.setMaxLines(collapsed && toggle.getVisibility() == VISIBLE ? COLLAPSED_LINES : Integer.MAX_VALUE);
		toggle.setText(collapsed ? R.string.expand : R.string.collapse);
	}

	public CharSequence getText() {
		return text.getText();
	}
}
