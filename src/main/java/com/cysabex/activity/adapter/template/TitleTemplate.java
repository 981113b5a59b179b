/*
 * Shows a plain section title row, reusing a recycled view when its tag is a GroupStyle2ViewHolder
 * and inflating a new one otherwise.
 */
package com.cysabex.activity.adapter.template;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cysabex.activity.R;

public class TitleTemplate {
	public static View getTitleView(View convertView, String title,LayoutInflater inflater) {
		AdapterUtils.GroupStyle2ViewHolder viewHolder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.template_title, null);
			viewHolder = new AdapterUtils.GroupStyle2ViewHolder();

			initView(viewHolder, convertView);
		} else {
			Object object = convertView.getTag();
			// The tag check stops a row inflated by another template, which carries a different
			// holder, from being reused here.
			if (object instanceof AdapterUtils.GroupStyle2ViewHolder) {
				viewHolder = (AdapterUtils.GroupStyle2ViewHolder) object;
			} else {
				convertView = inflater.inflate(R.layout.template_title,
						null);
				viewHolder = new AdapterUtils.GroupStyle2ViewHolder();

				initView(viewHolder, convertView);
			}
		}

		viewHolder.pageName.setText(title);

		return convertView;
	}
	/**
	 * Stores the holder as the tag so the next call can skip findViewById.
	 */
	private static void initView(AdapterUtils.GroupStyle2ViewHolder viewHolder, View v) {
		viewHolder.pageName = (TextView) v.findViewById(R.id.style_title);

		v.setTag(viewHolder);
	}
}
