/*
 * Renders an Items entry as a row of up to three linked pictures, each with a cover image and
 * title that opens its NewsItem when tapped. getPicsType reuses a recycled container tagged with a
 * LinkPicsTypeViewHolder, empties it, and adds the strip that getHoriView inflates from the
 * entry's sub-list. The strip is built fresh on every bind, and an empty sub-list leaves the
 * container with no children.
 */
package com.cysabex.activity.adapter.template;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.cysabex.activity.listener.NewsListItemClickListener;
import com.cysabex.activity.ui.BaseActivity;
import com.cysabex.entry.Items;
import com.cysabex.entry.NewsItem;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;

import java.util.List;

public class LinkPicsType1Template {

	/**
	 * items must be non-null, since getItems_sub is called on it without a check.
	 */
	public static View getPicsType(View convertView, Items items,
			LayoutInflater li, boolean isOnlyWifi, BaseActivity fragment) {
		AdapterUtils.LinkPicsTypeViewHolder linkPicsTypeViewHolder;
		if(convertView == null){
			linkPicsTypeViewHolder = new AdapterUtils.LinkPicsTypeViewHolder();
			convertView = li.inflate(R.layout.template_linkpics_type, null);
			initView(linkPicsTypeViewHolder,convertView);
		}
		else{
			Object tag = convertView.getTag();
			if(tag instanceof AdapterUtils.LinkPicsTypeViewHolder){
				linkPicsTypeViewHolder = (AdapterUtils.LinkPicsTypeViewHolder)tag;
			}else{
				linkPicsTypeViewHolder = new AdapterUtils.LinkPicsTypeViewHolder();
				convertView = li.inflate(R.layout.template_linkpics_type, null);
				initView(linkPicsTypeViewHolder,convertView);
			}
		}
		// Removes the strip added by the previous bind, so a recycled row never shows two strips
		// or stale pictures.
		linkPicsTypeViewHolder.mLayout.removeAllViews();
		
		View horiView = getHoriView(fragment,items.getItems_sub(),li,isOnlyWifi);
		// getHoriView returns null when CheckUtils reports the sub-list empty; the container then
		// stays empty.
		if(horiView != null){
			linkPicsTypeViewHolder.mLayout.addView(horiView);
		}
		
		return convertView;
	}

	private static void initView(AdapterUtils.LinkPicsTypeViewHolder linkPicsTypeViewHolder,View convertView) {
		linkPicsTypeViewHolder.mLayout = (LinearLayout) convertView.findViewById(R.id.linkpics_type_layout);
		convertView.setTag(linkPicsTypeViewHolder);
	}

	/**
	 * Inflates template_linkpics_type1 and fills its three slots in list order. The three arrays
	 * pair each slot's title, image and clickable layout by index.
	 */
	private static View getHoriView(BaseActivity activity, List<NewsItem> list, LayoutInflater li, boolean isOnlyWifi) {
		View mView = null;
		if(CheckUtils.isEmptyList(list)){
			return mView;
		}
		View resultView = li.inflate(R.layout.template_linkpics_type1, null);
		TextView title1 = (TextView) resultView.findViewById(R.id.linkpics_type1_title1);
		TextView title2 = (TextView) resultView.findViewById(R.id.linkpics_type1_title2);
		TextView title3 = (TextView) resultView.findViewById(R.id.linkpics_type1_title3);
		ImageView mImg1 = (ImageView) resultView.findViewById(R.id.linkpics_type1_left_img);
		ImageView mImg2 = (ImageView) resultView.findViewById(R.id.linkpics_type1_middle_img);
		ImageView mImg3 = (ImageView) resultView.findViewById(R.id.linkpics_type1_right_img);
		RelativeLayout layout1 = (RelativeLayout) resultView.findViewById(R.id.linkpics_type1_left);
		RelativeLayout layout2 = (RelativeLayout) resultView.findViewById(R.id.linkpics_type1_center);
		RelativeLayout layout3 = (RelativeLayout) resultView.findViewById(R.id.linkpics_type1_right);

		TextView [] textViews = new TextView []{
				title1,title2,title3
		};
		ImageView [] mImageViews = new ImageView []{
				mImg1,mImg2,mImg3
		};
		RelativeLayout [] layouts = new RelativeLayout []{
				layout1,layout2,layout3
		};
		int size = list.size();
		// The loop stops at the shorter of the list and the three slots: with 5 items only the
		// first 3 show, and with 2 items the third slot keeps its inflated defaults and gets no
		// listener.
		for (int i = 0;i < size &&  i < textViews.length; i++) {
			final NewsItem item = list.get(i);
			String url = item.getCover();
			String title = item.getTitle();
			ImageUtils.loadBitmapOnlyWifi(url, mImageViews[i], isOnlyWifi, 0);
			textViews[i].setText(title);
			// The listener gets the item and no group, the reverse of the group templates.
			layouts[i].setOnClickListener(new NewsListItemClickListener(activity, null, item));

		}
		mView = resultView;
		return mView;
	}

}
