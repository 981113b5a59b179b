/*
 * Renders one chat-room comment row in a LiveRoomActivity list: the commenter's avatar, type
 * label, name and time, expandable content with an optional picture, and an optional quoted first
 * reply. A recycled view is reused only when its tag is this file's own ViewHolder; otherwise
 * live_room_item is inflated and initView caches the children in a new holder. The shared
 * colapsedStatus array remembers each expandable text's collapsed state by key, so the main text
 * and the quote of one row need different keys. The type string chooses both the time format and
 * which action icons appear.
 */
package com.cysabex.activity.adapter.template;

import android.content.res.Resources;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

public class BaseTypeChatRoomTemplate {
	/**
	 * Caches the child views of live_room_item so a reused row skips findViewById. The reference
	 * fields belong to the quoted-comment block.
	 */
	static class ViewHolder {
		RoundImageView avatar;
		TextView userName;
		TextView tvName;
		TextView tvTime;
		ExpandableTextView tvContent;
		TextView praise;
		ImageView comment;
		ImageView contentPic;
		
		ImageView divderLine;
		LinearLayout referenceLayout;
		TextView tvReferenceName;
		TextView tvReferenceTime;
		ExpandableTextView tvReferenceContent;
		ImageView referenceContentPic;
	}
	
	public static View getBaseTypeChatRoomView(View convertView, ArrayList<CommentBlock> mListData, LayoutInflater inflater,
			boolean isPic, 
			final int position,
			final LiveRoomActivity context,
			SparseBooleanArray colapsedStatus,
			String type,
			Resources mResources) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.live_room_item,null);
			initView(holder, convertView);
		}else {
			Object viewTag = convertView.getTag();
			if (viewTag instanceof ViewHolder) {
				holder = (ViewHolder) viewTag;
			}else {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.live_room_item,null);
				initView(holder, convertView);
			}
		}
		
		// With a null or empty list nothing is bound, and the view comes back as inflated or as
		// last used. Otherwise position must be a valid index into mListData.
		if (CheckUtils.isNoEmptyList(mListData)) {
			CommentBlock data = mListData.get(position);
			MLog.i("CommentBlock:"+data.toString());
			CommentUser user = data.getUser();
			// A null user leaves the avatar, type label and name from the reused row unchanged. An
			// empty user type clears the label so an earlier row's label does not linger.
			if(user!=null){
				ImageUtils.loadBitmapOnlyWifi(user.getAvatar(), holder.avatar, isPic, R.drawable.live_account_avatar);
				String user_type=user.getUser_type();
				if(CheckUtils.isNoEmptyStr(user_type)){
					holder.userName.setText(user_type);
				}else{
					holder.userName.setText("");
				}
				holder.tvName.setText(user.getName());
			}
			// The timestamp wins over the time field when it is non-empty. Any exception from
			// formatting is swallowed, which leaves the previous time text in place.
			try{
				if(CheckUtils.isNoEmptyStr(data.getTimestamp())){
					LiveDataUtils.setFormatTimeByType(holder.tvTime,data.getTimestamp(),type);
				}else{
					LiveDataUtils.setFormatTimeByType(holder.tvTime,data.getTime(),type);
				}
			}catch(Exception e){
				
			}
			
			String content = data.getContent();
			// Only these exact tag spellings are removed; for example "<p>hi<br/>there</p>"
			// becomes "hithere".
			content=content.replace("<p>", "").replace("</p>", "");
			content=content.replace("<br/>", "");
			holder.tvContent.setText(content, colapsedStatus, position);
			
			LiveDataUtils.setImage(context, holder.contentPic, data.getImage(), false);
			
			List<Comment> reply_list = data.getReply_comment();//引用评论
			// Only the first quoted comment is shown. When the list is non-empty but its first
			// entry is null, the quote block keeps whatever visibility the reused row had.
			if(CheckUtils.isNoEmptyList(reply_list)){
				Comment comment=reply_list.get(0);
				if(comment!=null){
					holder.divderLine.setVisibility(View.VISIBLE);
					holder.referenceLayout.setVisibility(View.VISIBLE);
					CommentUser user2 = comment.getUser();
					holder.tvReferenceName.setText(user2!=null?comment.getUser().getName():"");
					LiveDataUtils.setFormatTimeByType(holder.tvReferenceTime,comment.getTime(),type);
					// For position 2 the quote's key is (2+1)*9000 = 27000, while the main text
					// uses key 2.
					String content2 = comment.getContent();
					content2=content2.replace("<p>", "").replace("</p>", "");
					content2=content2.replace("<br/>", "");
					// offset the key so the quoted text keeps its own collapsed state
					holder.tvReferenceContent.setText(content2, colapsedStatus, (position+1)*9000);
					
					LiveDataUtils.setImage(context, holder.referenceContentPic, comment.getImage(),true);
					holder.referenceLayout.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
						}
					});
					
				}
			}else{
				holder.divderLine.setVisibility(View.GONE);
				holder.referenceLayout.setVisibility(View.GONE);
				holder.referenceLayout.setOnClickListener(null);
			}
			// Types "1" and "2" hide both icons and right-align the time. Every other type
			// left-aligns the time and shows the comment icon. The praise view is hidden in both
			// cases.
			if("1".equals(type)||"2".equals(type)){
				holder.praise.setVisibility(View.GONE);
				holder.comment.setVisibility(View.GONE);
				holder.tvTime.setGravity(Gravity.RIGHT);
			}else{
				holder.tvTime.setGravity(Gravity.LEFT);
				holder.praise.setVisibility(View.GONE);
				holder.comment.setVisibility(View.VISIBLE);
				holder.comment.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
			}
			
		}
		return convertView;
	}

	private static void initView(ViewHolder holder, View convertView) {
		holder.avatar = (RoundImageView) convertView.findViewById(R.id.live_room_item_user_avatar);
		holder.userName = (TextView) convertView.findViewById(R.id.live_room_item_user_name);
		holder.tvName = (TextView) convertView.findViewById(R.id.live_room_item_fromTv);
		holder.tvTime = (TextView) convertView.findViewById(R.id.live_room_item_timeTv);
		holder.tvContent = (ExpandableTextView) convertView.findViewById(R.id.live_room_item_contentTv);
		holder.praise = (TextView) convertView.findViewById(R.id.live_room_item_praise);
		holder.comment = (ImageView) convertView.findViewById(R.id.live_room_item_comment);
		holder.contentPic = (ImageView) convertView.findViewById(R.id.live_room_item_contentPic);
		
		holder.divderLine = (ImageView) convertView.findViewById(R.id.live_room_item_divider_line);
		holder.referenceLayout = (LinearLayout) convertView.findViewById(R.id.live_room_item_reference);
		holder.tvReferenceName = (TextView) convertView.findViewById(R.id.live_room_item_reference_fromTv);
		holder.tvReferenceTime = (TextView) convertView.findViewById(R.id.live_room_item_reference_timeTv);
		holder.tvReferenceContent = (ExpandableTextView) convertView.findViewById(R.id.live_room_item_reference_contentTv);
		holder.referenceContentPic = (ImageView) convertView.findViewById(R.id.live_room_item_reference_contentPic);
		convertView.setTag(holder);
	}
}
