/*
 * Adds one to a count drawn as a row of TextViews and redraws it. onClick joins the row's texts
 * into a number and adds one. When the network is up, it disables the tapped view for three
 * seconds and passes the new count to AdapterUtils.showDonateCountView.
 */
package com.cysabex.activity.listener;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.activity.adapter.template.AdapterUtils;
import com.cysabex.entry.NewsItem;
import com.ixvatro.arms.utils.DeviceParameter;

public class HelpBtnClickListener implements View.OnClickListener {

	private LinearLayout layout;
	private Context context;
	private NewsItem item;

	public HelpBtnClickListener(LinearLayout layout, Context context,
			NewsItem item) {
		this.layout = layout;
		this.context = context;
		this.item = item;
	}

	@Override
	public void onClick(final View v) {
		// Each child must be a TextView. The texts are joined in order, so children "1" and "2"
		// read as 12.
		int childCount = layout.getChildCount();
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < childCount; i++) {
			TextView tv = (TextView) layout.getChildAt(i);
			buffer.append(tv.getText().toString());
		}

		// If the joined text is not an integer, for example when the layout has no children,
		// allCount stays 0 and "0" is shown.
		int allCount = 0;
		try {
			allCount = Integer.parseInt(buffer.toString()) + 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// With no network nothing changes. Otherwise the view is re-enabled 3000 ms later on the
		// main thread.
		if (DeviceParameter.isNetworkConnected()) {
			v.setEnabled(false);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					v.setEnabled(true);
				}
			}, 3000);
			AdapterUtils.showDonateCountView(layout, Integer.toString(allCount),
					context);
		}
	}

}
