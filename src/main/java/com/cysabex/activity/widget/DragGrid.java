/*
 * Filters item clicks by position before the usual GridView handling.
 */
package com.cysabex.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The channel editor's grid of the user's channels; the cells up to the fixed position stay put
 * (a tap on them is not handed on).
 */
public class DragGrid extends GridView {
	private int fixedPosition = -1;

	public DragGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setFixedPosition(int fixedPosition) {
		this.fixedPosition = fixedPosition;
	}

	@Override
	public boolean performItemClick(android.view.View view, int position, long id) {
		// Positions up to fixedPosition report the click as not handled. With the default -1 every
		// click passes; with 1, taps on cells 0 and 1 are ignored.
		return position > fixedPosition && super.performItemClick(view, position, id);
	}
}
