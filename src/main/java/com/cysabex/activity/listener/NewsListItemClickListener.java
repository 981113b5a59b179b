/*
 * Handles taps on a news list row, which stands for either a group header or a single item.
 * onClick sends a non-null group to onClickGroup. That method opens NewsSecondaryActivity only for
 * the style and link-type pairs it checks. Otherwise onClickItem hands the item's id, type, tag,
 * redirect data and title, together with the activity's type, to
 * DetailsDispatcher.executeRedirect.
 */
package com.cysabex.activity.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.cysabex.activity.R;
import com.cysabex.activity.ui.BaseActivity;
import com.cysabex.activity.ui.NewsSecondaryActivity;
import com.cysabex.entry.NewsGroup;
import com.cysabex.entry.NewsItem;
import com.cysabex.manager.DetailsDispatcher;

public class NewsListItemClickListener implements View.OnClickListener {

	private NewsGroup group;
	private BaseActivity context;
	private String tag;
	private NewsItem item;

	public NewsListItemClickListener(BaseActivity context, NewsGroup group,
			NewsItem item) {
		super();
		this.context = context;
		this.group = group;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// A non-null group takes precedence, so item is read only when group is null.
		if (group != null) {
			onClickGroup();
		} else {
			onClickItem();
		}
	}

	/**
	 * 单击组事件处理
	 */
	private void onClickGroup() {
		String style = group.getGroup_style();

		// An empty style returns before the slide transition is applied.
		if (TextUtils.isEmpty(style)) {
			return;
		}

		if ("group_style1".equals(style)) { // 点击进二次级列表
			if ("1".equals(group.getGroup_link_type())) {
				Intent intent = new Intent(context,
						NewsSecondaryActivity.class);
				intent.putExtra("tagId", group.getGroup_link());
				intent.putExtra("menu_type", "article");
				intent.putExtra("key", "tagId" + group.getGroup_link());
				// The group link fills both halves, so link "7" gives path_dir "7_test7" and key
				// "tagId7".
				intent.putExtra("path_dir", group.getGroup_link() + "_test"
						+ group.getGroup_link());
				intent.putExtra("name", group.getGroup_name());
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				context.startActivity(intent);
			}
		} else if ("group_style5".equals(style)) {
			String linkType = group.getGroup_link_type();
			if ("3".equals(linkType) || "1".equals(linkType)) {
				Intent intent = new Intent(context,
						NewsSecondaryActivity.class);
				String tagId = group.getGroup_link();
				intent.putExtra("tagId", tagId);
				intent.putExtra("news_id", tagId);
				// This style's key has a "+" suffix: link "7" gives key "tagId7+7", and the link
				// is also sent as news_id.
				intent.putExtra("key", "tagId" + tagId + "+"
						+ group.getGroup_link());
				intent.putExtra("path_dir", tagId + "_test"
						+ group.getGroup_link());
				intent.putExtra("name", group.getGroup_name());
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				context.startActivity(intent);
			}
		}
		// This transition runs even when neither style or link-type check started an activity.
		context.overridePendingTransition(R.anim.common_in_from_right,
				R.anim.common_out_to_left);
	}

	/**
	 * 单击列表中条目事件处理
	 */
	private void onClickItem() {
		String newsType = item.getType();
		String newsId = item.getId();
		String redirectType = item.getRedirect_type();
		String redirectUrl = item.getRedirect_url();
		String tagId = item.getTagid();
		// The paper name comes from the hosting activity's type, not from the item.
		String paperName = context.getActivityType();
		String title = item.getTitle();
		DetailsDispatcher.executeRedirect(context, newsId, newsType, tagId,
				paperName, redirectType, redirectUrl, title);

	}

	/**
	 * Opens a detail screen through DetailsDispatcher.excute without the redirect type or URL.
	 */
	private void jumpToDetail(String newsId, String newsType, String tagId,
			String paperName, String title) {
		DetailsDispatcher.excute(context, newsId, newsType, tagId, paperName,
				title);
	}

}
