/*
 * Swaps the menu and content by visibility alone, while the library slides the content aside with
 * an animation and a drag gesture.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the sliding menu library: the content above and the menu beneath it in one
 * frame; toggling shows one or the other.
 */
public class SlidingMenu extends FrameLayout {
	private View menu;
	private View content;

	public SlidingMenu(Context context) {
		super(context);
	}

	public void setMenu(View menu) {
		this.menu = menu;
		addView(menu, 0);
		menu.setVisibility(GONE);
	}

	public void setContent(View content) {
		this.content = content;
		addView(content);
	}

	public boolean isMenuShowing() {
		return menu != null && menu.getVisibility() == VISIBLE;
	}

	public void showMenu() {
		if (menu != null) {
			menu.setVisibility(VISIBLE);
			menu.bringToFront();
		}
	}

	public void showContent() {
		if (menu != null) {
			menu.setVisibility(GONE);
		}
	}

	public void toggle() {
		if (isMenuShowing()) {
			showContent();
		} else {
			showMenu();
		}
	}
}
