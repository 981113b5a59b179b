/*
 * Shows picked photos in a grid, each with a delete button, and keeps hint views in the hosting
 * Activity in step with the photo count. addItem, deleteItem and deleteAll change the bitmap list,
 * then call refreshHint and notifyDataSetChanged, in that order. refreshHint looks its views up by
 * id in the Activity, so that Activity's layout must contain them.
 */
package com.cysabex.activity.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.activity.R;

import java.util.ArrayList;
import java.util.List;

public class UploadAdapter extends BaseAdapter {

	private List<Bitmap> images;
	private Activity context;
	private LayoutInflater inflater;

	public UploadAdapter(Activity context) {
		this.context = context;
		images = new ArrayList<Bitmap>();
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		Bitmap bitmap = images.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.xwbl_upload_gv_item, null);
			holder = new ViewHolder();
			holder.uploadImage = (ImageView) convertView
					.findViewById(R.id.xwbl_item_upload_image_photo);
			holder.deleteImage = (ImageView) convertView
					.findViewById(R.id.xwbl_item_upload_image_delete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.uploadImage.setImageBitmap(bitmap);
		
		holder.deleteImage.setVisibility(View.VISIBLE);
		// The position is captured when the row is bound. A tap removes whatever bitmap is at that
		// index when it happens.
		holder.deleteImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteItem(position);
			}
		});
		
		return convertView;
	}

	public List<Bitmap> getImages() {
		return images;
	}

	/**
	 * Replaces the list without refreshing the hint or notifying the grid. The caller must do
	 * both.
	 */
	public void setImages(List<Bitmap> images) {
		this.images = images;

	}

	public void deleteItem(int position) {
		images.remove(position);
		refreshHint();
		notifyDataSetChanged();
	}
	
	public void deleteAll () {
		images = new ArrayList<Bitmap>();
		refreshHint ();
        notifyDataSetChanged();
	}

	public void addItem(Bitmap bitmap) {
		images.add(bitmap);
		refreshHint();
		notifyDataSetChanged();
	}

	/**
	 * With no images, the photo hint is shown and the count text and the other row are hidden.
	 * Otherwise the hint is hidden, and the text says how many are added and how many remain out
	 * of 2. For example, 1 image gives 1 added and 1 remaining.
	 */
	public void refreshHint() {
		int count = images.size();
		TextView tv = (TextView) context.findViewById(R.id.xwbl_hint_tv);
		LinearLayout onell = (LinearLayout)context.findViewById(R.id.xwbl_upload_photo_hint);
		LinearLayout twoll = (LinearLayout)context.findViewById(R.id.xwbl_paizhap_bendi_ll);
		if(count == 0){
			tv.setVisibility(View.INVISIBLE);
			onell.setVisibility(View.VISIBLE);
			twoll.setVisibility(View.GONE);
		}else{
			tv.setVisibility(View.VISIBLE);
			onell.setVisibility(View.GONE);
			twoll.setVisibility(View.VISIBLE);
			int num = images.size();
			tv.setText("已添加" + num + "张,还可以添加" + (2 - num)
					+ "张");
		}
		
		
	}

	static class ViewHolder {
		ImageView uploadImage;
		ImageView deleteImage;
	}

}
