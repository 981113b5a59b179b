/*
 * Full-screen view of one Weibo image. The url intent extra is loaded into a SmartImageView when
 * CheckUtils reports it as non-empty, and tapping the image closes the screen.
 */
package com.cysabex.activity.mypub;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.loopj.android.image.SmartImageView;
import com.cysabex.activity.R;
import com.ixvatro.commonsdk.utils.CheckUtils;

/**
 * 点击微博的大图页面
 */
public class WeiboImageActivity extends Activity{
	private SmartImageView imageView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weibo_large_image);
		String url = getIntent().getStringExtra("url");
		imageView  = (SmartImageView) findViewById(R.id.weibo_large_picture);
		// Without a usable url no load starts, but the tap-to-close listener is still set.
		if (CheckUtils.isNoEmptyStr(url)) {
			imageView.setImageUrl(url);
		}
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
