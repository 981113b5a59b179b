/*
 * Adds no behaviour of its own: its only member is the XML-inflation constructor, which passes
 * context and attributes straight to UnSelectedGridView.
 */
package com.cysabex.activity.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The channel editor's grid of the channels not chosen: the plain grid UnSelectedGridView.
 */
public class OtherGridView extends UnSelectedGridView {
	public OtherGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
