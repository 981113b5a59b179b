/*
 * Shows a news list in which every item, whatever its data, uses the type-3 audio holder. In
 * initView the recycler view is registered with the music module under this class's simple name,
 * and in onDestroy it is unregistered with the same tag.
 */
package com.ixvatro.news.mvp.ui.fragment.audio;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.mvp.ui.adapter.BaseNewsListHelper;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeAudioType3ViewHolder;
import com.ixvatro.news.mvp.ui.fragment.NewsListFragment;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.callback.RouterDataCallBack;

import java.util.HashMap;

/**
 * 声音列表页
 */
public class AudioListFragment extends NewsListFragment {

	@Override
	public void initView(View view) {
		super.initView(view);
		setNewsListHelper(new BaseNewsListHelper() {
			@Override
			public int type(NewsData data) {

				// Every item reports type 0, so the list has a single view type.
				return 0;
			}

			@Override
			public BaseViewHolder createViewHolder(int type, ViewGroup parent, Context context) {

				// The type argument is ignored. Every holder is a type-3 audio holder.
				return BaseTypeAudioType3ViewHolder.newInstance(context, parent);
			}

			@Override
			public void onBindViewHolder(BaseViewHolder holder, int position, NewsData data, Context context, boolean isPreLoad, boolean isNight) {
					holder.setView(data, position, context);
			}
		});

		// Hands the recycler view to the music module, keyed by this class's simple name. Both
		// callback outcomes are ignored.
		HashMap<String, Object> map = new HashMap<>();
		map.put("recyclerView", simpleRecyclerView.getRecyclerView());
		map.put("tag",this.getClass().getSimpleName());
		map.put("callBack",new RouterDataCallBack() {
			@Override
			public void onSuccess(Object responseData) {

			}

			@Override
			public void onFailed(String errMsg) {

			}
		});
		RouterDataManager.doMusicMethod(mContext,"initRecyclerView",map);
	}

	@Override
	public RecyclerView.ItemDecoration getDivider() {
		// Keeps the divider from NewsListFragment unchanged.
		return super.getDivider();
	}

	@Override
	public void onDestroy() {
		// Unregisters the list before super.onDestroy, using the tag given in initView.
		HashMap<String, Object> map = new HashMap<>();
		map.put("tag",this.getClass().getSimpleName());
		RouterDataManager.doMusicMethod(mContext,"destoryRecyclerView",map);
		super.onDestroy();
	}

}
