/*
 * Holds the settings that SimpleRecyclerView.setConfig reads: adapter, listener, pull mode, the
 * no-more-data footer and its text, and the nested-scrolling flag. The Builder collects the values
 * and the constructor copies them once into package-visible fields.
 */
package com.ixvatro.commonview.widget.recycler;

import android.view.View;

import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;

public class SimpleRecyclerConfig {
	BaseQuickAdapter adapter;
	SimpleRecyclerListener listener;
	SimpleRecyclerMode mode;
	View noMoreDataFooterView;
	String noModeDataText;
	boolean isNotNestedScrollingEnable;

	/**
	 * Copies every Builder field, so later Builder calls do not change this object.
	 */
	public SimpleRecyclerConfig(Builder build) {
		this.adapter = build.adapter;
		this.listener = build.listener;
		this.mode = build.mode;
		this.noMoreDataFooterView = build.noMoreDataFooterView;
		this.noModeDataText = build.noModeDataText;
		this.isNotNestedScrollingEnable = build.isNotNestedScrollingEnable;
	}

	public static class Builder {
		private BaseQuickAdapter adapter;
		private SimpleRecyclerListener listener;
		private SimpleRecyclerMode mode;
		private View noMoreDataFooterView;
		private boolean isNotNestedScrollingEnable;
		String noModeDataText;

		/**
		 * Mode defaults to BOTH; the adapter, listener, footer view and text default to null and
		 * the nested flag to false.
		 */
		public Builder() {
			this.mode = SimpleRecyclerMode.BOTH;
		}

		public Builder adapter(BaseQuickAdapter adapter) {
			this.adapter = adapter;
			return this;
		}

		public Builder listener(SimpleRecyclerListener val) {
			this.listener = val;
			return this;
		}

		public Builder mode(SimpleRecyclerMode mode) {
			this.mode = mode;
			return this;
		}
		public Builder noMoreDataFooterView(View val) {
			this.noMoreDataFooterView = val;
			return this;
		}

		/**
		 * Stored as noModeDataText; a null or empty text leaves the footer's own text in place.
		 */
		public Builder noMoreDataText(String noModeDataText) {
			this.noModeDataText = noModeDataText;
			return this;
		}

		public Builder isNotNestedScrollingEnable(boolean isNotNestedScrollingEnable) {
			this.isNotNestedScrollingEnable = isNotNestedScrollingEnable;
			return this;
		}

		public SimpleRecyclerConfig build() {
			return new SimpleRecyclerConfig(this);
		}
	}
}
