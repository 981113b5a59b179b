/*
 * Builds or refreshes one live-room list row from a CommentBlock, reusing a recycled view when its
 * tag holds this file's ViewHolder and inflating live_room_item otherwise. getBaseTypeLiveRoomView
 * fills the author, time, body text and image, then rebuilds the block's reply comments as child
 * rows through getChildView. The type string decides how many replies appear, whether the reply
 * area and comment icon start a reply through LiveRoomActivity.comment, and which way the time is
 * aligned. Expand/collapse state of every body text lives in the caller's SparseBooleanArray,
 * keyed by list position for the body and by a derived number for each reply.
 */
package com.cysabex.activity.adapter.template;

import android.content.res.Resources;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.cysabex.activity.ui.LiveRoomActivity;
import com.cysabex.activity.widget.ExpandableTextView;
import com.ixvatro.commonview.widget.RoundImageView;
import com.cysabex.entry.Comment;
import com.cysabex.entry.CommentBlock;
import com.cysabex.entry.CommentUser;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.cysabex.utils.LiveDataUtils;
import com.ixvatro.arms.utils.MLog;

import java.util.ArrayList;
import java.util.List;

public class BaseTypeLiveRoomTemplate {

	/**
	 * Returns the row view for position. When list is non-empty, list.get(position) must exist and
	 * the block's content must be non-null, since replace is called on it directly. With an empty
	 * list, as judged by CheckUtils, the view is returned unbound, so a recycled row keeps
	 * whatever it showed before.
	 */
	public static View getBaseTypeLiveRoomView(View convertView, ArrayList<CommentBlock> list, LayoutInflater li, boolean isOnlyWifi, int position, final LiveRoomActivity context,SparseBooleanArray mCollapsedStatus, String type, Resources resources) {
		ViewHolder vh = null;
		if(convertView == null) {
			vh = new ViewHolder();
			convertView = li.inflate(R.layout.live_room_item, null); 
			initView(vh, convertView);
		}else{
			Object tag = convertView.getTag();
			// A recycled view tagged with some other holder belongs to a different row layout, so
			// it is dropped and a fresh live_room_item is inflated.
			if(tag instanceof ViewHolder) {
				vh = (ViewHolder) tag;
			}else{
				vh = new ViewHolder();
				convertView = li.inflate(R.layout.live_room_item, null); 
				initView(vh, convertView);
			}
		}
		ViewHolder currViewHolder = vh;
		if(CheckUtils.isNoEmptyList(list)){
			final CommentBlock data = list.get(position);
			MLog.i("CommentBlock:"+data.toString());
			CommentUser user = data.getUser();
			if(user != null){
				ImageUtils.loadBitmapOnlyWifi(user.getAvatar(), currViewHolder.avatar, isOnlyWifi, R.drawable.live_account_avatar);
				String user_type = user.getUser_type();
				// An empty user_type clears the label, so a reused row does not keep the previous
				// author's text.
				if(CheckUtils.isNoEmptyStr(user_type)){
					currViewHolder.userName.setText(user_type);
				}else{
					currViewHolder.userName.setText("");
				}
				currViewHolder.tvName.setText(user.getName());
			}
			// A non-empty timestamp takes priority over time. Any exception while formatting is
			// caught, so the rest of the row is still bound.
			try {
				MLog.s("live time:"+data.getTime());
				if(CheckUtils.isNoEmptyStr(data.getTimestamp())){
					LiveDataUtils.setFormatTimeByType(currViewHolder.tvTime, data.getTimestamp(),type);
				}else{
					LiveDataUtils.setFormatTimeByType(currViewHolder.tvTime, data.getTime(),type);
				}
			} catch (Exception e) {
			}
			MLog.s("live timetext:"+currViewHolder.tvTime.getText());
			// Only the literal <p>, </p> and <br/> tags are removed and other markup stays; for
			// example "<p>Hi<br/>there</p>" becomes "Hithere".
			String content = data.getContent().replace("<p>", "").replace("</p>", "").replace("<br/>", "");
			// position is the key under which this body's expanded or collapsed state is stored in
			// mCollapsedStatus.
			currViewHolder.tvContent.setText(content,mCollapsedStatus,position);
			LiveDataUtils.setImage(context,currViewHolder.contentPic,data.getImage(),false);
			final List<Comment> replys = data.getReply_comment();
			// Reply views are rebuilt on every bind, so the ones left by a recycled row are
			// cleared first.
			currViewHolder.referenceLayout.removeAllViews();
			if(CheckUtils.isNoEmptyList(replys)){
				currViewHolder.referenceLayout.setVisibility(View.VISIBLE);
				// Only the first reply is shown unless type is "4"; then every reply is shown and
				// tapping the reply area starts a reply to this block. With 3 replies, type "4"
				// adds 3 child views and any other type adds 1.
				int relCount = 1;
				if("4".equals(type)){
					relCount = replys.size();
					currViewHolder.referenceLayout.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// The user is read at tap time; with none there is no name or id to
							// reply to, so the tap is ignored.
							if(data.getUser() == null){
								return;
							}
							context.comment(data.getComment_id(), data.getUser().getName(), data.getUser().getUser_id(), "live");
						}
					});
				}else{
					// Cleared so a row last bound with type "4" does not keep its old listener.
					currViewHolder.referenceLayout.setOnClickListener(null);
				}
				for(int i = 0;i < relCount;i ++){
					Comment relComment = replys.get(i);
					View view = getChildView(relComment, li, context, mCollapsedStatus, position, i, type);
					currViewHolder.referenceLayout.addView(view);
				}
			}else{
				currViewHolder.referenceLayout.setVisibility(View.GONE);
				currViewHolder.referenceLayout.setOnClickListener(null);
			}
			// Types other than "1" and "2" left-align the time and show the comment icon, which
			// starts a reply to this block; "1" and "2" hide the icon and right-align the time.
			// The praise view is hidden in both branches.
			if(!"1".equals(type) && !"2".equals(type)){
				currViewHolder.tvTime.setGravity(Gravity.LEFT);
				currViewHolder.praise.setVisibility(View.GONE);
				currViewHolder.comment.setVisibility(View.VISIBLE);
				currViewHolder.comment.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if(data.getUser() == null){
							return;
						}
						context.comment(data.getComment_id(), data.getUser().getName(), data.getUser().getUser_id(), "live");
					}
				});
			}else{
				currViewHolder.praise.setVisibility(View.GONE);
				currViewHolder.comment.setVisibility(View.GONE);
				currViewHolder.tvTime.setGravity(Gravity.RIGHT);
			}
		}
		return convertView;
	}

	/**
	 * Looks up each widget once and stores the holder as the view's tag, which the instanceof
	 * check on reuse depends on.
	 */
	private static void initView(ViewHolder vh, View convertView) {
		vh.avatar = (RoundImageView) convertView.findViewById(R.id.live_room_item_user_avatar);
		vh.userName = (TextView) convertView.findViewById(R.id.live_room_item_user_name);
		vh.tvName = (TextView) convertView.findViewById(R.id.live_room_item_fromTv);
		vh.tvTime = (TextView) convertView.findViewById(R.id.live_room_item_timeTv);
		vh.tvContent = (ExpandableTextView) convertView.findViewById(R.id.live_room_item_contentTv);
		vh.praise = (TextView) convertView.findViewById(R.id.live_room_item_praise);
		vh.comment = (ImageView) convertView.findViewById(R.id.live_room_item_comment);
		vh.contentPic = (ImageView) convertView.findViewById(R.id.live_room_item_contentPic);
		//被回复评论布局
		vh.referenceLayout = (LinearLayout) convertView.findViewById(R.id.live_room_item_reference);
		vh.tvReferenceName = (TextView) convertView.findViewById(R.id.live_room_item_reference_fromTv);
		vh.tvReferenceTime = (TextView) convertView.findViewById(R.id.live_room_item_reference_timeTv);
		vh.tvReferenceContent = (ExpandableTextView) convertView.findViewById(R.id.live_room_item_reference_contentTv);
		vh.referenceContentPic = (ImageView) convertView.findViewById(R.id.live_room_item_reference_contentPic);
		convertView.setTag(vh);
		convertView.setTag(vh);
	}

	/**
	 * Inflates a new reply row on each call, with no recycling, and fills name, time, text and
	 * image from relComment; a null relComment yields an unfilled row. A non-null reply must have
	 * non-null content.
	 */
	private static View getChildView(Comment relComment, LayoutInflater li, final LiveRoomActivity lvActivity, SparseBooleanArray mCollapsedStatus,int position, int i, final String type ) {
		View childView = li.inflate(R.layout.replycommeny_item, null);
		TextView tvReferenceName = (TextView) childView.findViewById(R.id.live_room_item_reference_fromTv);
		TextView tvReferenceTime = (TextView) childView.findViewById(R.id.live_room_item_reference_timeTv);
		ExpandableTextView tvReferenceContent = (ExpandableTextView) childView.findViewById(R.id.live_room_item_reference_contentTv);
		ImageView referenceContentPic = (ImageView) childView.findViewById(R.id.live_room_item_reference_contentPic);
		if(relComment != null){
			// A reply without a user shows an empty name.
			tvReferenceName.setText(relComment.getUser() != null ? relComment.getUser().getName() : "");
			LiveDataUtils.setFormatTimeByType(tvReferenceTime, relComment.getTime(),type);
			String contentReference = relComment.getContent().replace("<p>", "").replace("</p>", "").replace("<br/>", "");
			// The collapse key is (position+i)*9000; for position 2 and reply 0 it is 18000, for
			// position 2 and reply 1 it is 27000.
			tvReferenceContent.setText(contentReference,mCollapsedStatus,(position+i)*9000);
			LiveDataUtils.setImage(lvActivity,referenceContentPic,relComment.getImage(),true);
		}
		return childView;
	}

	/**
	 * Widget references cached per inflated row, so a rebind does not repeat findViewById lookups.
	 */
	static class ViewHolder{
		RoundImageView avatar;
		ImageView divderLine;
		TextView userName;
		TextView tvName;
		TextView tvTime;
		ExpandableTextView tvContent;
		TextView praise;
		ImageView comment;
		ImageView contentPic;
		LinearLayout referenceLayout;
		TextView tvReferenceName;
		TextView tvReferenceTime;
		ExpandableTextView tvReferenceContent;
		ImageView referenceContentPic;
	}

}
