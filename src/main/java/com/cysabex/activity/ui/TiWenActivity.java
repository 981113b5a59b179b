package com.cysabex.activity.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.cysabex.activity.R;
import com.cysabex.activity.act.TiWenAct;
import com.cysabex.activity.controller.ForumSubmitController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Asking officials: a title and content, the writer's name and phone, the official (chosen by
 * city in SelectForumCityActivity, then in SelectForumActivity), the topic and the type (both in
 * SortActivity) and a photo; the title bar's next button submits (ForumSubmitController).
 */
public class TiWenActivity extends MActivity {
	static final int REQUEST_OFFICIAL = 1;
	static final int REQUEST_DOMAIN = 2;
	static final int REQUEST_TYPE = 3;
	static final int REQUEST_PHOTO = 4;

	private TiWenAct act;
	private ForumSubmitController controller;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.ask_title);
		changeNextImage(R.drawable.reply_submit_bt);
		act = new TiWenAct(this);
		controller = new ForumSubmitController(act);
		act.getOfficial_tv().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(TiWenActivity.this, SelectForumCityActivity.class), REQUEST_OFFICIAL);
			}
		});
		act.getDomain_tv().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(TiWenActivity.this, SortActivity.class).putExtra("type", "domains"),
						REQUEST_DOMAIN);
			}
		});
		act.getType_tv().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(TiWenActivity.this, SortActivity.class).putExtra("type", "types"),
						REQUEST_TYPE);
			}
		});
		act.getPhoto_tv().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PHOTO);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		String id = data.getStringExtra("id");
		String name = data.getStringExtra("name");
		if (requestCode == REQUEST_OFFICIAL) {
			act.setFid(id);
			act.getOfficial_tv().setText(name);
		} else if (requestCode == REQUEST_DOMAIN) {
			act.setDomainId(id);
			act.getDomain_tv().setText(name);
		} else if (requestCode == REQUEST_TYPE) {
			act.setTypeId(id);
			act.getType_tv().setText(name);
		} else if (requestCode == REQUEST_PHOTO && data.getData() != null) {
			File pic = picked(this, data.getData());
			act.setPic(pic);
			act.getPhoto_tv().setText(pic == null ? "" : pic.getName());
		}
	}

	/** The picked image as a file: the file itself, or a copy of the content in the cache. */
	static File picked(android.content.Context context, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return new File(uri.getPath());
		}
		File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
		try (InputStream in = context.getContentResolver().openInputStream(uri);
				OutputStream out = new FileOutputStream(copy)) {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			return copy;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected View getCenterView() {
		return inflater.inflate(R.layout.ti_wen_layout, null);
	}

	@Override
	protected View getBottomView() {
		return null;
	}

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void next() {
		controller.getData();
	}
}
