/*
 * Builds its ZhengWuDaTingAct from the intent extras key, path_dir and tagId. It then fills the
 * list from the cached copy and then from the server, both on the first onStart.
 */
package com.cysabex.activity.ui;

import android.view.View;

import com.cysabex.activity.R;
import com.cysabex.activity.act.ZhengWuDaTingAct;
import com.cysabex.activity.controller.ZhengWuDaTingFileController;
import com.cysabex.activity.controller.ZhengWuDaTingWebController;

/**
 * The left menu's gov hall (menu type "childrenlist"): the channel's sub-channels (its cached list,
 * then the server's), each opening its news list.
 */
public class ZhengWuDaTingActivity extends MActivity {
	private ZhengWuDaTingAct act;

	@Override
	protected View getCenterView() {
		return inflater.inflate(R.layout.zhengwudating_layout, null);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The act == null check runs the setup on the first onStart only, so later restarts keep
		// the list already shown.
		if (act == null) {
			hideNextBtn();
			String name = getIntent().getStringExtra("name");
			if (name != null) {
				setTitle(name);
			}
			act = new ZhengWuDaTingAct(this);
			act.setKey(getIntent().getStringExtra("key"));
			act.setpDir(getIntent().getStringExtra("path_dir"));
			act.setTagId(getIntent().getStringExtra("tagId"));
			act.getmListView().setAdapter(act.getAdapter());
			new ZhengWuDaTingFileController().getData(act);
			// Unlike the city picker, there is no timeout check here: the server is always asked.
			new ZhengWuDaTingWebController().getData(act);
		}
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
	}
}
