/*
 * Builds the list row for a multi-picture news entry: it reuses or inflates a row, then fills the
 * title, picture count and comment count from the first sub-item. It then stacks one-image and
 * two-image strips into the image container, following the picture count held in the last
 * character of the item's style. Each image loads its URL through ImageUtils with a default
 * drawable and opens the item at that picture's order when tapped. A slot with no media gets an
 * empty URL and order "0".
 */
package com.cysabex.activity.adapter.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.cysabex.activity.listener.PictureItemClickListener;
import com.cysabex.entry.Items;
import com.cysabex.entry.Media;
import com.cysabex.entry.NewsItem;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;

import java.util.List;

public class PicsTypeTemplate {

	public static View getPicsType(View converView, Items items,
			LayoutInflater inflater, boolean isOnlyWifi, Context context) {
		AdapterUtils.PicsTypeViewHolder viewHolder;

		// A recycled view is reused only when its tag holds a PicsTypeViewHolder. A row inflated
		// by another template carries a different tag and is replaced by a fresh inflation.
		if (converView == null) {
			converView = inflater.inflate(R.layout.template_pics_type, null);
			viewHolder = new AdapterUtils.PicsTypeViewHolder();
			initView(viewHolder, converView);

		} else {
			Object object = converView.getTag();
			if (object instanceof AdapterUtils.PicsTypeViewHolder) {
				viewHolder = (AdapterUtils.PicsTypeViewHolder) object;
			} else {
				converView = inflater.inflate(R.layout.template_pics_type, null);
				viewHolder = new AdapterUtils.PicsTypeViewHolder();
				initView(viewHolder, converView);
			}
		}

		// Only the first sub-item is shown. It must be a NewsItem or the cast throws, and an empty
		// sub-item list throws as well.
		NewsItem item = (NewsItem) items.getItems_sub().get(0);
		
		viewHolder.title.setText(item.getTitle());
		// Tapping the title opens the item at picture order "0".
		viewHolder.title.setOnClickListener(new PictureItemClickListener(context, item, "0"));
		viewHolder.imgCounts.setText(item.getPic_num());
		AdapterUtils.showCommentCountView(item.getNums(),
				viewHolder.commentCount);
		// Clearing first matters because a recycled row still holds the strips added for the
		// previous item.
		viewHolder.imgsLayout.removeAllViews();

		List<Media> medias = item.getMedias();

		// the last character of the style gives the number of pictures
		String type_size = item.getStyle().substring(
				item.getStyle().length() - 1, item.getStyle().length());
		// A style ending in a non-digit makes valueOf throw NumberFormatException.
		int int_type = Integer.valueOf(type_size);
		
		// Counts 1 to 6 each pick a layout of single and double strips, and any other digit, such
		// as 0 or 7, adds no images. For example, a style ending in 5 puts medias 0 and 1 side by
		// side, media 2 at full width, then medias 3 and 4 side by side.
		switch (int_type) {
		case 1:
			viewHolder.imgsLayout.addView(getSingleView(context,item,getMedia(medias, 0), inflater, isOnlyWifi));
			break;
		case 2:
			viewHolder.imgsLayout.addView(getDoubleView(context,item,getMedia(medias, 0),
					getMedia(medias, 1), inflater, isOnlyWifi));
			break;
		case 3:
			viewHolder.imgsLayout.addView(getSingleView(context,item,getMedia(medias, 0), inflater, isOnlyWifi));
			viewHolder.imgsLayout.addView(getDoubleView(context,item,getMedia(medias, 1),
					getMedia(medias, 2), inflater, isOnlyWifi));
			break;
		case 4:
			viewHolder.imgsLayout.addView(getDoubleView(context,item,getMedia(medias, 0),
					getMedia(medias, 1), inflater, isOnlyWifi));
			viewHolder.imgsLayout.addView(getDoubleView(context,item,getMedia(medias, 2),
					getMedia(medias, 3), inflater, isOnlyWifi));
			break;
		case 5:
			viewHolder.imgsLayout.addView(getDoubleView(context,item,getMedia(medias, 0),
					getMedia(medias, 1), inflater, isOnlyWifi));
			viewHolder.imgsLayout.addView(getSingleView(context,item,getMedia(medias, 2), inflater, isOnlyWifi));
			viewHolder.imgsLayout.addView(getDoubleView(context,item,getMedia(medias, 3),
					getMedia(medias, 4), inflater, isOnlyWifi));
			break;
		case 6:
			viewHolder.imgsLayout.addView(getDoubleView(context,item,getMedia(medias, 0),
					getMedia(medias, 1), inflater, isOnlyWifi));
			viewHolder.imgsLayout.addView(getDoubleView(context,item,getMedia(medias, 2),
					getMedia(medias, 3), inflater, isOnlyWifi));
			viewHolder.imgsLayout.addView(getDoubleView(context,item,getMedia(medias, 4),
					getMedia(medias, 5), inflater, isOnlyWifi));
			break;
		}

		return converView;
	}

