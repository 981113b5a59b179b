/*
 * Feeds a list of CommentBlock rows to a list view, handing all row building to
 * BaseTypeLiveRoomTemplate, and tracks paging cursors whose meaning depends on the type string.
 * For type "1" the first row gives the since id and the last row the max id, and new batches are
 * prepended to the list. For type "4" both cursors come from LiveDataUtils and a new batch
 * replaces the list. addMoreList appends for any type.
 */
package com.cysabex.activity.adapter;

import android.content.res.Resources;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.activity.adapter.template.BaseTypeLiveRoomTemplate;
import com.cysabex.activity.ui.LiveRoomActivity;
import com.cysabex.activity.widget.ExpandableTextView;
import com.ixvatro.commonview.widget.RoundImageView;
import com.cysabex.entry.CommentBlock;
import com.cysabex.manager.SettingManager;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.cysabex.utils.LiveDataUtils;
import com.ixvatro.arms.utils.MLog;

import java.util.ArrayList;

public  class LiveRoomAdapter  extends BaseAdapter {
	
	 private LiveRoomActivity context;
	 private ArrayList<CommentBlock> list;
	 private LayoutInflater inflater;
	 private String type;
	 private Resources resources;
	 private boolean isOnlyWifi;
	 /**
	  * The same instance is passed to every getView call, so whatever the template records in it
	  * outlives individual rows and recycled views.
	  */
	 SparseBooleanArray mCollapsedStatus;
	 
	public LiveRoomAdapter (LiveRoomActivity context,ArrayList<CommentBlock> list,String  type){
		 this.context = context;
		 this.list = list;
		 this.inflater = LayoutInflater.from(context);	
		 this.type  =  type;
		 this.resources = context.getResources();
		 mCollapsedStatus = new SparseBooleanArray();
		 isOnlyWifi = SettingManager.getWifiDownloadImage(this.context);
	 }
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	} 
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return BaseTypeLiveRoomTemplate.getBaseTypeLiveRoomView( convertView,list,inflater, isOnlyWifi, position,context,mCollapsedStatus,type ,resources);
	}
	
	/**
	 * Swaps the list without notifying; addNewList calls notifyDataSetChanged after using it.
	 */
	public void setList(ArrayList<CommentBlock> list){
		this.list = list;
	}
	
	public ArrayList<CommentBlock> getList(){
		return this.list;
	}
	
	/**
	 * For type "1" the cursor is the comment_id of the last row, and for "4" LiveDataUtils derives
	 * it; any other type, an empty list or a null id yields "".
	 */
	public String getMaxId(){
		String maxId = "";
		if("1".equals(type)){
			if(CheckUtils.isNoEmptyList(list)){
				int count = getCount();
				CommentBlock block = list.get(count-1);
				if(block!=null){
					maxId = block.getComment_id();
				}
			}	
		}else if("4".equals(type)){
			maxId = LiveDataUtils.getChatMaxIdFromList(list);
		}
		if(maxId == null){
			maxId = "";
		}
		return maxId;
	}
	
	/**
	 * Mirrors getMaxId but reads the first row for type "1".
	 */
	public String getSinceId(){
		String sinceId = "";
		if("1".equals(type)){
			if(CheckUtils.isNoEmptyList(list)){
				CommentBlock block = list.get(0);
				if(block!=null){
					sinceId = block.getComment_id();
				}
			}	
		}else if("4".equals(type)){
			sinceId = LiveDataUtils.getChatSinceIdFromList(list);
		}
		MLog.s("getSinceId:sinceId"+sinceId);
		if(sinceId == null){
			sinceId = "";
		}
		return sinceId;
	}
	
	public void addNewList(ArrayList<CommentBlock> dataList){
		if(!CheckUtils.isEmptyList(dataList)){
			MLog.list("addNewListnew:", dataList);
			if("1".equals(type)){
				// New items go first in a fresh list, so with [c3] shown and [c5, c4] arriving the
				// list becomes [c5, c4, c3].
				ArrayList<CommentBlock> newList = new ArrayList<CommentBlock>();
				newList.addAll(dataList);
				newList.addAll(list);
				MLog.list("addNewListlisr:", list);
				setList(newList);
			}else if("4".equals(type)){
				setList(dataList);
			}
			// Runs for any type, so with a type other than "1" or "4" the view redraws without the
			// data changing.
			notifyDataSetChanged();
		}
	}
	
	public void addMoreList(ArrayList<CommentBlock> dataList){
		if(!CheckUtils.isEmptyList(dataList)){
			// Appends in place to the current list object, which may be the one passed to the
			// constructor.
			list.addAll(dataList);
			notifyDataSetChanged();
		}
	}
	
	
	static class ViewHolder{
		RoundImageView avatar;
		ImageView contentPic;
		TextView  tvName,tvTime,userName,praise;
		ExpandableTextView tvContent;
		LinearLayout  referenceLayout;
		ImageView comment,divderLine,referenceContentPic;
		TextView tvReferenceName,tvReferenceTime;
		ExpandableTextView tvReferenceContent;
	}
}
