/*
 * Groups the views of the ask-details screen with the state that screen keeps about the current
 * item. The constructor looks every view up once from the activity, so it has to run after the
 * activity's layout is set. Callers then work with the views through getters. id, key, pDir, ask
 * and the evaluation flag are plain holders that stay null or false until the owning code sets
 * them.
 */
package com.cysabex.activity.act;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.cysabex.activity.ui.AskDetailsActivity;
import com.cysabex.entry.Ask;

public class AskDetailsAct {
	/**
	 * The activity owning the looked-up views; getContext hands it back to callers.
	 */
	private AskDetailsActivity context;
	private TextView ask_title;
	private TextView ask_content;
	private TextView ask_time;
	private TextView ask_name;
	private RelativeLayout askLayout;
	private RelativeLayout answerLayout;
	private RelativeLayout feedBackLayout;
	private LinearLayout feedBack_layout;
	private TextView gov_title;
	private TextView gov_time;
	private TextView gov_content;
    private TextView ask_type;
    private RelativeLayout mEditLayout;
    private String id;
	private String key;
	/**
	 * Set only through setpDir; this class never reads it.
	 */
	private String pDir;
	/**
	 * Stays null until setAsk is called.
	 */
	private Ask ask;
	//是否显示评价按钮
	private boolean isShowEvalutation;

	
	/**
	 * Every lookup uses this activity's current layout; an id missing from it leaves that field
	 * null.
	 */
	public AskDetailsAct(AskDetailsActivity context){
		this.context=context;
		// gov_title is bound to the view id gov_name.
		gov_title=(TextView)context.findViewById(R.id.gov_name);
		gov_time=(TextView)context.findViewById(R.id.gov_time);
		gov_content=(TextView)context.findViewById(R.id.gov_content);
		// askLayout, answerLayout and feedBackLayout are RelativeLayouts. feedBack_layout is a
		// separate LinearLayout, so the two feedback names refer to different views.
		askLayout=(RelativeLayout)context.findViewById(R.id.ask_detail_asking_layout);
		feedBack_layout=(LinearLayout)context.findViewById(R.id.ask_details_layout_feedback);
		// answerLayout is bound to the view id sort_layout.
		answerLayout=(RelativeLayout)context.findViewById(R.id.sort_layout);
		feedBackLayout=(RelativeLayout)context.findViewById(R.id.feed_layout);
		ask_title=(TextView)context.findViewById(R.id.ask_title);
		ask_name=(TextView)context.findViewById(R.id.ask_name);
		ask_time=(TextView)context.findViewById(R.id.ask_time);
		ask_content=(TextView)context.findViewById(R.id.ask_content);
		ask_type=(TextView)context.findViewById(R.id.ask_detail_type);
		// Comment edit area, exposed through getmEditLayout.
		mEditLayout=(RelativeLayout)context.findViewById(R.id.comment_edit_layout);
	}
	public AskDetailsActivity getContext() {
		return context;
	}
	public TextView getAsk_title(){
		return ask_title;
	}
	public TextView getAsk_time(){
		return ask_time;
	}
	public TextView getAsk_content(){
		return ask_content;
	}
	public TextView getAsk_name(){
		return ask_name;
	}
	public TextView getGov_content(){
		return gov_content;
	}
	public TextView getGov_time() {
		return gov_time;
	}
	public TextView getGov_title() {
		return gov_title;
	}
	public TextView getAsk_type() {
		return ask_type;
	}
	public RelativeLayout getAskLayout() {
		return askLayout;
	}
	
	public LinearLayout getFeedBack_layout() {
		return feedBack_layout;
	}
	public RelativeLayout getmEditLayout() {
		return mEditLayout;
	}
	public RelativeLayout getAnswerLayout() {
		return answerLayout;
	}
	public RelativeLayout getFeedBackLayout() {
		return feedBackLayout;
	}
	public String getId() {
		return id;
	}
	/**
	 * Stored as given; nothing here checks it.
	 */
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * @return the isShowEvalutation
	 */
	public boolean isShowEvalutation() {
		return isShowEvalutation;
	}
	/**
	 * @param isShowEvalutation the isShowEvalutation to set
	 */
	public void setShowEvalutation(boolean isShowEvalutation) {
		this.isShowEvalutation = isShowEvalutation;
	}
	public String getpDir() {
		return pDir;
	}
	public void setpDir(String pDir) {
		this.pDir = pDir;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public Ask getAsk() {
		return ask;
	}
	public void setAsk(Ask ask) {
		this.ask = ask;
	}
	
}