	/**
	 * Looks up the row's views once and stores the holder as the view tag, which is what lets
	 * getPicsType reuse this row later.
	 */
	private static void initView(AdapterUtils.PicsTypeViewHolder holder, View view) {
		holder.title = (TextView) view.findViewById(R.id.pics_type_title);
		holder.description = (TextView) view
				.findViewById(R.id.pics_type_abstract);
		holder.imgCounts = (TextView) view
				.findViewById(R.id.pics_type_imgs_count);
		holder.commentCount = (TextView) view
				.findViewById(R.id.pics_type_comment_count);
		holder.imgsLayout = (LinearLayout) view
				.findViewById(R.id.pics_type_imgs_layout);

		view.setTag(holder);
	}

	/**
	 * Returns null instead of throwing when the list is null or has no entry at position. A style
	 * that promises more pictures than the item has therefore gets placeholder slots.
	 */
	private static Media getMedia(List<Media> medias, int position) {
		return medias != null && position < medias.size() ? medias
				.get(position) : null;
	}
	/**
	 * Builds one strip with two images that share a single LayoutParams, sized by ImageUtils'
	 * both-image width and height.
	 */
	private static View getDoubleView(Context context,NewsItem item,Media media1, Media media2,
			LayoutInflater inflater, boolean isOnlyWifi) {
		View view = inflater.inflate(R.layout.template_pics_double, null);

		ImageView pic1 = (ImageView) view.findViewById(R.id.pics_double_img1);
		ImageView pic2 = (ImageView) view.findViewById(R.id.pics_double_img2);

		int width = ImageUtils.getBothImageWidth();
		int height = ImageUtils.getBothImageHeight();
		android.widget.LinearLayout.LayoutParams layout = new android.widget.LinearLayout.LayoutParams(
				width, height);

		pic1.setLayoutParams(layout);
		pic2.setLayoutParams(layout);

		// A missing media is passed an empty URL and the same multi-picture default drawable, and
		// its tap opens the item at order "0".
		if (media1 != null) {
			ImageUtils.loadBitmapOnlyWifi(media1.getImg_url(),
					pic1, isOnlyWifi,
					R.drawable.change_pic_default_muti_pic_big);
			pic1.setOnClickListener(new PictureItemClickListener(context, item, media1.getOrder()));
		} else {
			ImageUtils
					.loadBitmapOnlyWifi("", pic1, isOnlyWifi,
							R.drawable.change_pic_default_muti_pic_big);
			pic1.setOnClickListener(new PictureItemClickListener(context, item, "0"));
		}

		if (media2 != null) {
			ImageUtils.loadBitmapOnlyWifi(media2.getImg_url(),
					pic2, isOnlyWifi,
					R.drawable.change_pic_default_muti_pic_big);
			pic2.setOnClickListener(new PictureItemClickListener(context, item, media2.getOrder()));
		} else {
			ImageUtils
					.loadBitmapOnlyWifi("", pic2, isOnlyWifi,
							R.drawable.change_pic_default_muti_pic_big);
			pic2.setOnClickListener(new PictureItemClickListener(context, item, "0"));
		}

		return view;
	}

	/**
	 * Builds a full-width strip whose image size comes from ImageUtils' top-image dimensions for
	 * this context. It uses the top-picture default drawable instead of the multi-picture one.
	 */
	private static View getSingleView(Context context,NewsItem item,final Media media,
			LayoutInflater inflater, boolean isOnlyWifi) {
		RelativeLayout view = (RelativeLayout) inflater.inflate(
				R.layout.template_pics_one, null);

		ImageView pic = (ImageView) view.findViewById(R.id.pics_one_img);

		int width = ImageUtils.getTopImageWidth(context);
		int height = ImageUtils.getTopImageHeight(context);
		RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
				width, height);
		pic.setLayoutParams(layout);

		// A missing media falls back to an empty URL and order "0", as in the double strip.
		if (media != null) {
			ImageUtils.loadBitmapOnlyWifi(media.getImg_url(), pic,
					isOnlyWifi, R.drawable.change_pic_default_top_picture);
			pic.setOnClickListener(new PictureItemClickListener(context, item, media.getOrder()));
		} else {
			ImageUtils.loadBitmapOnlyWifi("", pic, isOnlyWifi,
					R.drawable.change_pic_default_top_picture);
			pic.setOnClickListener(new PictureItemClickListener(context, item, "0"));
		}

		return view;
	}

}
