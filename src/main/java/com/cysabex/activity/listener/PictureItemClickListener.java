/*
 * Opens the picture detail screen when a picture item is tapped. The constructor turns the
 * position string into an int. onClickItem parses the item type and starts PictureDetailActivity
 * only for type 6, passing the start position and the item's id, type and tag id.
 */
package com.cysabex.activity.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.cysabex.activity.R;
import com.cysabex.activity.ui.PictureDetailActivity;
import com.cysabex.entry.NewsItem;

/**
 * 图片条目的点击监听器
 * 
 */
public class PictureItemClickListener implements View.OnClickListener {

	private Context context;
	private NewsItem item;
	private int position;

	public PictureItemClickListener(Context context, NewsItem item,
			String position) {
		super();

		this.context = context;
		this.item = item;

		// An empty string or the literal "null" gives position 0. Any other non-numeric text
		// throws NumberFormatException here, in the constructor.
		if (TextUtils.isEmpty(position) || position.equals("null")) {
			this.position = 0;
		} else {
			this.position = Integer.parseInt(position);
		}
	}

	@Override
	public void onClick(View v) {
		onClickItem();
	}

	/**
	 * 单击列表中条目事件处理
	 */
	private void onClickItem() {
		if (TextUtils.isEmpty(item.getType())) {
			return;
		}
		// A type that is not numeric throws NumberFormatException. Any type other than 6 starts
		// nothing.
		switch (Integer.parseInt(item.getType())) {

		case 6:
			Intent intent_picture = new Intent(context,
					PictureDetailActivity.class);
			intent_picture.putExtra("start_position", position);
			intent_picture.putExtra("news_id", item.getId());
			intent_picture.putExtra("news_type", item.getType());
			intent_picture.putExtra("tagid", item.getTagid());
			context.startActivity(intent_picture);
			break;
		default:
			break;
		}

		((Activity) context).overridePendingTransition(
				R.anim.common_in_from_right, R.anim.common_out_to_left);
	}

}
