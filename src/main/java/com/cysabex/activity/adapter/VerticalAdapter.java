/*
 * Pages through newspaper page images. setImages stores the images and the tag and paper name, and
 * inflates one page view per image. instantiateItem then binds view i to image i, wires hot-area
 * taps to open a news detail screen and adds the view to the pager. views and images must stay the
 * same length, because every lookup uses the pager position directly.
 */
package com.cysabex.activity.adapter;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.cysabex.activity.R;
import com.cysabex.activity.act.PaperFragmentAct;
import com.cysabex.activity.ui.NewsDetailActivity;
import com.cysabex.activity.widget.HotAreaImageView;
import com.cysabex.entry.PaperImage;
import com.ixvatro.commonsdk.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

public class VerticalAdapter extends PagerAdapter {

	PaperFragmentAct act;
	FragmentActivity context;
	LayoutInflater inflater;
	List<PaperImage> images;
	List<View> views;
	/**
	 * Fetched from the hosting act once in the constructor. Only the first entry is used, when
	 * loading a page image.
	 */
	int[] metrics;
	RelativeLayout.LayoutParams layout;
	String tagId;
	String paperName;
	
	public VerticalAdapter(PaperFragmentAct act) {
		this.act = act;
		context = act.getContext();
		inflater = LayoutInflater.from(context);
		images = new ArrayList<PaperImage>();
		views = new ArrayList<View>();
		metrics = act.getMetrics ();
		layout = act.getLayout ();
	}

	/**
	 * Removes the view at the same index that instantiateItem used, so views must not be rebuilt
	 * while pages are attached.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		View view = views.get(position);
		final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.paper_img_progress);
		HotAreaImageView hotAreaImageView = (HotAreaImageView) view.findViewById(R.id.paper_img);
		hotAreaImageView.setLayoutParams(layout);
		hotAreaImageView.setCallBack(new HotAreaImageView.CallBackAction() {
			@Override
			public void doAction(String newsId) {
				// Empty ids are ignored. Otherwise the news id, type "1", tag id and paper name
				// are passed in a Bundle to NewsDetailActivity.
				if(!CheckUtils.isEmptyStr(newsId)){
					Intent intent = new Intent(context,NewsDetailActivity.class);
					Bundle bundle = new Bundle();
				  bundle.putString("news_id", newsId);
				  bundle.putString("news_type", "1");
				  bundle.putString("tagid", tagId);
				  bundle.putString("papername", paperName);
				  intent.putExtras(bundle);
				  context.startActivity(intent);
				  context.overridePendingTransition(R.anim.common_in_from_right, R.anim.common_out_to_left);
				}
			}
			@Override
			public void setLoadingVisiable(int visiable) {
				progressBar.setVisibility(visiable);
			}});
		// Passes an empty string as the second argument and metrics[0] as the third for every
		// page.
		hotAreaImageView.setPdfImage(images.get(position), "", metrics[0]);
		((ViewPager) container).addView(view, 0);
		return view;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
	
	/**
	 * Builds a new views list but does not notify the pager. The caller must call
	 * notifyDataSetChanged for getCount to take effect.
	 */
	public void setImages (List<PaperImage> images,String tagId,String paperName){
		this.tagId = tagId;
		this.images = images;
		this.paperName = paperName;
		views = new ArrayList<View> ();
		int size = images.size ();
		for (int i = 0; i < size; i++) {
			View view = inflater.inflate(R.layout.paper_img_item, null);
			views.add(view);
		}
	}
}
