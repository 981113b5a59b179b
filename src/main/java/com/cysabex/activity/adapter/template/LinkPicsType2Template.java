/*
 * Renders an Items entry as a row of up to four linked pictures, each with a cover image and title
 * that opens its NewsItem when tapped. getPicsType reuses a recycled container tagged with a
 * LinkPicsTypeViewHolder, empties it, and adds the strip built by getHoriView from the entry's
 * sub-list. The container layout and holder match the three-picture template; only the inflated
 * strip differs. An empty sub-list leaves the container without children.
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

public class LinkPicsType2Template {

	/**
	 * items must be non-null, because getItems_sub is read from it directly.
	 */
	public static View getPicsType(View convertView, Items items, LayoutInflater li, boolean isOnlyWifi, BaseActivity fragment) {
		AdapterUtils.LinkPicsTypeViewHolder linkPicsTypeViewHolder;
		if(convertView == null){
			linkPicsTypeViewHolder = new AdapterUtils.LinkPicsTypeViewHolder();
			convertView = li.inflate(R.layout.template_linkpics_type, null);
			initView(linkPicsTypeViewHolder,convertView);
		}
		else{
			Object tag = convertView.getTag();
			// Only a view tagged with a LinkPicsTypeViewHolder is reused; any other recycled view
			// is replaced by a fresh template_linkpics_type inflation.
			if(tag instanceof AdapterUtils.LinkPicsTypeViewHolder){
				linkPicsTypeViewHolder = (AdapterUtils.LinkPicsTypeViewHolder)tag;
			}else{
				linkPicsTypeViewHolder = new AdapterUtils.LinkPicsTypeViewHolder();
				convertView = li.inflate(R.layout.template_linkpics_type, null);
				initView(linkPicsTypeViewHolder,convertView);
			}
		}
		// Clears the strip from the previous bind, so a recycled row shows only the current
		// entry's pictures.
		linkPicsTypeViewHolder.mLayout.removeAllViews();

		View horiView = getHoriView(fragment,items.getItems_sub(),li,isOnlyWifi);
		// A null result means an empty sub-list, and nothing is added.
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
	 * Inflates template_linkpics_type2 and fills its four slots in list order; the arrays pair
	 * each slot's title, image and clickable layout by index.
	 */
	private static View getHoriView(BaseActivity activity, List<NewsItem> list, LayoutInflater li, boolean isOnlyWifi) {
		View mView = null;
		if(CheckUtils.isEmptyList(list)){
			return mView;
		}
		View resultView = li.inflate(R.layout.template_linkpics_type2, null);
		TextView title1 = (TextView) resultView.findViewById(R.id.linkpics_type2_title1);
		TextView title2 = (TextView) resultView.findViewById(R.id.linkpics_type2_title2);
		TextView title3 = (TextView) resultView.findViewById(R.id.linkpics_type2_title3);
		TextView title4 = (TextView) resultView.findViewById(R.id.linkpics_type2_title4);
		ImageView mImg1 = (ImageView) resultView.findViewById(R.id.linkpics_type2_left_img);
		ImageView mImg2 = (ImageView) resultView.findViewById(R.id.linkpics_type2_middle_img);
		ImageView mImg3 = (ImageView) resultView.findViewById(R.id.linkpics_type2_right_img);
		ImageView mImg4 = (ImageView) resultView.findViewById(R.id.linkpics_type2_right_img2);
		RelativeLayout layout1 = (RelativeLayout) resultView.findViewById(R.id.linkpics_type2_left);
		RelativeLayout layout2 = (RelativeLayout) resultView.findViewById(R.id.linkpics_type2_center);
		RelativeLayout layout3 = (RelativeLayout) resultView.findViewById(R.id.linkpics_type2_right);
		RelativeLayout layout4 = (RelativeLayout) resultView.findViewById(R.id.linkpics_type2_right2);

		TextView [] textViews = new TextView []{
				title1,title2,title3,title4
		};
		ImageView [] mImageViews = new ImageView []{
				mImg1,mImg2,mImg3,mImg4
		};
		RelativeLayout [] layouts = new RelativeLayout []{
				layout1,layout2,layout3,layout4
		};
		int size = list.size();
		// Stops at the shorter of the list and the four slots: with 6 items only the first 4 show,
		// and with 1 item slots two to four keep their inflated defaults and get no listener.
		for (int i = 0;i < size && i < textViews.length; i++) {
			final NewsItem item = list.get(i);
			String url = item.getCover();
			String title = item.getTitle();
			// Unlike the three-picture strip, this uses loadBitmapOnlyWifi2 and passes the
			// caller's isOnlyWifi flag with no placeholder argument.
			ImageUtils.loadBitmapOnlyWifi2(url, mImageViews[i], isOnlyWifi);
			textViews[i].setText(title);
			// Each slot opens its own item; the listener gets the item and no group.
			layouts[i].setOnClickListener(new NewsListItemClickListener(activity, null, item));

		}
		mView = resultView;
		return mView;
	}

}
