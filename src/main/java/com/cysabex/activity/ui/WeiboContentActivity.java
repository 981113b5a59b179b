/*
 * Fills WeiboContentAct from the serialized WeiboContent passed as "weibo", which the screen needs
 * at start. Its id, text and middle picture are handed to the act as well as shown. Every click
 * handler reads the same final weibo and forwards its id string to the next screen. The repost
 * screen also gets the saved access token, which is read when the button is tapped.
 */
package com.cysabex.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.cysabex.activity.R;
import com.cysabex.activity.act.WeiboContentAct;
import com.cysabex.activity.mypub.AccessTokenKeeper;
import com.cysabex.activity.mypub.ShareWeiboActivity;
import com.cysabex.activity.mypub.SinaCommentListActivity;
import com.cysabex.activity.mypub.SinaWeiboCommentActivity;
import com.cysabex.activity.mypub.WeiboImageActivity;
import com.cysabex.entry.WeiboContent;
import com.ixvatro.commonsdk.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One Weibo post (extra "weibo"): its text, its pictures (each opens large in
 * WeiboImageActivity) and the post it reposts; its comments, commenting and reposting open the
 * Weibo screens of mypub.
 */
public class WeiboContentActivity extends BaseActivity {
	private WeiboContentAct act;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weibo_content_layout);
		act = new WeiboContentAct(this);
		final WeiboContent weibo = (WeiboContent) getIntent().getSerializableExtra("weibo");
		act.setWeiboContent(weibo);
		act.setWeiboId(weibo.getIdstr());
		act.setWeiboText(weibo.getText());
		act.setBmiddle_pic(weibo.getBmiddle_pic());
		act.getTv_weibo_content().setText(weibo.getText());
		// A post without picture URLs gets an empty grid instead of no adapter.
		final List<String> pictures = weibo.getPic_urls() == null ? new ArrayList<String>() : weibo.getPic_urls();
		// Each URL string is set into the weibo_image_url view of a weibo_image_item row. The
		// tapped position indexes the same list to get the URL for WeiboImageActivity.
		act.getGridView().setAdapter(new ArrayAdapter<String>(this, R.layout.weibo_image_item, R.id.weibo_image_url, pictures));
		act.getGridView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(new Intent(WeiboContentActivity.this, WeiboImageActivity.class).putExtra("url",
						pictures.get(position)));
			}
		});
		// The reposted block appears only when the reposted content is not empty, and it reads
		// "name：content" with a full-width colon.
		if (CheckUtils.isNoEmptyStr(weibo.getRetweeted_status_content())) {
			act.getLl_datail_retweeted_status().setVisibility(View.VISIBLE);
			act.getTv_detail_retweeted_status().setText(weibo.getRetweeted_status_screen_name() + "："
					+ weibo.getRetweeted_status_content());
		} else {
			act.getLl_datail_retweeted_status().setVisibility(View.GONE);
		}
		// The comment-count line is formatted once from the post and is not refreshed afterwards
		// on this screen.
		act.getTv_weibo_commentlists().setText(getString(R.string.weibo_comment_list, weibo.getComments_count()));
		act.getBt_back_weibo_content().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		act.getLl_weibo_commentlists().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(WeiboContentActivity.this, SinaCommentListActivity.class).putExtra("id",
						weibo.getIdstr()));
			}
		});
		act.getIv_weibo_content_comment().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(WeiboContentActivity.this, SinaWeiboCommentActivity.class).putExtra("id",
						weibo.getIdstr()));
			}
		});
		act.getIv_weibo_content_repost().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The token is read at each tap, so the token sent is the one saved at that
				// moment, even if it was saved after this screen opened.
				startActivity(new Intent(WeiboContentActivity.this, ShareWeiboActivity.class)
						.putExtra("weiboId", weibo.getIdstr())
						.putExtra("access_token", AccessTokenKeeper.readAccessToken(WeiboContentActivity.this).getToken()));
			}
		});
	}
}
