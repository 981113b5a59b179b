/*
 * Builds or reuses a list row for the first sub-item of items, showing a top-sized cover, a title,
 * a status label, a description and donation counts. The numeric status code picks the label's
 * text and background and decides whether the contribute button shows. A non-empty source is
 * prefixed to the description as red "#source#" HTML. initView caches the child views in a holder
 * stored as the row's tag, and later calls read it back; the row click and the button click are
 * wired to the bound item on every call.
 */
package com.cysabex.activity.adapter.template;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.cysabex.activity.listener.HelpBtnClickListener;
import com.cysabex.activity.listener.NewsListItemClickListener;
import com.cysabex.activity.ui.BaseActivity;
import com.cysabex.entry.Items;
import com.cysabex.entry.NewsItem;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;

public class Pic1Type10Template {
	public static View getPic1Type10(View convertView, Items items,
			LayoutInflater mInflater, boolean isOnlyWifi,
			BaseActivity context) {
		AdapterUtils.Pic1Type10ViewHolder holder = null;
		// A null convertView means the list has no recycled row to offer, so the layout is
		// inflated and its children cached once.
		if (convertView == null) {
			holder = new AdapterUtils.Pic1Type10ViewHolder();
			convertView = mInflater.inflate(R.layout.template_pic1_type10, null);
			initView(holder, convertView);
		} else {
			Object obj = convertView.getTag();
			// A recycled row tagged with another holder type was built by a different template, so
			// it cannot be rebound here and a fresh layout is inflated instead.
			if (obj instanceof AdapterUtils.Pic1Type10ViewHolder) {
				holder = (AdapterUtils.Pic1Type10ViewHolder) obj;
			} else {
				holder = new AdapterUtils.Pic1Type10ViewHolder();
				convertView = mInflater.inflate(R.layout.template_pic1_type10, null);
				initView(holder, convertView);
			}
		}
		// Requires at least one sub-item: get(0) on an empty list throws
		// IndexOutOfBoundsException.
		NewsItem item = items.getItems_sub().get(0);
		int topImageWidth = ImageUtils.getTopImageWidth(context);
		int topImageHeight = ImageUtils.getTopImageHeight(context);
		// New params are set on every bind, so the image always takes the top-image size from
		// ImageUtils rather than the size in the layout file.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(topImageWidth, topImageHeight);
		holder.backImg.setLayoutParams(params);
		ImageUtils.loadBitmapOnlyWifi(item.getCover(), holder.backImg,
				isOnlyWifi, R.drawable.change_pic_default_muti_pic_big);
		holder.title.setText(item.getTitle());
		
		String status_code = item.getStatus_code();
		if(!TextUtils.isEmpty(status_code)){
			holder.state.setVisibility(View.VISIBLE);
			// A non-numeric code such as "x" makes parseInt throw NumberFormatException, which the
			// catch below turns into a hidden label; codes other than 1, 2 and 3 match no case and
			// leave text, background and button as they were.
			try {
				int code = Integer.parseInt(status_code);
				switch (code) {
				case 1:
					holder.state.setText(context.getString(R.string.raise_going_on));
					holder.state.setBackgroundResource(R.drawable.label_green);
					// 当筹款状态为"1"（筹款中）时显示。
					holder.contribute.setVisibility(View.VISIBLE);
					break;
				// Codes 2 and 3 both hide the contribute button, so only code 1 shows it.
				case 2:
					holder.state.setText(context.getString(R.string.raise_the_end));
					holder.state.setBackgroundResource(R.drawable.label_orange);
					holder.contribute.setVisibility(View.GONE);
					break;
				case 3:
					holder.state.setText(context.getString(R.string.raise_feedback));
					holder.state.setBackgroundResource(R.drawable.label_blue);
					holder.contribute.setVisibility(View.GONE);
					break;
				}
			} catch (Exception e) {
				holder.state.setVisibility(View.GONE);
			}
		}else {
			holder.state.setVisibility(View.GONE);
		}
		
		String source = item.getSource();
		String description = item.getDescription();
		if(!TextUtils.isEmpty(source)){
			// Example: source "S" and description "D" build "<font color=red>#S#</font>D", which
			// Html.fromHtml renders with "#S#" in red; the description is parsed as HTML too, so
			// markup inside it is interpreted.
			StringBuffer sb = new StringBuffer();
			sb.append("<font color=red>").append("#").append(source).append("#").append("</font>");
			sb.append(description);
			holder.desc.setText(Html.fromHtml(sb.toString()));
		}else {
			holder.desc.setText(description);
		}
		AdapterUtils.showDonateCountView(item.getNums(), holder.peopleNum,
				holder.donations, context);
		// Listeners are replaced on every bind so a recycled row acts on the item it shows now,
		// not the one it held before.
		convertView.setOnClickListener(new NewsListItemClickListener(context, null,item));	
		//捐款按钮
		holder.contribute.setOnClickListener(new HelpBtnClickListener(holder.peopleNum, context, item));
		return convertView;
	}

	/**
	 * Looks up each child once and stores the holder as the view's tag, which is what the
	 * instanceof check reads when the row is recycled.
	 */
	private static void initView(AdapterUtils.Pic1Type10ViewHolder holder, View v) {
		holder.state = (TextView) v.findViewById(R.id.pic1_type10_state);
		holder.backImg = (ImageView) v.findViewById(R.id.pic1_type10_image);
		holder.title = (TextView) v.findViewById(R.id.pic1_type10_title);
		holder.desc = (TextView) v.findViewById(R.id.pic1_type10_desc);
		holder.peopleNum = (LinearLayout) v.findViewById(R.id.template_pic1_type10_layout);
		holder.donations = (TextView) v.findViewById(R.id.pic1_type10_donations);
		holder.sponsor = (TextView)v.findViewById(R.id.pic1_type10_sponsor);
		holder.contribute = (Button) v.findViewById(R.id.pic1_type10_contribute);
		v.setTag(holder);
	}
	
}
