/*
 * Holds the views of a single weibo detail screen, looked up once from a WeiboContentActivity,
 * together with the data for the post being shown. The constructor only fills the view fields. The
 * post data fields and the content ListView start null and are filled through setters. Each setter
 * only replaces a stored reference, so it changes neither the layout nor any other field.
 */
package com.cysabex.activity.act;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.cysabex.activity.mypub.Weibo;
import com.cysabex.activity.ui.WeiboContentActivity;
import com.cysabex.activity.widget.UnSelectedGridView;
import com.cysabex.entry.WeiboContent;

public class WeiboContentAct {

	// 微博评论的主类
	private Weibo weibo;
	
	// 整个微博新闻正文词
	private String bmiddle_pic;
	/**
	 * Text of the post; like bmiddle_pic, it is null until its setter is called.
	 */
	private String weiboText;

	// 微博新闻具体内容的ListView
	private ListView lv_weibo_content;

	/**
	 * Starts null; only setWeiboContent fills it.
	 */
	private WeiboContent weiboContent;

	// 微博的Id
	private String weiboId;

	// 具体微博的正文内容
	private TextView tv_weibo_content;

	// 显示的大图
	private UnSelectedGridView gridView;

	// 顶部的返回键
	private Button bt_back_weibo_content;
	// 微博评论的按钮
	private ImageView iv_weibo_content_comment;
	// 微博转发的按钮
	private ImageView iv_weibo_content_repost;
	// 显示评论的TextView
	private TextView tv_weibo_commentlists;
	/**
	 * Container for the comment list area, found in the constructor like the other views.
	 */
	private LinearLayout ll_weibo_commentlists;

	// 转发微博的元素
	private LinearLayout ll_datail_retweeted_status;
	/**
	 * Text and image views for the reposted post, kept alongside ll_datail_retweeted_status.
	 */
	private TextView tv_detail_retweeted_status;
	private ImageView iv_detail_retweeted_status;
	private WeiboContentActivity context;

	/**
	 * Each lookup needs the activity's content view to be set first, or the field is null. The
	 * cast to UnSelectedGridView throws if gv_weibo_image_layout refers to another view type.
	 */
	public WeiboContentAct(WeiboContentActivity context) {
		this.context = context;
		ll_weibo_commentlists = (LinearLayout) context.findViewById(R.id.ll_weibo_commentlists);
		tv_weibo_content = (TextView) context.findViewById(R.id.tv_weibo_content);
		gridView = (UnSelectedGridView) context.findViewById(R.id.gv_weibo_image_layout);
		bt_back_weibo_content = (Button) context.findViewById(R.id.bt_back_weibo_content);
		iv_weibo_content_comment = (ImageView) context.findViewById(R.id.iv_weibo_content_comment);
		iv_weibo_content_repost = (ImageView) context.findViewById(R.id.iv_weibo_content_repost);
		tv_weibo_commentlists = (TextView) context.findViewById(R.id.tv_weibo_commentlists);

		// The repost views are looked up without changing their visibility, so the layout's own
		// setting applies until something changes it.
		ll_datail_retweeted_status = (LinearLayout) context.findViewById(R.id.ll_datail_retweeted_status);
		tv_detail_retweeted_status = (TextView) context.findViewById(R.id.tv_detail_retweeted_status);
		iv_detail_retweeted_status = (ImageView) context.findViewById(R.id.iv_detail_retweeted_status);
	}

	public LinearLayout getLl_datail_retweeted_status() {
		return ll_datail_retweeted_status;
	}

	/**
	 * Like every setter here, this swaps only the reference held by this object; the old view
	 * stays in the layout.
	 */
	public void setLl_datail_retweeted_status(LinearLayout ll_datail_retweeted_status) {
		this.ll_datail_retweeted_status = ll_datail_retweeted_status;
	}

	public TextView getTv_detail_retweeted_status() {
		return tv_detail_retweeted_status;
	}

	public void setTv_detail_retweeted_status(TextView tv_detail_retweeted_status) {
		this.tv_detail_retweeted_status = tv_detail_retweeted_status;
	}

	public ImageView getIv_detail_retweeted_status() {
		return iv_detail_retweeted_status;
	}

	public void setIv_detail_retweeted_status(ImageView iv_detail_retweeted_status) {
		this.iv_detail_retweeted_status = iv_detail_retweeted_status;
	}

	public TextView getTv_weibo_commentlists() {
		return tv_weibo_commentlists;
	}

	public void setTv_weibo_commentlists(TextView tv_weibo_commentlists) {
		this.tv_weibo_commentlists = tv_weibo_commentlists;
	}

	public WeiboContentActivity getContext() {
		return context;
	}

	/**
	 * Changing the activity does not look the views up again, so they still belong to the activity
	 * given to the constructor.
	 */
	public void setContext(WeiboContentActivity context) {
		this.context = context;
	}

	public WeiboContent getWeiboContent() {
		return weiboContent;
	}

	public Button getBt_back_weibo_content() {
		return bt_back_weibo_content;
	}

	public void setBt_back_weibo_content(Button bt_back_weibo_content) {
		this.bt_back_weibo_content = bt_back_weibo_content;
	}

	public ImageView getIv_weibo_content_comment() {
		return iv_weibo_content_comment;
	}

	public void setIv_weibo_content_comment(ImageView iv_weibo_content_comment) {
		this.iv_weibo_content_comment = iv_weibo_content_comment;
	}

	public ImageView getIv_weibo_content_repost() {
		return iv_weibo_content_repost;
	}

	public void setIv_weibo_content_repost(ImageView iv_weibo_content_repost) {
		this.iv_weibo_content_repost = iv_weibo_content_repost;
	}

	public void setWeiboContent(WeiboContent weiboContent) {
		this.weiboContent = weiboContent;
	}

	public String getWeiboId() {
		return weiboId;
	}

	public void setWeiboId(String weiboId) {
		this.weiboId = weiboId;
	}

	public TextView getTv_weibo_content() {
		return tv_weibo_content;
	}

	public void setTv_weibo_content(TextView tv_weibo_content) {
		this.tv_weibo_content = tv_weibo_content;
	}

	public UnSelectedGridView getGridView() {
		return gridView;
	}

	public void setGridView(UnSelectedGridView gridView) {
		this.gridView = gridView;
	}

	/**
	 * lv_weibo_content is not looked up in the constructor, so this returns null until
	 * setLv_weibo_content is called.
	 */
	public ListView getLv_weibo_content() {
		return lv_weibo_content;
	}

	public LinearLayout getLl_weibo_commentlists() {
		return ll_weibo_commentlists;
	}

	public void setLl_weibo_commentlists(LinearLayout ll_weibo_commentlists) {
		this.ll_weibo_commentlists = ll_weibo_commentlists;
	}

	public void setLv_weibo_content(ListView lv_weibo_content) {
		this.lv_weibo_content = lv_weibo_content;
	}

	/**
	 * weibo is only set through setWeibo, so it is null before that call.
	 */
	public Weibo getWeibo() {
		return weibo;
	}

	public void setWeibo(Weibo weibo) {
		this.weibo = weibo;
	}

	public String getBmiddle_pic() {
		return bmiddle_pic;
	}

	public void setBmiddle_pic(String bmiddle_pic) {
		this.bmiddle_pic = bmiddle_pic;
	}

	public String getWeiboText() {
		return weiboText;
	}

	public void setWeiboText(String weiboText) {
		this.weiboText = weiboText;
	}
	
}
