/*
 * Stacks a ListView that fills the frame and, over it, a vertical column of letter views at the
 * end edge; the adapter and the click listener go straight to the inner list. setAlphabetIndex
 * rebuilds the column from a map of letters to rows, and each letter's click scrolls the inner
 * list to its row.
 */
package com.cysabex.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * A list with an index of letters at its right edge: tapping a letter scrolls the list to the
 * first row under that letter (the index that setAlphabetIndex hands in).
 */
public class AlphabetListView extends FrameLayout {
	private final ListView listView;
	private final LinearLayout letters;

	public AlphabetListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		listView = new ListView(context);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		letters = new LinearLayout(context);
		letters.setOrientation(LinearLayout.VERTICAL);
		addView(letters, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
	}

	public void setAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

	public ListView getListView() {
		return listView;
	}

	/** The first row of each letter; the index shows the letters in order. */
	public void setAlphabetIndex(final HashMap<String, Integer> index) {
		letters.removeAllViews();
		// Keys are sorted by String.compareTo, so Latin capitals come before lower case and before
		// other characters such as "热".
		List<String> keys = new ArrayList<String>(index.keySet());
		Collections.sort(keys);
		for (final String key : keys) {
			TextView letter = new TextView(getContext());
			letter.setText(key);
			// Padding is in pixels, the unit setPadding takes.
			letter.setPadding(8, 2, 8, 2);
			letter.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The map is read at tap time, so later changes to the same map change where a
					// letter jumps.
					listView.setSelection(index.get(key));
				}
			});
			letters.addView(letter);
		}
	}
}
