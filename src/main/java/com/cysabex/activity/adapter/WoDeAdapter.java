/*
 * Lists the user's submitted questions with title, formatted time and a review-status label and
 * icon. The data list starts empty, or is the one passed to the three-argument constructor.
 * setData replaces it and updateMoreData appends to it, and both refresh the list. Tapping a row
 * opens AskDetailsActivity for that question, passing the question id and the tagId given at
 * construction.
 */
package com.cysabex.activity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.cysabex.activity.ui.AskDetailsActivity;
import com.cysabex.entry.Question;
import com.ixvatro.commonsdk.utils.TimeUtils;

import java.util.ArrayList;

public class WoDeAdapter extends BaseAdapter implements View.OnClickListener {

	private ArrayList<Question> data = new ArrayList<Question>();
	private Activity context;
	private LayoutInflater mInflater;
	private String tagId;
	
	

	static class ViewHolder {
		TextView wode_title_tv,wode_content_tv,wode_shijian_tv,wode_ishuifu_tv;
		ImageView wode_ishuifu_iv;
		RelativeLayout wode_item_rl;
	}

	public WoDeAdapter(Activity context,String tagId) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.tagId = tagId;
	}

	public WoDeAdapter(ArrayList<Question> data, Activity context,String tagId) {
		this.data = data;
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.tagId = tagId;
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Keeps the caller's list itself. Later calls to updateMoreData append to that same list.
	 */
	public void setData(ArrayList<Question> hudong) {
		this.data = hudong;
		notifyDataSetChanged();
	}

	public ArrayList<Question> getData() {
		return data;
	}

	/**
	 * Appends to the current list, so the next page of results follows the rows already loaded.
	 */
	public void updateMoreData(ArrayList<Question> addGroups) {
		data.addAll(addGroups);
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Question question = data.get(position);
		ViewHolder holder = null;
		// findViewById runs only when a row is first inflated. Recycled rows reuse the holder
		// stored as the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.wo_de_item, null);
			holder = new ViewHolder();
			holder.wode_title_tv = (TextView) convertView.findViewById(R.id.wode_title_tv);
			holder.wode_content_tv = (TextView) convertView.findViewById(R.id.wode_content_tv);
			holder.wode_shijian_tv = (TextView) convertView.findViewById(R.id.wode_shijian_tv);
			holder.wode_ishuifu_tv = (TextView) convertView.findViewById(R.id.wode_ishuifu_tv);
			holder.wode_ishuifu_iv = (ImageView) convertView.findViewById(R.id.wode_ishuifu_iv);
			holder.wode_item_rl = (RelativeLayout) convertView.findViewById(R.id.wode_item_rl);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String title = data.get(position).getTitle();
		String shijian = data.get(position).getQuestionTime();
		String txIsHuiFu = data.get(position).getStatus();
		holder.wode_title_tv.setText(title);
//			一定要类型转换
		long time = Long.parseLong(shijian);
		holder.wode_shijian_tv.setText(""+TimeUtils.format(time));
		// Status codes map to labels: "0" not reviewed, "1" reviewed, "2" in progress, "3"
		// replied. "0" and "2" share the same icon. Any other value sets nothing, so a recycled
		// row keeps its previous label and icon. A null status throws.
		if (txIsHuiFu.equals("0")) {
			holder.wode_ishuifu_tv.setText("未审核");
			holder.wode_ishuifu_iv.setImageResource(R.drawable.weishenhe);
		}else if (txIsHuiFu.equals("1")) {
			holder.wode_ishuifu_tv.setText("已审核");
			holder.wode_ishuifu_iv.setImageResource(R.drawable.yishenhe);
		}else if (txIsHuiFu.equals("2")) {
			holder.wode_ishuifu_tv.setText("办理中");
			holder.wode_ishuifu_iv.setImageResource(R.drawable.weishenhe);
		}else if (txIsHuiFu.equals("3")) {
			holder.wode_ishuifu_tv.setText("已回复");
			holder.wode_ishuifu_iv.setImageResource(R.drawable.yihuifu);
		}
		// The listener is set on the inner layout, not on convertView. It uses the final question
		// captured for this position.
		holder.wode_item_rl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		    Intent intent = new Intent(context, AskDetailsActivity.class);
		    intent.putExtra("news_id", question.getId());
		    intent.putExtra("tagid", tagId);
		    context.startActivity(intent);
		    context.overridePendingTransition(R.anim.common_in_from_right, R.anim.common_out_to_left);
			}
		});

		return convertView;
	}

	@Override
	public void onClick(View arg0) {

	}

}
