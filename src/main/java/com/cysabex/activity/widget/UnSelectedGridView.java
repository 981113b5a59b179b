/*
 * A GridView subclass with no added behaviour; both constructors pass straight to GridView.
 */
package com.cysabex.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class UnSelectedGridView extends GridView {
	public UnSelectedGridView(Context context) {
		super(context);

	}

	public UnSelectedGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
