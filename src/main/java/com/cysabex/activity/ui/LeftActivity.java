/*
 * Wraps a subclass's page in a SlidingMenu whose left side is a MenuView filled from
 * TopChannelManager's asset channels. A tap on a menu entry goes to LeftMenuDispatcher with the
 * menu. The subclass routes its account button's click here to open and close the menu.
 */
package com.cysabex.activity.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.cysabex.activity.listener.LeftMenuDispatcher;
import com.cysabex.activity.widget.MenuView;
import com.cysabex.entry.TopChannel;
import com.cysabex.manager.TopChannelManager;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * A screen with the sliding left menu: the menu lists the channels of leftchannel.json, and a
 * click opens the channel's screen (LeftMenuDispatcher). The subclass gives its page's layout;
 * its account button (android:onClick) opens the menu.
 */
public abstract class LeftActivity extends BaseActivity implements View.OnClickListener {
	protected SlidingMenu slidingMenu;
	protected MenuView menuView;
	protected TextView tvTitle;

	public abstract int getCenteView();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = LayoutInflater.from(this);
		slidingMenu = new SlidingMenu(this);
		// The sliding menu is passed as parent so the layout's params apply, but the view is not
		// attached yet; setMenu adds it.
		View menu = inflater.inflate(R.layout.left_menu, slidingMenu, false);
		slidingMenu.setMenu(menu);
		slidingMenu.setContent(inflater.inflate(getCenteView(), slidingMenu, false));
		setContentView(slidingMenu);
		menuView = (MenuView) menu.findViewById(R.id.left_menu_view);
		// If reading the channels fails, the menu is laid out with whatever data it had, and the
		// screen still opens.
		try {
			menuView.setDatas(TopChannelManager.getInstance().getLeftChannelByAssest());
		} catch (Exception e) {
			// no menu entries
		}
		menuView.layoutByData();
		menuView.setActionListener(new MenuView.ClickActionListener() {
			@Override
			public void viewOnClick(TopChannel channel) {
				LeftMenuDispatcher.excute(LeftActivity.this, channel, slidingMenu);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Only the account button is handled; other views that share this listener do nothing.
		if (v.getId() == R.id.btn_account) {
			slidingMenu.toggle();
		}
	}
}
