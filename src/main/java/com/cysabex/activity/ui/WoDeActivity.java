package com.cysabex.activity.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cysabex.action.file.WoDeFileController;
import com.cysabex.activity.R;
import com.cysabex.activity.act.WoDeAct;
import com.cysabex.activity.controller.WoDeMoreController;
import com.cysabex.activity.controller.WoDeWebController;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * "My questions": the questions this user (signed in) or this device asked, the cached page
 * first and then the server's; pulled down it reloads the first page, pulled up it adds the next.
 */
public class WoDeActivity extends MActivity {
	private WoDeAct act;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.wode_title);
		hideNextBtn();
		act = new WoDeAct(this);
		act.getmListView().setMode(PullToRefreshBase.Mode.BOTH);
		act.getmListView().setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				act.setPageNum(1);
				new WoDeWebController().getData(act);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				new WoDeMoreController().getData(act);
			}
		});
		new WoDeFileController().getData(act);
		new WoDeWebController().getData(act);
	}

	@Override
	protected View getCenterView() {
		return inflater.inflate(R.layout.wo_de_layout, null);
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
